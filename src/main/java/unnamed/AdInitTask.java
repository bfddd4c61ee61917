/*
 * Runnable that has AdBannerLoader load with the application context and config, then passes this
 * class's name and that context to Analytics.track.
 */
package unnamed;

import android.content.Context;

public class AdInitTask implements Runnable {
    public final AdBannerLoader initializer;
    public final Context context;
    public final AdConfig2 config;

    @Override
    public void run() {
        initializer.load(context.getApplicationContext(), config);
        Context appContext = context.getApplicationContext();
        Analytics.track(AdInitTask.class.getName(), appContext);
    }

    public AdInitTask(AdBannerLoader initializer, Context context, AdConfig2 config) {
        this.initializer = initializer;
        this.context = context;
        this.config = config;
    }
}
