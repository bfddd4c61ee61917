// Stand-in for Glide 3's ResourceEncoder, renamed (type only).
package unnamed;

public interface ResourceEncoder {
}
