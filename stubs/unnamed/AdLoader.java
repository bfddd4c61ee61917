// Stand-in for a KS/GDT adapter's SDK-info loader, renamed: answers the bridge's queries (extra info, version, count).
package unnamed;

import java.util.Map;

public class AdLoader {
    public boolean runAsync;
    public Object delegate;
    public String version;
    public int count;
    public BridgeSession session;

    public Map queryMap(Map params) {
        return params;
    }

    public String queryVersion() {
        return version;
    }

    public int queryCount() {
        return count;
    }

    public void updateSession(BridgeSession session) {
        this.session = session;
    }
}
