/*
 * Runs the AdConfig initialisation with the application context taken from the stored Context,
 * then records this class's name with Analytics. The record is made only after the initialisation
 * call returns.
 */
package unnamed;

import android.content.Context;

public class InitRunnable implements Runnable {
  public final AdConfig config;

  public final Context context;

  public final AdConfig2 params;

  public final AdCallback callback;

  public InitRunnable(AdConfig config, Context context, AdConfig2 params, AdCallback callback) {
    this.config = config;
    this.context = context;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.config.init(this.context.getApplicationContext(), this.params, this.callback);
    Analytics.record(InitRunnable.class.getName(), this.context.getApplicationContext());
  }
}
