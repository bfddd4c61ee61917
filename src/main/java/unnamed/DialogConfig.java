package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * The update notification being shown, kept across progress updates.
 */
public class DialogConfig {
    public final NotificationCompat.Builder builder;

    public DialogConfig(NotificationCompat.Builder builder) {
        this.builder = builder;
    }
}
