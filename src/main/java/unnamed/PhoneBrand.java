/*
 * A fixed set of four phone brands, with no data or behavior.
 */
package unnamed;

public enum PhoneBrand {
    OPPO, HUAWEI, HONOR, XIAOMI
}
