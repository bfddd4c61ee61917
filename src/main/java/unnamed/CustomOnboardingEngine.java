/*
 * Builds each onboarding page's title and description from the app's own layout instead of the
 * paper-onboarding library's default. It reads the library's private text container by reflection
 * and uses it as the inflation parent. Any failure along the way falls back to the library's own
 * view.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ramotion.paperonboarding.PaperOnboardingEngine;
import com.ramotion.paperonboarding.PaperOnboardingPage;
import com.raldevel.fakecall.R;

import java.util.ArrayList;

public class CustomOnboardingEngine extends PaperOnboardingEngine {

    /**
     * Context for the inflater. It must be set before pages are built, or inflation fails and the
     * library's view is returned instead.
     */
    public static Application application;

    public CustomOnboardingEngine(View rootView, ArrayList<PaperOnboardingPage> elements, Context context) {
        super(rootView, elements, context);

    }


    @Override
    public ViewGroup createContentTextView(PaperOnboardingPage element) {
        try {
            LayoutInflater inflater = LayoutInflater.from(application);
            // Only the direct superclass is searched, so the field lookup works only while this
            // class extends PaperOnboardingEngine itself.
            Class<?> superClass=this.getClass().getSuperclass();
            FrameLayout frameLayout=null;

            try {
                frameLayout = (FrameLayout) FakeCallUtils.getFieldValue(superClass,"mContentTextContainer",this);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            if (frameLayout!=null) {
                ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.custom_content_text_text_view, frameLayout, false);
                // Children are taken by position, title first and description second; a layout
                // with another order or view type throws ClassCastException, which is caught
                // below.
                TextView text = (TextView) vg.getChildAt(0);
                text.setText(element.getTitleText());
                text.setTextColor(Color.parseColor("#444444"));
                TextView desc = (TextView) vg.getChildAt(1);
                desc.setTextColor(Color.parseColor("#444444"));
                desc.setText(element.getDescriptionText());

                return vg;
            }else {
                return super.createContentTextView(element);
            }
        } catch (Exception e) {
            Log.e("paperOnBoarding", "exception:" + e.getMessage());
            return super.createContentTextView(element);
        }
    }

}
