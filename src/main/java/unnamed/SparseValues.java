/*
 * Fixed table of ten int slots plus a bitmask of which slots were set, so an absent slot differs
 * from one holding zero.
 */
package unnamed;

public final class SparseValues {

    public final int[] values = new int[10];
    public int presentMask;

    public SparseValues put(int type, int value) {
        if (type >= 0 && type < values.length) {
            // Bit n marks slot n as set; types outside 0..9 are dropped silently.
            presentMask |= 1 << type;
            values[type] = value;
        }
        return this;
    }

    public void putAll(SparseValues other) {
        for (int i = 0; i < 10; i++) {
            boolean isPresent = (other.presentMask & (1 << i)) != 0;
            if (isPresent) {
                put(i, other.values[i]);
            }
        }
    }
    
    public int getValueOrDefault() {
        // Slot 7 is returned only if it was put; otherwise the fixed fallback 0xffff.
        if ((presentMask & (1 << 7)) != 0) {
            return values[7];
        } else {
            return 0xffff;
        }
    }
}
