package event;

/**
 * Posted when the relation with the shown user changes; related says whether one exists now.
 */
public class RelationChangedEvent {
    private boolean related;

    public boolean isRelated() {
        return related;
    }
}
