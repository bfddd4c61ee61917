// Stand-in for Glide 3's ImageVideoWrapper, renamed (type only).
package unnamed;

public interface ModelData {
}
