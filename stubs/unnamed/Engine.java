// Stand-in for Glide 3's Glide/Engine owner of a request, renamed: holds the shared scale transformations.
package unnamed;

public class Engine {
    public final Transformation centerCropTransformation;
    public final Transformation fitCenterTransformation;

    public Engine(Transformation centerCropTransformation, Transformation fitCenterTransformation) {
        this.centerCropTransformation = centerCropTransformation;
        this.fitCenterTransformation = fitCenterTransformation;
    }
}
