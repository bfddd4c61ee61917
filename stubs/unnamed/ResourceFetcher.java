// Stand-in for Glide 3's DataFetcher, renamed.
package unnamed;

public interface ResourceFetcher {
    Object loadData(LoadPriority priority) throws Exception;

    void cleanup();

    void cancel();

    String getId();
}
