// Stand-in for a KS/GDT adapter's background report, renamed: releases the task.
package unnamed;

import java.util.concurrent.Callable;

public class ReportTask implements Callable<Object> {
    public final SdkTask task;

    public ReportTask(SdkTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.release();
        return null;
    }
}
