package app.event;

/**
 * IM action ETM_AccountBlock: the account was blocked; text is the notice to show.
 */
public class AccountBlockEvent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
