package event;

/**
 * Posted by CallPayService with the balance read back from the server during a video call.
 */
public class BalanceChangeEvent {
    private String assetDiamond;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }
}
