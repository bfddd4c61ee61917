/*
 * Scales a bitmap so that it fully covers the requested size and centres it, cutting off the
 * overflow on one axis. It draws into a pooled bitmap when one is available.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCropTransformation extends BaseBitmapTransform
{
	public CenterCropTransformation(ReusableBitmapPool bitmapPool)
	{
    	super(bitmapPool);
    }

    @Override
    public Bitmap transform(ReusableBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) 
	{
        Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        // A source that already has the output size is returned unchanged, and the pooled bitmap
        // goes back below.
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            Matrix m = new Matrix();
            float scale;
			int widthTimesOutHeight = toTransform.getWidth() * outHeight;
			int heightTimesOutWidth = toTransform.getHeight() * outWidth;
            float dx = 0.0f;
            float dy = 0.0f;
            // Compares aspect ratios by cross-multiplying: a wider source is fitted to the output
            // height and centred horizontally, otherwise it is fitted to the width and centred
            // vertically. For 200x100 into 100x100, 20000 > 10000, so scale is 1.0 and dx is -50,
            // pushing the extra 100 columns half off each side.
            if (widthTimesOutHeight > heightTimesOutWidth) {
                scale = (float) outHeight / toTransform.getHeight();
                dx = (outWidth - (toTransform.getWidth() * scale)) * 0.5f;
            } else {
                scale = (float) outWidth / toTransform.getWidth();
                dy = (outHeight - (toTransform.getHeight() * scale)) * 0.5f;
            }
            m.setScale(scale, scale);
            // Offsets become whole pixels by adding 0.5 and truncating toward zero.
            m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            Bitmap target;
            if (result != null) {
                target = result;
            } else {
                target = Bitmap.createBitmap(outWidth, outHeight, BitmapUtils.getSafeConfig(toTransform));
            }
            BitmapUtils.setAlpha(toTransform, target);
            // The scaled result is filtered and dithered.
            new Canvas(target).drawBitmap(toTransform, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
            toTransform = target;
        }
        // Hand an unused pooled bitmap back, recycling it if the pool refuses it
        if (result != null && result != toTransform && !pool.put(result)) {
            result.recycle();
        }
        return toTransform;
    }

    @Override
    public String getId() {
        return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
    }
}
