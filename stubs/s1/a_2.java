// Stand-in for NewbieGuide: its GuidePage (obfuscated s1.a_2): l = newInstance, b = addHighLight, m = setLayoutRes.
package s1;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    final List<View> highlights = new ArrayList<>();
    final List<c_2> highlightOptions = new ArrayList<>();
    int layoutRes;

    public static a_2 l() {
        return new a_2();
    }

    public a_2 b(View view, c_2 options) {
        highlights.add(view);
        highlightOptions.add(options);
        return this;
    }

    public a_2 m(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    /** The highlighted views with the click listener of each (null when it has none). */
    public List<View> getHighlights() {
        return highlights;
    }

    public View.OnClickListener getHighlightClickListener(int index) {
        c_2 options = highlightOptions.get(index);
        return options == null ? null : options.onClickListener;
    }
}
