// Stand-in for Glide 3's Transformation, renamed.
package unnamed;

public interface Transformation {
    String getId();
}
