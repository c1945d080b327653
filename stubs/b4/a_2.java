// Stand-in for Android-PickerView: its IPickerViewData (obfuscated b4.a_2), the text a wheel shows for an item.
package b4;

public interface a_2 {
    String getPickerViewText();
}
