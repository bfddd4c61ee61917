// Stand-in for Glide 3's GifBitmapWrapper, renamed (type only).
package unnamed;

public interface DecodedResource {
}
