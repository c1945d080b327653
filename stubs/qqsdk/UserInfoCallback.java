// Stand-in for the Tencent Open SDK (QQ share, vendor service): its IUiListener, told how a share ended.
package qqsdk;

public interface UserInfoCallback {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int type);
}
