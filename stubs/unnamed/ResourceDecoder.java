// Stand-in for Glide 3's ResourceDecoder, renamed (type only).
package unnamed;

public interface ResourceDecoder {
}
