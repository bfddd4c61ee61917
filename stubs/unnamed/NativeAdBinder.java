// Stand-in for the KS adapter's native-ad bridge, renamed: announces itself to the host through AdEventBridge.
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.api.KsNativeAd;

import java.util.function.Function;

public class NativeAdBinder extends AdEventBridge {
    public final Context context;
    public final KsNativeAd ad;

    public NativeAdBinder(Context context, KsNativeAd ad, AdData data, Function<SparseArray<Object>, Object> function, AdCallback callback, Object adParams) {
        super(callback, function);
        this.context = context;
        this.ad = ad;
    }

    @Override
    public <T> T applyFunction(int function, SparseArray<Object> params, Class<T> returnType) {
        return BitmapUtils.defaultValue(returnType);
    }
}
