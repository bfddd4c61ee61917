/*
 * Ad networks the app knows; UNION is the only one.
 */
package unnamed;

public enum AdPlatform {
    UNION
}
