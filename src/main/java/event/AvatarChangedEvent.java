package event;

/**
 * Posted when the user's own profile changes. type says what changed (1 avatar, 2 nickname, 4 age,
 * 5 location, 6 tags, 7 voice intro, 100 avatar frame) and value holds the new text; the no-argument
 * form (type 0) asks for a full reload.
 */
public class AvatarChangedEvent {
    private String value;
    private int type;

    public AvatarChangedEvent() {
    }

    public AvatarChangedEvent(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
