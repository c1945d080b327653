/*
 * Presenter for a song-order detail screen. It loads the order and its comment pages, deletes a
 * comment and hides the whole order, each through one request whose reply becomes one
 * SongOrderDynamicView call. Code 1 counts as success everywhere, and any other code toasts the
 * server message. The optional refreshLayout is shared state, and the two load methods stop its
 * spinner on both success and failure. likeSongOrder and deleteSongOrder call showProgress first,
 * so they need an attached view.
 */
package app.mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SongOrderDynamicPresenter extends BasePresenter<SongOrderDynamicView> {
    /**
     * Optional swipe-refresh indicator, read when each load reply arrives. When it is null the
     * spinner handling is skipped.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Fetches the detail of song order orderId; code 1 passes it to showSongOrderDynamic.
     */
    public void loadSongOrderDynamic(long orderId) {

        addDisposable(apiService.getSongOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SongOrderDynamicData>>(view) {

                    @Override
                    public void onNext(BaseData<SongOrderDynamicData> data) {
                        super.onNext(data);
                        // Stopping the spinner before the view check means it stops even when the
                        // reply is dropped.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.showSongOrderDynamic(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Failures stop the spinner as well, so a failed reload does not leave it
                        // running.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Fetches comment page page of song order orderId, forwarding the page number unchanged.
     */
    public void loadSongOrderComments(long orderId, int page) {

        addDisposable(apiService.getSongOrderComments(orderId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderCommentData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<SongOrderCommentData>> data) {
                        super.onNext(data);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.showSongOrderComments(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Null detaches the indicator. Replies read the field on arrival, so a change here also
     * affects requests already running.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Deletes the song-order comment or reply orderId (songordercomments/delete). The view must be
     * attached when this is called, because showProgress is called on it directly. On code 1,
     * position and count come back unchanged, so the caller computes the new count.
     */
    public void likeSongOrder(long orderId, int position, int count) {
        view.showProgress("");
        addDisposable(apiService.deleteSongOrderComment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);

                        if (null == view) {
                            // A reply with no view attached is dropped after super.onNext has run.
                            return;
                        }

                        if (data.getCode() == 1) {
                            // The caller's values come back untouched; for example, position 3 and
                            // count 5 arrive as 3 and 5 for the view to adjust.
                            view.onCountUpdated(position, count);
                        } else {
                            view.showToast(data.getMsg());
                        }

                    }
                }));
    }

    /**
     * Hides song order orderId through hideSongOrder after showing progress, so the view must be
     * attached. Code 1 calls onDeleted, and any other code toasts the server message.
     */
    public void deleteSongOrder(long orderId) {
        view.showProgress("");
        addDisposable(apiService.hideSongOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.onDeleted();
                        } else {
                            view.showToast(data.getMsg());
                        }

                    }

                    // The override only defers to ApiObserver, so a failed hide gives the view no
                    // callback of its own.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
