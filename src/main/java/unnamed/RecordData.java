/*
 * Plain holder of mutable public fields with no behaviour; items keeps raw JSON.
 */
package unnamed;

import org.json.JSONArray;

public class RecordData {
   public String iconUrl;
   public String url;
   public long timestamp;
   public JSONArray items;
   public String token;
   public String title;
   public String description;
}
