/*
 * Receives a native-ad load result and binds each returned ad to a fresh result function through
 * NativeAdBinder. It then reports either all those functions or a failure to the shared callback.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeAdLoadHandler implements KsLoadManager.NativeAdListener {
    public final AdConfig config;
    public final AdCallback callback;
    public final Context context;
    public final AdData data;

    public NativeAdLoadHandler(AdConfig config, AdCallback callback, Context context, AdData data) {
        this.config = config;
        this.callback = callback;
        this.context = context;
        this.data = data;
    }

    @Override
    public void onError(int code, String msg) {
        callback.onLoadFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty list is reported as failure code 80001 rather than as an empty success.
        if (list != null && !list.isEmpty()) {

            List<Object> resultFunctions = new ArrayList<>();
            for (KsNativeAd ad : list) {
                // Each ad gets its own function, so three ads give three functions in list order.
                Function<SparseArray<Object>, Object> resultFunction = callback.newResultFunction();
                // 构造时即绑定广告和回调
                new NativeAdBinder(context, ad, data, resultFunction, callback, config.adParams);
                resultFunctions.add(resultFunction);
            }
            // Called once, after every ad is bound.
            callback.onAdsLoaded(resultFunctions);
        } else {
            callback.onLoadFailed(80001, "返回广告位列表空");
        }
    }
}
