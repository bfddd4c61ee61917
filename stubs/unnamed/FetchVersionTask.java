// Stand-in for a KS/GDT adapter's background version read, renamed.
package unnamed;

import java.util.concurrent.Callable;

public class FetchVersionTask implements Callable<String> {
    public final SdkTask task;

    public FetchVersionTask(SdkTask task) {
        this.task = task;
    }

    @Override
    public String call() {
        return task.localVersion();
    }
}
