package unnamed;

import android.media.MediaRecorder;

/**
 * Holds the voice recorder of the voice chooser.
 */
public class RecorderHelper {
    public static MediaRecorder recorder;

    /**
     * Stops and frees the recorder, which finishes the file being written.
     */
    public static void resetRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger.warn("RecorderHelper", "stop failed: " + e.getMessage());
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    public static void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
