// Stand-in for a KS/GDT adapter's background query task, renamed: runs the loader's queryVersion.
package unnamed;

import java.util.concurrent.Callable;

public class StringLoadTask implements Callable<String> {
    public final AdLoader loader;

    public StringLoadTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public String call() {
        return loader.queryVersion();
    }
}
