package loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import shengyi.chat.app.R;

/**
 * The app's footer row for paged lists: "加载中…", a failure to tap for retry, or "没有更多了".
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
