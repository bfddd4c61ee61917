// Stand-in for discreteseekbar's Marker, renamed: the value bubble, here a text in a frame.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingContentView extends FrameLayout {
    public final TextView number;

    public FloatingContentView(Context context, AttributeSet attrs, int defStyleAttr, String maxValue, int thumbSize, int separation) {
        super(context, attrs, defStyleAttr);
        number = new TextView(context);
        number.setText(maxValue);
        number.setMinWidth(thumbSize);
        number.setMinHeight(thumbSize);
        number.setPadding(separation, 0, separation, 0);
        addView(number);
    }
}
