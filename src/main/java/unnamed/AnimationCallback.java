package unnamed;

/**
 * Told when a spotlight tip has appeared and when it has gone.
 */
public interface AnimationCallback {
    void onEnterAnimationEnd();

    void onExitAnimationEnd();
}
