package menu;

/**
 * One row of the top-right popup menu: an icon resource (negative for none) and its text.
 */
public class MenuItem {

    private final int icon;
    private final String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
