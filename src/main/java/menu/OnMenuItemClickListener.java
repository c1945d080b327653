package menu;

/**
 * Click on a row of the top-right popup menu, by its position.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position);
}
