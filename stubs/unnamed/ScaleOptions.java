// Stand-in for Glide 3's BitmapOptions, renamed.
package unnamed;

public interface ScaleOptions {
    void centerCrop();

    void fitCenter();
}
