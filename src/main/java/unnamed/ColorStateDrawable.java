/*
 * Abstract drawable that fills a shape drawn by a subclass with a color picked from a
 * ColorStateList by the current view state, scaled by a separate drawable alpha. setState looks up
 * the color and invalidates only on change, and draw loads that color and the combined alpha into
 * the shared paint before handing it to drawShape.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class ColorStateDrawable extends Drawable {

  public final Paint paint;

  public ColorStateList colors;
  public int currentColor;
  public int alpha = 255;

  public ColorStateDrawable( @NonNull ColorStateList colors) {
    this.colors = colors;
    this.currentColor = colors.getDefaultColor();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  /**
   * Sets a new ColorStateList for this drawable
   * @param colors the new ColorStateList
   */
  public void setColors( @NonNull ColorStateList colors) {
    this.colors = colors;
    // Resets to the default color; the new list's state color is applied only at the next setState
    // call.
    this.currentColor = colors.getDefaultColor();
  }

  @Override
  public void draw( Canvas canvas) {

    paint.setColor(currentColor);

    int colorAlpha = Color.alpha(currentColor);
    // Maps alpha 0..255 to 0..256 so the later shift by 8 keeps full opacity: alpha 255 gives 256,
    // and color alpha 255 yields (255*256)>>8 = 255.
    int drawAlpha = (alpha + (alpha >> 7));

    paint.setAlpha((colorAlpha * drawAlpha) >> 8);
    drawShape(canvas, paint);
  }

  public abstract void drawShape( Canvas canvas,  Paint paint);

  @Override
  public int getAlpha() {
    return alpha;
  }

  @Override
  public boolean isStateful() {
    return colors.isStateful() || super.isStateful();
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter( ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public boolean setState( int[] stateSet) {

    boolean superChange = super.setState(stateSet);

    // Falls back to the current color when the state set has no match, so an unmatched state
    // changes nothing.
    final int c = colors.getColorForState(stateSet, currentColor);
    boolean changed = false;

    if (c != currentColor) {
      currentColor = c;
      changed = true;
      invalidateSelf();
    }

    return changed || superChange;
  }


}
