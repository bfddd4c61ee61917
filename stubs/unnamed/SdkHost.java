// Stand-in for a KS/GDT adapter's custom-init class, renamed: the init reports completion at once.
package unnamed;

import android.content.Context;

public class SdkHost extends AbstractSdkBridge {
    public boolean reportEnabled;
    public SdkTask task = new SdkTask();

    public SdkTask createTask() {
        return task;
    }

    @Override
    public void initSession(Context context, AdSession adSession) {
        notifyCompleted();
    }
}
