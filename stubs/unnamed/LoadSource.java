// Stand-in for the renamed library work a LoadTask runs.
package unnamed;

public interface LoadSource {
    Object load();
}
