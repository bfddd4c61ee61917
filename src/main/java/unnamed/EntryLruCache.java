/*
 * String-keyed LruCache of ContactInfo values; without a sizeOf override, maxSize counts entries.
 */
package unnamed;

import android.util.LruCache;

public class EntryLruCache extends LruCache<String, FakeCallUtils.ContactInfo> {

    public EntryLruCache(int maxSize) {
        super(maxSize);
    }

}
