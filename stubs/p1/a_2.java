// Stand-in for NewbieGuide: NewbieGuide.with (a) and its Builder (e = setLabel, b = alwaysShow, f = setOnGuideChangedListener, a = addGuidePage, c = build).
package p1;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final Fragment fragment;
    private final List<s1.a_2> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;
    private r1.b_2 listener;

    private a_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static a_2 a(Fragment fragment) {
        return new a_2(fragment);
    }

    public a_2 e(String label) {
        this.label = label;
        return this;
    }

    public a_2 b(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public a_2 f(r1.b_2 listener) {
        this.listener = listener;
        return this;
    }

    public a_2 a(s1.a_2 page) {
        pages.add(page);
        return this;
    }

    public b_2 c() {
        return new b_2(fragment.requireActivity(), label, alwaysShow, listener, pages);
    }
}
