// Stand-in for a KS/GDT adapter's background query task, renamed: runs the loader's queryCount.
package unnamed;

import java.util.concurrent.Callable;

public class IntLoadTask implements Callable<Integer> {
    public final AdLoader loader;

    public IntLoadTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public Integer call() {
        return loader.queryCount();
    }
}
