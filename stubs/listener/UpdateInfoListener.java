// Stand-in for the cretin auto-update library: callbacks telling the update screen what to show.
package listener;

public interface UpdateInfoListener {
    void onShow();

    void onUpdateInfo(String newFeature, String newVersionValue);
}
