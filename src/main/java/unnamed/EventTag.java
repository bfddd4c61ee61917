package unnamed;

/** Mode of the screen in front, read by the help screen (InfoActivity). */
public class EventTag {
    public static String tag = "fakecall";
}
