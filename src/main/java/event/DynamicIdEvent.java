package event;

/**
 * Posted when a lucky gift won something: dynamicId holds the amount won, prestige a twelfth of it,
 * rounded up.
 */
public class DynamicIdEvent {
    private int prestige;
    private int dynamicId;

    public DynamicIdEvent(int prestige, int dynamicId) {
        this.prestige = prestige;
        this.dynamicId = dynamicId;
    }

    public int getDynamicId() {
        return dynamicId;
    }
}
