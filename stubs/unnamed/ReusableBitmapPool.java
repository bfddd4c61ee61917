// Stand-in for Glide 3's BitmapPool, renamed.
package unnamed;

import android.graphics.Bitmap;

public interface ReusableBitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    boolean put(Bitmap bitmap);
}
