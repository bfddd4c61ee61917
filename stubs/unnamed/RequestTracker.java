// Stand-in for Glide 3's RequestTracker, renamed (type only).
package unnamed;

public interface RequestTracker {
}
