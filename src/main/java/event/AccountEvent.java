package event;

/**
 * Posted when the Alipay account is changed; carries the new account for the cash-out screen.
 */
public class AccountEvent {
    private String account;

    public AccountEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
