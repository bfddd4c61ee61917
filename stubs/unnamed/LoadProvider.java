// Stand-in for Glide 3's LoadProvider, renamed (type only).
package unnamed;

public interface LoadProvider<A, T, Z, R> {
}
