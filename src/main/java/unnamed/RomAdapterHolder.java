/*
 * Picks a RomAdapter for the device brand from Build.BRAND and records an adapter type derived
 * from the caller's request. The brands xiaomi, huawei or honor, oppo and vivo get their own
 * adapter; every other brand yields null, so callers must check the result before use.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class RomAdapterHolder implements Serializable {
  public RomAdapter adapter = new RomAdapter();
  public int adapterType = 1;

  public static RomAdapterHolder forBrand(int type) {
    String version = Build.VERSION.RELEASE;
    // Lower-casing with Locale.ROOT keeps the brand comparison independent of the device locale.
    String brand = Build.BRAND.toLowerCase(Locale.ROOT);
    RomAdapter adapter;
    RomAdapterHolder holder;
    holder = new RomAdapterHolder();
    if (TextUtils.equals(brand, "xiaomi")) {
      adapter = new XiaomiAdapter();
      // For this brand a request of type 2 is copied through; any other request keeps the default
      // adapterType of 1.
      if (type == 2) {
        holder.adapterType = 2;
      }
    } else if (TextUtils.equals(brand, "huawei")
        || TextUtils.equals(brand, "honor")) {
      adapter = new SequenceHolder();
      // Huawei and Honor invert the rule used by other brands: type 2 keeps the default 1, and any
      // other type takes SequenceHolder.sequence.
      if (type != 2) {
        holder.adapterType = SequenceHolder.sequence;
      }
    }  else if (TextUtils.equals(brand, "oppo")) {
      adapter = new OppoAdapter();
      if (type == 2) {
        holder.adapterType = 2;
      }
    } else if (TextUtils.equals(brand, "vivo") ) {
      adapter = new VivoAdapter();
      if (type == 2) {
        holder.adapterType = 2;
      }
    } else if (TextUtils.equals(brand, "meizu") ) {
      return null;
    } else if (TextUtils.equals(brand, "samsung")) {
      return null;
    } else if (TextUtils.equals(brand, "lenovo")) {
      return null;
    } else {
      return null;
    }
    holder.adapter = adapter;
    return holder;
  }
}
