// Stand-in for the KS adapter's feed-ad bridge, renamed: announces itself to the host through AdEventBridge.
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.api.KsFeedAd;

import java.util.function.Function;

public class NativeAdRequest extends AdEventBridge {
    public final Context context;
    public final KsFeedAd ad;

    public NativeAdRequest(Context context, KsFeedAd ad, AdConfig2 config, Function<SparseArray<Object>, Object> function, AdCallback callback, Object settings) {
        super(callback, function);
        this.context = context;
        this.ad = ad;
    }

    @Override
    public <T> T applyFunction(int function, SparseArray<Object> params, Class<T> returnType) {
        return BitmapUtils.defaultValue(returnType);
    }
}
