// Stand-in for Android-PickerView: told the indexes each time a wheel of an options picker moves.
package pickerlistener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
