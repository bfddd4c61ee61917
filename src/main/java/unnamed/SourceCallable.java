/*
 * Adapts a ResultSource to Callable by passing it to the static ResultSource.compute and returning
 * that result.
 */
package unnamed;

import java.util.concurrent.Callable;

public class SourceCallable implements Callable {
    public final ResultSource source;

    public SourceCallable(ResultSource source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return ResultSource.compute(source);
    }
}
