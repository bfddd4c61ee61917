package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar$a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSink;

/** The renamed library pieces in unnamed/ running on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void requestBuilderModelTransformationAndCloneRules() throws Exception {
        Transformation crop = new CenterCropTransformation(null);
        Transformation fit = () -> "fit";
        RequestBuilder<String> rb = new RequestBuilder<>(ctx, String.class, null, null, new Engine(crop, fit), null);
        assertFalse(rb.isModelSet);
        rb.loadModel(null);
        assertTrue(rb.isModelSet);
        rb.centerCrop();
        rb.fitCenter();
        assertArrayEquals(new Transformation[]{fit}, rb.transformations);
        assertSame(rb, rb.setSize(10, 20));
        RequestBuilder<String> copy = (RequestBuilder<String>) rb.clone();
        copy.centerCrop();
        assertNotSame(rb, copy);
        assertEquals(10, copy.width);
        assertSame(fit, rb.transformations[0]);
        assertSame(crop, copy.transformations[0]);
    }

    @Test
    public void centerCropScalesToTheShorterSide() {
        ReusableBitmapPool noPool = new ReusableBitmapPool() {
            public Bitmap get(int w, int h, Bitmap.Config c) { return null; }
            public boolean put(Bitmap b) { return false; }
        };
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap out = new CenterCropTransformation(noPool).transform(noPool, src, 50, 50);
        assertEquals(50, out.getWidth());
        assertEquals(50, out.getHeight());
        assertSame(src, new CenterCropTransformation(noPool).transform(noPool, src, 200, 100));
    }

    @Test
    public void connectionInterceptorChecksHealthExceptForGet() throws IOException {
        List<String> seen = new ArrayList<>();
        StreamAllocator alloc = new StreamAllocator() {
            public Object newStream(OkHttpClient c, Interceptor.Chain ch, boolean checks) {
                seen.add("stream " + checks);
                return null;
            }
            public Connection connection() {
                seen.add("connection");
                return null;
            }
        };
        OkHttpClient plain = new OkHttpClient();
        OkHttpClient client = plain.newBuilder()
                .addInterceptor(ch -> new ConnectionInterceptor(plain).intercept(new RealChain(ch, ch.request(), alloc)))
                .addInterceptor(ch -> new Response.Builder().request(ch.request()).protocol(Protocol.HTTP_1_1)
                        .code(204).message("local").body(ResponseBody.create(null, "")).build())
                .build();
        Request get = new Request.Builder().url("http://127.0.0.1:9/").build();
        assertEquals(204, client.newCall(get).execute().code());
        client.newCall(get.newBuilder().post(RequestBody.create(MediaType.get("text/plain"), "x")).build()).execute();
        assertEquals(List.of("stream false", "connection", "stream true", "connection"), seen);
    }

    @Test
    public void safeForwardingSinkSwallowsTheFirstFaultAndStops() throws IOException {
        int[] writes = {0};
        SafeForwardingSink sink = new SafeForwardingSink(new ForwardingSink(new Buffer()) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                writes[0]++;
                throw new IOException("disk full");
            }
        });
        sink.write(new Buffer().writeUtf8("ab"), 2);
        sink.write(new Buffer().writeUtf8("cd"), 2);
        assertTrue(sink.hasError);
        assertEquals(1, writes[0]);
    }

    @Test
    public void dialogAnimatorsEndAtRestWithTheLongerFade() {
        View view = new View(ctx);
        BaseAnimator[] effects = {new EntranceAnimator(), new FlipAnimation(), new FlipInAnimator(), new RotationXAnimator()};
        for (BaseAnimator effect : effects) {
            effect.setDuration(400).start(view);
            long longest = 0;
            for (Animator a : effect.animatorSet.getChildAnimations()) {
                longest = Math.max(longest, a.getDuration());
            }
            assertEquals(effect.getClass().getSimpleName(), effect instanceof RotationXAnimator ? 400 : 600, longest);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertEquals(0f, view.getRotation(), 0.001f);
        assertEquals(0f, view.getRotationX(), 0.001f);
        assertEquals(0f, view.getRotationY(), 0.001f);
        assertEquals(1f, view.getScaleX(), 0.001f);
    }

    @Test
    public void seekAnimationMovesTheDiscreteSeekBar() {
        DiscreteSeekBar bar = new DiscreteSeekBar(ctx);
        bar.setMax(10);
        ValueAnimatorSeekAnimation anim = new ValueAnimatorSeekAnimation(0, 7, new DiscreteSeekBar$a(bar));
        anim.setDuration(100);
        anim.start();
        assertTrue(anim.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(7, bar.getProgress());
    }
}
