/*
 * Callable that passes its stored source to ResourceLoader.ResourceSource.loadResource so the load
 * can be run by an executor.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable implements Callable {
    public final ResourceLoader.ResourceSource source;

    @Override
    public Object call() {
        return ResourceLoader.ResourceSource.loadResource(source);
    }

    public ResultCallable(ResourceLoader.ResourceSource source) {
        this.source = source;
    }
}
