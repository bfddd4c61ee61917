// Stand-in for a KS/GDT adapter's SDK-info task, renamed: the network SDK's version, read here or remotely.
package unnamed;

public class SdkTask {
    public boolean remote;
    public String version;

    public String localVersion() {
        return version;
    }

    public void release() {
    }
}
