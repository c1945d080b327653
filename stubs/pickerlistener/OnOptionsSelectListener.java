// Stand-in for Android-PickerView: told the chosen indexes when an options picker is confirmed.
package pickerlistener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
