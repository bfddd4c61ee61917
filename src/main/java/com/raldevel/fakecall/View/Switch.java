package com.raldevel.fakecall.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * On/off switch used by the fake-call and SMS forms.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
