/*
 * Fetches, deletes and adds greeting templates through apiService and reports each outcome to an
 * AccostView. Every request runs on the io scheduler, delivers on the Android main thread and is
 * registered with addDisposable. A response with code 1 counts as success. Any other code sends
 * the server's msg to the view's failure method, and a network error sends a fixed text instead.
 */
package app.presenter;

import android.net.Uri;
import android.text.TextUtils;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccostPresenter extends BasePresenter<AccostView> {

    public void loadTemplates() {

        // The result bean goes to showTemplates unchanged.
        addDisposable(apiService.getAccostTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<AccostTemplateResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<AccostTemplateResultBean> returnBean) {
                        super.onNext(returnBean);
                        if (returnBean.getCode() == 1) {
                            view.showTemplates(returnBean.getData());
                        } else {
                            view.showTemplateError(returnBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network failures report this fixed text rather than a message from the
                        // server.
                        view.showTemplateError("获取失败");
                    }
                }));
    }

    public void deleteTemplate(int id) {
        // Only the template id is sent. The view learns success or failure but not which id was
        // removed, so it has to track that itself.
        addDisposable(apiService.deleteAccostTemplate(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData returnBean) {
                        super.onNext(returnBean);
                        if (returnBean.getCode() == 1) {
                            view.onDeleteSuccess();
                        } else {
                            view.onDeleteFailed(returnBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onDeleteFailed("删除失败");
                    }
                }));
    }

    public void addTemplate(int userId, String greet, boolean isInRecommendList) {
        // Templates for the recommend list get an online=1 query parameter, and Uri.parse decides
        // which separator to use. "hello" has no query and becomes "hello?online=1". "a?x=1" has
        // query "x=1" and becomes "a?x=1&online=1".
        if (isInRecommendList) {
            if (TextUtils.isEmpty(Uri.parse(greet).getQuery())) {
                greet += "?online=1";
            } else {
                greet += "&online=1";
            }
        }
        // The possibly extended greet is what gets stored, and success carries no data back to the
        // view.
        addDisposable(apiService.addAccostTemplate(userId, greet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData returnBean) {
                        super.onNext(returnBean);
                        if (returnBean.getCode() == 1) {
                            view.onAddSuccess();
                        } else {
                            view.onAddFailed(returnBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onAddFailed("添加失败");
                    }
                }));
    }
}
