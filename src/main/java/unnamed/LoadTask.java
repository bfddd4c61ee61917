/*
 * Wraps a source so its load() runs inside an executor's call() and returns the result as an
 * untyped Object.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * 在线程中执行 source.load() 并返回结果的任务
 */
public class LoadTask implements Callable {
    /**
     * 代理真正的任务
     */
    public final LoadSource source;

    /**
     * 代理真正的任务
     */
    public LoadTask(LoadSource source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return source.load();
    }
}
