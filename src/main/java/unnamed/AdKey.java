package unnamed;

/**
 * Ad slots. The constant name is the pref key that holds the slot id.
 */
public enum AdKey {
    SPLASH,
    SPLASH_BANNER_1,
    SPLASH_BANNER_2,
    SPLASH_BANNER_3,
    EXIT,
    INTERSTITIAL,
    INTERSTITIAL_NEW,
    INTERSTITIAL_INFO,
    INFO_AD,
    TEL_1,
    TEL_2,
    REWARD_AUTHOR,
    REWARD_AUTHOR2,
    SMS_1,
    SMS_2
}
