/*
 * Replaces the library fragment's view setup so the pager runs on CustomOnboardingEngine.
 * Listeners may be set before or after the view exists. Each setter stores its listener and passes
 * it on at once if the engine is already built. onCreateView builds the engine and applies any
 * listeners stored earlier.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ramotion.paperonboarding.PaperOnboardingFragment;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener;

/** The library's onboarding fragment, built on CustomOnboardingEngine. */
public class OnboardingFragment extends PaperOnboardingFragment {
    /**
     * Kept so that a listener set before onCreateView still reaches the engine once the engine
     * exists.
     */
    public PaperOnboardingOnChangeListener changeListener;
    public PaperOnboardingOnRightOutListener rightOutListener;
    /**
     * Null until onCreateView runs, and built anew each time the view is created.
     */
    public CustomOnboardingEngine engine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ramotion.paperonboarding.R.layout.onboarding_main_layout, container, false);
        // getElements() supplies the pages, and getActivity() is non-null because this runs while
        // the fragment is attached.
        engine = new CustomOnboardingEngine(view.findViewById(com.ramotion.paperonboarding.R.id.onboardingRootView),
                getElements(), getActivity().getApplicationContext());
        // Both checks let a listener stay unset without passing null to the engine.
        if (changeListener != null) {
            engine.setOnChangeListener(changeListener);
        }
        if (rightOutListener != null) {
            engine.setOnRightOutListener(rightOutListener);
        }
        return view;
    }

    @Override
    public void setOnChangeListener(PaperOnboardingOnChangeListener listener) {
        changeListener = listener;
        // Before the view exists, the listener is only stored, and onCreateView applies it later.
        if (engine != null) {
            engine.setOnChangeListener(listener);
        }
    }

    @Override
    public void setOnRightOutListener(PaperOnboardingOnRightOutListener listener) {
        rightOutListener = listener;
        if (engine != null) {
            engine.setOnRightOutListener(listener);
        }
    }
}
