package event;

/**
 * Tells the call squares that a callee is busy; chatId is the callee's IM id ("co.user." + id).
 */
public class CallBusyEvent {
    private String chatId;

    public String getChatId() {
        return chatId;
    }
}
