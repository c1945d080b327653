// Stand-in for NewbieGuide: its HighlightOptions (obfuscated s1.c_2) with Builder a_2 (b = setOnClickListener, a = build).
package s1;

import android.view.View;

public class c_2 {
    final View.OnClickListener onClickListener;

    c_2(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class a_2 {
        private View.OnClickListener onClickListener;

        public a_2 b(View.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(onClickListener);
        }
    }
}
