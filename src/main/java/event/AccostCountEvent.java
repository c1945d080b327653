package event;

/**
 * Posted after an accost message went out; the accost lists reload their counts.
 */
public class AccostCountEvent {
    private int count;
    private String userId;

    public AccostCountEvent(int count, String userId) {
        this.count = count;
        this.userId = userId;
    }
}
