package event;

/**
 * Posted by the summon tab when a pub or summon call is reset.
 */
public class CommunityListView {
}
