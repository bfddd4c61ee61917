// Stand-in for the CSJ mediation SDK's ValueSet helpers under the tree's second name for them.
package unnamed;

public class ValueSetUtil extends BridgeUtils {
}
