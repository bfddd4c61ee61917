/*
 * The ad adapters are driven through SparseArray-keyed calls the way the mediation host drives
 * them. loadRequest builds the parameter array from the application context and a payload holding
 * the host callback and the extras. hostCallback appends each array the adapter sends back to
 * host, and the tests assert on the first or last entry. Numeric keys and codes are compared as
 * the adapter uses them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import com.kwad.sdk.api.KsLoadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/** The SDK adapter files in unnamed/ driven as the mediation host drives them, against the no-ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<SparseArray<Object>> host = new ArrayList<>();
    /**
     * Returning null suits the Function shape the adapter calls, since the host's answer is not
     * needed for these paths.
     */
    private final Function<SparseArray<Object>, Object> hostCallback = m -> {
        host.add(m);
        return null;
    };

    /**
     * The context and the payload sit under the two fixed keys that applyFunction reads from the
     * outer array.
     */
    private SparseArray<Object> loadRequest(Object extras) {
        SparseArray<Object> payload = new SparseArray<>();
        payload.put(AdRequestInfo.KEY_CALLBACK, hostCallback);
        payload.put(AdRequestInfo.KEY_EXTRAS, extras);
        SparseArray<Object> params = new SparseArray<>();
        params.put(8009, ctx);
        params.put(8424, payload);
        return params;
    }

    @Test
    public void ksFeedLoadEndsInTheHostsNoAdEvent() {
        AdCallback loader = new AdCallback() {
            @Override
            public void initAd(Context context, AdRequestInfo info) {
                // Overriding initAd to run InitRunnable directly keeps loading on the test thread;
                // results arrive through the main looper, hence the idle that follows.
                new InitRunnable(new AdConfig(), context, new AdConfig2(info.values), this).run();
            }
        };
        loader.applyFunction(8241, loadRequest(null), Void.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The last host message carries the event code and an error equal to KsLoadManager.NO_AD,
        // since no ad is available.
        SparseArray<Object> event = host.get(host.size() - 1);
        assertEquals(8108, event.get(-99999987));
        assertEquals(KsLoadManager.NO_AD, event.get(8014));
    }

    @Test
    public void biddingTokenHandsTheBridgeOverInsteadOfLoading() {
        AdCallback loader = new AdCallback() {
            @Override
            public void initAd(Context context, AdRequestInfo info) {
                // Throwing here fails the test if bidding mode ever reaches a normal load.
                throw new AssertionError("loaded in bidding mode");
            }
        };
        // A bidding_token extra of "true" makes the adapter send exactly one message carrying
        // itself under key 8043 instead of loading.
        loader.applyFunction(8241, loadRequest(Collections.singletonMap("bidding_token", "true")), Void.class);
        assertEquals(1, host.size());
        assertEquals(8138, host.get(0).get(-99999987));
        assertSame(loader, host.get(0).get(8043));
    }

    @Test
    public void ksBannerNativeAndFeedListenersReportNoAd() {
        List<String> seen = new ArrayList<>();
        // One listener takes both the banner and the native callbacks and records each kind with
        // its code, so the list captures the order of events as well as their content.
        AdBannerLoader.Listener listener = new AdBannerLoader.Listener() {
            public void onFail(int code, String msg) { seen.add("banner " + code); }
            public void onLoad(AdBannerLoader.BannerAdView view, Object slot) { seen.add("banner ad"); }
            public void onError(int code, String msg) { seen.add("native " + code); }
            public void onAdLoaded(AdBannerLoader.NativeAdWrapper ad, Object slot) { seen.add("native ad"); }
        };
        AdCallback feed = new AdCallback() {
            @Override
            public void initAd(Context context, AdRequestInfo info) {
            }

            @Override
            public void onError(int code, String message) {
                seen.add("feed " + code);
            }
        };
        // Both calls run synchronously; the expected list fixes the codes and the order in which
        // banner, native and feed failures arrive once the main looper is idled.
        new AdInitTask(new AdBannerLoader(listener, feed), ctx, null).run();
        new KsBannerAdListener(new AdBannerLoader(listener, feed)).onBannerAdLoad(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("banner 80001", "banner 40003", "native 40003", "feed 40003"), seen);
    }
}
