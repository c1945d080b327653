// Stand-in for Android-PickerView: its ArrayWheelAdapter, the items of a wheel.
package adapter;

import java.util.List;

public class ListWheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
