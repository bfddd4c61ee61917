/*
 * Keeps a synchronized, insertion-ordered record of okhttp3 routes: a failure adds the route, a
 * success removes it, and lookups report whether it is still marked failed.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

/** Set of routes that have failed. */
public final class FailedRouteSet {
    public final Set<Route> failedRoutes = new LinkedHashSet<>();

    public synchronized void markSucceeded(Route route) {
        failedRoutes.remove(route);
    }

    public synchronized void markFailed(Route failedRoute) {
        failedRoutes.add(failedRoute);
    }

    public synchronized boolean isFailed(Route route) {
        return failedRoutes.contains(route);
    }
}
