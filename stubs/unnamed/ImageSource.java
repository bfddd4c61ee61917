// Stand-in for the image model the renamed ModelLoader passes through (its id names the fetch).
package unnamed;

public class ImageSource {
    public final String id;

    public ImageSource(String id) {
        this.id = id;
    }
}
