// Stand-in for Glide 3's Priority, renamed.
package unnamed;

public enum LoadPriority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
