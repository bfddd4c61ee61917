// Stand-in for Glide 3's GlideAnimation, renamed (type only).
package unnamed;

public interface RequestListener {
}
