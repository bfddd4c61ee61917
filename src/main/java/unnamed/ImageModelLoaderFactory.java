/*
 * Builds fetchers that hand back the ImageSource model itself as the loaded data, keyed by its id.
 * build ignores width and height and throws ClassCastException for a model that is not an
 * ImageSource. cleanup and cancel do nothing because nothing is opened.
 */
package unnamed;

public class ImageModelLoaderFactory implements ResourceLoader {
    @Override
    public ResourceFetcher build(Object model, int width, int height) {
        ImageSource source = (ImageSource) model;
        return new ImageModelLoaderFactory.ImageDataFetcher(source);
    }

    public static class ImageDataFetcher implements ResourceFetcher {
        public final ImageSource source;

        public ImageDataFetcher(ImageSource source) {
            this.source = source;
        }

        @Override
        public Object loadData(LoadPriority priority) throws Exception {
            return this.source;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public String getId() {
            return String.valueOf(this.source.id);
        }
    }
}
