// Stand-in for Glide 3's RequestManager.OptionsApplier, renamed (type only).
package unnamed;

public interface RequestOptions {
}
