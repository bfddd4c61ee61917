// Stand-in for the CSJ mediation SDK's bridge base under the tree's second name for it.
package unnamed;

public abstract class BridgeBase extends AbstractBridge {
}
