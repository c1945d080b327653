package event;

/**
 * Posted to make the community tab show its third page.
 */
public class PreferenceUtils {
}
