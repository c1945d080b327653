// Stand-in for Android-PickerView: its OnItemSelectedListener, told the index a wheel stopped on.
package listener;

public interface ItemSelectListener {
    void onItemSelected(int index);
}
