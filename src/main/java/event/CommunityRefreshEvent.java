package event;

/**
 * Asks the community feed to reload from the first page.
 */
public class CommunityRefreshEvent {
}
