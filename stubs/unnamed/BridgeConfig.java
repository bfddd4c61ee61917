// Stand-in for the CSJ mediation SDK's custom-ad config, renamed.
package unnamed;

public class BridgeConfig {
    public boolean ready;

    public boolean isReady() {
        return ready;
    }
}
