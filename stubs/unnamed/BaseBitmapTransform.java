// Stand-in for Glide 3's BitmapTransformation, renamed.
package unnamed;

import android.graphics.Bitmap;

public abstract class BaseBitmapTransform implements Transformation {
    public final ReusableBitmapPool bitmapPool;

    public BaseBitmapTransform(ReusableBitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * Unlike Glide's BitmapTransformation, this stub never rejects non-positive output sizes.
     */
    public abstract Bitmap transform(ReusableBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
