// Stand-in for Glide 3's ModelLoader, renamed, with the source a load task runs.
package unnamed;

public interface ResourceLoader {
    ResourceFetcher build(Object model, int width, int height);

    interface ResourceSource {
        Object load();

        static Object loadResource(ResourceSource source) {
            return source.load();
        }
    }
}
