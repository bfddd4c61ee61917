/*
 * Runnable that, when run, shows the SMS_1 native ad in the SMS fragment's first ad container,
 * using the fragment's current activity.
 */
package unnamed;

public class DelayedAdShower implements Runnable {
    public final SmsFragment fragment;

    public DelayedAdShower(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RootAdDisplayManager.Holder.INSTANCE.getStore().showNativeAd(AdKey.SMS_1, fragment.getActivity(), fragment.adContainer1, null);
    }
}
