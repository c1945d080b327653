package dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The window of the consent dialog fragments. When it is not cancelable, the back key does not
 * close it: it leaves the screen that asked for consent, since the user did not agree.
 */
public class AgreementDialog extends Dialog {

    private final boolean cancelable;
    private DialogFragment ownerFragment;

    public AgreementDialog(@NonNull Activity activity, int themeResId, boolean cancelable) {
        super(activity, themeResId);
        this.cancelable = cancelable;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /** The consent fragment that shows this dialog. */
    public void setOwnerFragment(DialogFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
            return;
        }
        if (ownerFragment != null && ownerFragment.getActivity() != null) {
            ownerFragment.getActivity().finish();
        }
    }
}
