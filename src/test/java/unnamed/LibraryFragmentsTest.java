/*
 * Robolectric tests that run app classes of package unnamed on Android shadows and on the real
 * OkHttp and okio types they work with. The OkHttp test pairs a loopback server with exchange. The
 * server answers one request per connection and then closes it. Exchange builds a
 * RealInterceptorChain by hand, so ConnectionInterceptor picks the connection and
 * CallServerInterceptor makes the call. The animation tests advance the main looper's clock
 * instead of waiting in real time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.Okio;

/** The renamed library pieces in unnamed/ running on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void requestBuilderModelTransformationAndCloneRules() throws Exception {
        // The test only compares this instance by identity, as what the engine hands back after
        // copy.centerCrop.
        Transformation crop = new CenterCropTransformation(null);
        // A lambda is enough because Transformation has a single abstract method; fit is later
        // checked by identity.
        Transformation fit = () -> "fit";
        RequestBuilder<String> rb = new RequestBuilder<>(ctx, String.class, null, null, new Engine(crop, fit), null);
        assertFalse(rb.isModelSet);
        // A null model still sets isModelSet, so the flag records the call, not a non-null value.
        rb.loadModel(null);
        assertTrue(rb.isModelSet);
        rb.centerCrop();
        // fitCenter after centerCrop leaves one entry, fit, so choosing a transformation replaces
        // the earlier one instead of adding to it.
        rb.fitCenter();
        assertArrayEquals(new Transformation[]{fit}, rb.transformations);
        assertSame(rb, rb.setSize(10, 20));
        RequestBuilder<String> copy = (RequestBuilder<String>) rb.clone();
        // Changing the copy's transformation must leave rb still on fit, while the width 10 set
        // before cloning carries over to the copy.
        copy.centerCrop();
        assertNotSame(rb, copy);
        assertEquals(10, copy.width);
        assertSame(fit, rb.transformations[0]);
        assertSame(crop, copy.transformations[0]);
    }

    @Test
    public void centerCropScalesToTheShorterSide() {
        // A pool that never hands out or keeps a bitmap, so transform has to allocate its own
        // output.
        ReusableBitmapPool noPool = new ReusableBitmapPool() {
            public Bitmap get(int w, int h, Bitmap.Config c) { return null; }
            public boolean put(Bitmap b) { return false; }
        };
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200x100 source has a 2:1 shape, so it cannot reach the square 50x50 target by scaling
        // alone; only the output size is asserted.
        Bitmap out = new CenterCropTransformation(noPool).transform(noPool, src, 50, 50);
        assertEquals(50, out.getWidth());
        assertEquals(50, out.getHeight());
        assertSame(src, new CenterCropTransformation(noPool).transform(noPool, src, 200, 100));
    }

    @Test
    public void connectionInterceptorChecksHealthExceptForGet() throws Exception {
        // Each connection answers one request and is then closed by the server, so a pooled
        // connection is stale: only the extensive health check notices that.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AtomicInteger accepted = new AtomicInteger();
        // Released after each socket closes, so the test can wait until the pooled connection is
        // surely dead before the next request.
        Semaphore closed = new Semaphore(0);
        Thread serving = new Thread(() -> {
            try {
                while (true) {
                    // Try-with-resources closes the socket after one response, which is what makes
                    // every pooled connection stale.
                    try (Socket socket = server.accept()) {
                        accepted.incrementAndGet();
                        BufferedSource in = Okio.buffer(Okio.source(socket));
                        long bodyLength = 0;
                        for (String line; !(line = in.readUtf8LineStrict()).isEmpty(); ) {
                            // 15 is the length of "content-length:", so the substring is the
                            // number; lower-casing matches the header in any case.
                            if (line.toLowerCase().startsWith("content-length:")) bodyLength = Long.parseLong(line.substring(15).trim());
                        }
                        in.skip(bodyLength);
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes("US-ASCII"));
                    }
                    closed.release();
                }
            } catch (IOException stopped) {
            }
        });
        serving.setDaemon(true);
        serving.start();
        try {
            OkHttpClient client = new OkHttpClient();
            HttpUrl url = new HttpUrl.Builder().scheme("http").host("127.0.0.1").port(server.getLocalPort()).build();
            Request get = new Request.Builder().url(url).build();
            Request post = get.newBuilder().post(RequestBody.create(MediaType.get("text/plain"), "x")).build();

            assertEquals("ok", exchange(client, get).body().string());
            // Waits, up to five seconds, until the server has closed the GET's connection, so the
            // pooled one is stale.
            assertTrue(closed.tryAcquire(5, TimeUnit.SECONDS));
            // POST checks the pooled connection, finds it closed and opens a new one.
            assertEquals("ok", exchange(client, post).body().string());
            // Two accepts: the POST did not reuse the stale connection.
            assertEquals(2, accepted.get());
            assertTrue(closed.tryAcquire(5, TimeUnit.SECONDS));
            // GET takes the pooled connection unchecked and fails on it.
            try {
                exchange(client, get);
                fail("a GET on the closed pooled connection should fail");
            } catch (IOException expected) {
            }
            // Still two: the GET failed on the stale pooled connection without opening a new one.
            assertEquals(2, accepted.get());
        } finally {
            server.close();
            serving.join(5000);
        }
    }

    /** Runs request through ConnectionInterceptor and then OkHttp's own call to the server. */
    private static Response exchange(OkHttpClient client, Request request) throws IOException {
        HttpUrl url = request.url();
        // The scheme is plain http, so the SSL factory, hostname verifier and certificate pinner
        // are null; the other parts come from the client.
        Address address = new Address(url.host(), url.port(), client.dns(), client.socketFactory(), null, null, null,
                client.proxyAuthenticator(), client.proxy(), client.protocols(), client.connectionSpecs(), client.proxySelector());
        Call call = client.newCall(request);
        // Each exchange gets a fresh allocation but uses the client's shared pool, so a connection
        // left by an earlier exchange can be picked.
        StreamAllocation streamAllocation = new StreamAllocation(client.connectionPool(), address, call, EventListener.NONE, null);
        Interceptor passedOn = chain -> {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            // A new allocation has no connection until newStream runs, so the connection passed
            // on is the one chosen for this stream.
            assertNotNull(realChain.httpStream());
            assertNotNull(realChain.connection());
            assertSame(streamAllocation.connection(), realChain.connection());
            return chain.proceed(chain.request());
        };
        // ConnectionInterceptor comes first to supply stream and connection, the check runs next,
        // and CallServerInterceptor runs last, writing the request and reading the reply; false
        // means not a web socket.
        List<Interceptor> interceptors = List.of(new ConnectionInterceptor(client), passedOn, new CallServerInterceptor(false));
        // Starts at index 0 with null stream and connection, so only ConnectionInterceptor can
        // supply them; the timeouts are the client's.
        Response response = new RealInterceptorChain(interceptors, streamAllocation, null, null, 0, request, call, EventListener.NONE,
                client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()).proceed(request);
        // As OkHttp's retry interceptor does, so the connection goes back to the pool once the body is read.
        streamAllocation.release();
        return response;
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
        // The delegate throws on this first write; the call still returns normally and hasError is
        // set.
        sink.write(new Buffer().writeUtf8("ab"), 2);
        // After the fault the sink no longer forwards, so the delegate's counter stays at 1.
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
            // The longest child animation: with 400 set, three effects include a 600 ms child, one
            // and a half times the set duration, while RotationXAnimator's longest is 400.
            for (Animator a : effect.animatorSet.getChildAnimations()) {
                longest = Math.max(longest, a.getDuration());
            }
            assertEquals(effect.getClass().getSimpleName(), effect instanceof RotationXAnimator ? 400 : 600, longest);
        }
        // Two seconds of main-looper time outlast the 600 ms children, so every animator has
        // ended.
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
        // DiscreteSeekBar$a wraps the bar as the animation's target, and progress animates from 0
        // to 7.
        ValueAnimatorSeekAnimation anim = new ValueAnimatorSeekAnimation(0, 7, new DiscreteSeekBar$a(bar));
        anim.setDuration(100);
        anim.start();
        assertTrue(anim.isRunning());
        // 500 ms covers the 100 ms duration, so the final value 7 has been applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(7, bar.getProgress());
    }
}
