/*
 * Each constant's code, 0 to 11, equals its position in the list, so code and ordinal agree.
 */
package unnamed;

/**
 * Enum representing possible rom types.
 */
public enum UiType {
    ANDROID(0),
    XIAOMI(1),
    SAMSUNG(2),
    LENOVO(3),
    XIAOMIV6(4),
    XIAOMIV7(5),
    CALLUI360(6),
    WECHAT(7),
    HUAWEI(8),
    VIVO(9),
    OPPO(10),
    SMALL_POP(11);

    UiType(int code) {}
}
