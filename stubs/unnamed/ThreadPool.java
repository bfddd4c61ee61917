// Stand-in for the CSJ mediation SDK's thread helper under the tree's second name for it.
package unnamed;

public class ThreadPool extends Analytics {
}
