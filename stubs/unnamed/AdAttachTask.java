// Stand-in for a KS/GDT adapter's background session hand-over, renamed.
package unnamed;

public class AdAttachTask implements Runnable {
    public final AdLoader loader;
    public final BridgeSession session;

    public AdAttachTask(AdLoader loader, BridgeSession session) {
        this.loader = loader;
        this.session = session;
    }

    @Override
    public void run() {
        loader.updateSession(session);
    }
}
