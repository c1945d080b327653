/*
 * Wraps each dynamic-detail action in one request whose reply drives one DynamicCommentView call:
 * loading the dynamic or a comment page, liking, commenting, deleting a comment or the whole
 * dynamic, and topping. Every handler treats code 1 as success and toasts the server message for
 * any other code. The optional refreshLayout, set through setRefreshLayout, is the only shared
 * state. Both load methods stop its spinner on success and on error, while the other actions never
 * touch it. deleteComment, deleteDynamic and reportDynamic call showProgress before subscribing,
 * so they need an attached view.
 */
package app.mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for a single dynamic and its comments; it drives a DynamicCommentView. userId and token
 * are passed as null: RetrofitProvider's interceptor adds the saved user's.
 */
public class DynamicPresenter extends BasePresenter<DynamicCommentView> {

    /**
     * Optional swipe-refresh indicator. When it is null the load callbacks skip it, and it stays
     * set until setRefreshLayout replaces it.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Likes (isLike 1) or unlikes (0) a dynamic. On code 1 the dynamic is reloaded through
     * onOperationDone.
     */
    public void likeDynamic(String dynamicId, int isLike) {
        // There is no onError override here, so a failed like reaches only ApiObserver's own error
        // handling and the view gets no callback from this method.
        addDisposable(apiService.updateDynamicLike(dynamicId, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);

                        // When the view is gone the reply is dropped, but only after super.onNext
                        // has done the base handling.
                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.onOperationDone();
                        } else {
                            // Any code other than 1 counts as a failure, and the server's message
                            // is toasted.
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Deletes a comment or reply. The view must be attached here, because showProgress is called
     * on it directly. On code 1, position and count return unchanged for the caller to apply.
     */
    public void deleteComment(String commentId, int position, int count) {
        view.showProgress("");
        addDisposable(apiService.deleteComment(null, null, commentId)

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
                            view.onCountUpdated(position, count);
                        } else {
                            view.showToast(data.getMsg());
                        }

                    }
                }));
    }

    /**
     * Deletes the dynamic dynamicId after showing progress on the view, so the view must be
     * attached. Code 1 calls onDeleted, and any other code toasts the server message.
     */
    public void deleteDynamic(String dynamicId) {
        view.showProgress("");
        addDisposable(apiService.deleteDynamic(null, null, dynamicId)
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
                }));
    }

    /**
     * Fetches the dynamic dynamicId. Code 1 hands it to showDynamic, and both success and failure
     * end any refresh spinner.
     */
    public void loadDynamic(String dynamicId) {

        addDisposable(apiService.getDynamicInfo(null, null, dynamicId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<DynamicData>>(view) {

                    @Override
                    public void onNext(BaseData<DynamicData> data) {
                        super.onNext(data);
                        // The spinner is stopped before the view check, so it stops even when the
                        // reply is dropped for a missing view.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.showDynamic(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Failures stop the spinner too; without this it would keep spinning after
                        // a failed reload.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }


    /**
     * Fetches comment page page of dynamic dynamicId, passing the page number through unchanged.
     * Each reply delivers that one page to showComments.
     */
    public void loadComments(String dynamicId, int page) {

        addDisposable(apiService.getComments(null, null, dynamicId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CommentData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<CommentData>> data) {
                        super.onNext(data);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            view.showComments(data.getData());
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
     * Posts content as a comment on the dynamic whose numeric id is id, converted to its decimal
     * string (42 becomes "42").
     */
    public void sendComment(String content, int id) {
        // Following the postComment argument order given in GrabPresenter's class comment, the
        // target is the id string, type and contentType are both fixed at 1, and the photo and
        // final message arguments are null.
        addDisposable(apiService.postComment(null, null, String.valueOf(id), 1, content, null, 1, null)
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
                            // Success reuses onOperationDone, the same signal likeDynamic sends,
                            // so the view reacts to a new comment as it does to a like.
                            view.onOperationDone();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Passing null detaches the indicator. Replies already in flight read the field when they
     * arrive, so they use whatever is set at that moment.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Tops or untops the owner's dynamic (PUT dynamics). On success the server's message is shown
     * through showMessage; on failure it is shown as a toast.
     */
    public void reportDynamic(String id) {
        view.showProgress("");
        addDisposable(apiService.updateDynamic(null, null, id)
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
                            view.showMessage(data.getMsg());
                        } else {
                            view.showToast(data.getMsg());
                        }

                    }
                }));
    }
}
