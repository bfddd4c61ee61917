/*
 * Okio sink wrapper that turns the first IOException from write, flush or close into a call to
 * onWriteError and then stops forwarding. Later writes discard their bytes, and flush and close do
 * nothing, so callers get no IOException from it.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class SafeForwardingSink extends ForwardingSink {
    public boolean hasError;

    public SafeForwardingSink(Sink delegate) {
        super(delegate);
    }

    @Override
    public void close() throws IOException {
        if (hasError) return;
        try {
            super.close();
        } catch (IOException e) {
            hasError = true;
            onWriteError(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasError) return;
        try {
            super.flush();
        } catch (IOException e) {
            hasError = true;
            onWriteError(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasError) {
            // Skipping still consumes byteCount bytes from the source, as a Sink write is expected
            // to, so the caller's buffer does not keep them.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasError = true;
            onWriteError(e);
        }
    }

    /**
     * Empty hook for subclasses. Because hasError is set before the call, it runs at most once
     * unless hasError is reset.
     */
    public void onWriteError(IOException e) {
    }
}
