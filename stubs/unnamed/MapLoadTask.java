// Stand-in for a KS/GDT adapter's background query task, renamed: runs the loader's queryMap.
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public class MapLoadTask implements Callable<Map> {
    public final AdLoader loader;
    public final Map params;

    public MapLoadTask(AdLoader loader, Map params) {
        this.loader = loader;
        this.params = params;
    }

    @Override
    public Map call() {
        return loader.queryMap(params);
    }
}
