// Stand-in for Glide 3's DrawableOptions, renamed.
package unnamed;

public interface DrawableScaleOptions {
}
