package event;

/**
 * A local change of the user's balance: changeType 2 subtracts amount, anything else adds it.
 */
public class DiamondChange {
    private int changeType;
    private String amount;

    public DiamondChange(int changeType, String amount) {
        this.changeType = changeType;
        this.amount = amount;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getAmount() {
        return amount;
    }
}
