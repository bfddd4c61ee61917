// Stand-in for the renamed library work a SourceCallable runs.
package unnamed;

public interface ResultSource {
    Object result();

    static Object compute(ResultSource source) {
        return source.result();
    }
}
