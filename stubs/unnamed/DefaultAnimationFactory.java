// Stand-in for Glide 3's DrawableCrossFadeFactory, renamed (type only).
package unnamed;

public class DefaultAnimationFactory<R> {
}
