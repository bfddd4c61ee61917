// Stand-in for Glide 3's GlideAnimation, renamed.
package unnamed;

public interface TransitionAnimation<R> {
    boolean animate(R current, DrawableTarget target);

    interface DrawableTarget {
    }
}
