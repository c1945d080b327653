/*
 * Loads accost data and sends template greetings; each call runs its request on the io scheduler
 * and delivers the reply on the main thread to the attached AccostReplyView. Every callback treats
 * code 1 as success. Any other code hands the server's msg to onLoadFailed for the three loads, or
 * to onSendFailed for the two sends. After super.onNext, each callback returns early when the view
 * is gone, so a reply that arrives after detach touches nothing. Every request is registered
 * through addDisposable.
 */
package accost;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Accost (搭讪) with the user's own templates: to one user, or one-click to the users the server
 * picks. The server sends the chosen template's text or voice; type and content are only handed
 * back to the view.
 */
public class AccostReplyPresenter extends BasePresenter<AccostReplyView> {

    public void loadAccostTemplates() {
        // The template reply's payload goes to onAccostTemplatesLoaded exactly as the server sent
        // it, with no filtering or copying.
        addDisposable(apiService.getAccostTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<AccostTemplateResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<AccostTemplateResultBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onAccostTemplatesLoaded(data.getData());
                        } else {
                            view.onLoadFailed(data.getMsg());
                        }
                    }
                }));
    }

    public void loadDefaultImages() {
        // The recommended pictures arrive as a plain string list and are passed on unchanged.
        addDisposable(apiService.getRecommendAccostPhotos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<String>>>(view) {
                    @Override
                    public void onNext(BaseData<List<String>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onAccostImagesLoaded(data.getData());
                        } else {
                            view.onLoadFailed(data.getMsg());
                        }
                    }
                }));
    }

    public void loadAccostInfo() {
        // Only onAccostInfoLoaded receives this result, and that callback is a default no-op in
        // views that do not override it.
        addDisposable(apiService.getQuickAccostInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<QuickAccostInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<QuickAccostInfoBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onAccostInfoLoaded(data.getData());
                        } else {
                            view.onLoadFailed(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * To one user. photo is the picked picture (or recommended text), may be null.
     */
    public void sendAccost(String targetUserId, int templateId, String photo, int type, String content) {
        // Only targetUserId, templateId and photo go to the server. content stays local and is
        // handed back with a successful result so the view can show what was sent.
        addDisposable(apiService.accostWithTemplate(targetUserId, templateId, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<QuickAccostResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<QuickAccostResultBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // The status handed to the view is always 1 here, because only the
                            // success branch reaches this call.
                            view.onSendResult(data.getCode(), data.getMsg(), content, data.getData());
                        } else {
                            view.onSendFailed(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * One-click: the server chooses the recipients.
     */
    public void sendAccost(int templateId, String photo, int type, String content) {
        // Same flow as the one-user send, but the reply is a list of results, one per recipient
        // the server chose.
        addDisposable(apiService.quickAccostWithTemplate(templateId, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<QuickAccostResultBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<QuickAccostResultBean>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            List<QuickAccostResultBean> list = data.getData();
                            // The recipient count is the list size, or 0 when the server sends no
                            // list; for example, three results give 3. The photo sent and the
                            // current user's avatar from MyApplication go along so the view can
                            // render the outgoing greeting.
                            view.onAccostSent(list == null ? 0 : list.size(), photo,
                                    MyApplication.getInstance().getUserInfo().getAvatar(), list);
                        } else {
                            view.onSendFailed(data.getMsg());
                        }
                    }
                }));
    }
}
