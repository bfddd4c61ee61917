// Stand-in for Tencent GDT's NativeExpressADView (not served by any registry); the stand-in SDKs never produce one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
