/*
 * Collects media for a report, uploads it, and submits the report with the uploaded file names.
 * startUpload hands items to DynamicMediaUploader, whose success callback stamps each item with
 * its returned name and appends it to mediaList. setMediaList can instead replace or clear that
 * list, and previewMedia opens it in a preview screen. submitReport joins the URLs in mediaList
 * into one string and posts it with the reason fields, so uploads must finish before submitting
 * for their files to be included. Report reason templates are loaded separately.
 */
package app.club;

import android.app.Activity;
import android.content.Intent;

import net.ApiObserver;
import base.BasePresenter;
import app.util.DynamicMediaUploader;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 举报
 */

public class ReportPresenter extends BasePresenter<DynamicReportView> {
    private String TAG = "ReportPresenter";

    /**
     * Shared by upload, preview and submit; after setMediaList it may be the caller's own list
     * rather than the one created here.
     */
    private ArrayList<DynamicMediaData> mediaList = new ArrayList<>();

    public void submitReport(String targetId, int targetType, String bandReasonType, String bandReason, int fileType) {
        // A targetType of -1 returns before any progress or request, so the caller gets no
        // feedback.
        if (targetType == -1) {
            return;
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String userToken = userInfo.getToken();

        StringBuilder files = new StringBuilder();
        // Joins URLs with ';' and no trailing separator: URLs a.jpg and b.mp4 give a.jpg;b.mp4,
        // and a single URL is sent as is.
        for (int i = 0; i < mediaList.size(); i++) {
            String mediaName = mediaList.get(i).getUrl();
            if (i != 0) {
                files.append(";");
            }
            files.append(mediaName);
        }
        String fileList;
        // An empty media list sends null rather than an empty string.
        if (files.length() > 0) {
            fileList = files.toString();
        } else {
            fileList = null;
        }
        view.showProgress("");
        addDisposable(apiService
                .submitReport(userId, userToken, targetId, targetType, fileList, bandReasonType, bandReason, fileType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData response) {
                        super.onNext(response);
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 1) {
                            view.onReportSubmitted();
                        } else {
                            view.showReportError(response.getMsg());
                        }
                    }
                }));
    }

    public void setMediaList(List<DynamicMediaData> list) {
        if (list == null || list.isEmpty()) {
            // Clears in place, so if mediaList currently holds a list passed in earlier, that list
            // is emptied too.
            mediaList.clear();
        } else {
            // Keeps the caller's list itself instead of copying it, so later uploads add to the
            // caller's list. The argument must be an ArrayList or the cast throws.
            mediaList = (ArrayList<DynamicMediaData>) list;
        }
        new StringBuilder().append("dynamicMediaDataList:").append(mediaList.size());
    }

    public void startUpload(Activity activity, List<DynamicMediaData> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only the first item decides whether the whole batch uploads as video.
        DynamicMediaData mediaData = items.get(0);
        view.showProgress("处理中");
        uploadMedia(activity, items, mediaData.isVideo());
    }

    private void uploadMedia(Activity activity, List<DynamicMediaData> items, boolean video) {
        DynamicMediaUploader.getInstance().uploadMedia("report", items, video,
                new DynamicMediaUploader.MediaUploadListener() {
                    @Override
                    public void onError(String error) {
                        if (view == null) {
                            return;
                        }
                        // Uploader callbacks are posted to the UI thread before touching the view;
                        // the null check runs on the callback thread before posting.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showToast(error);
                                view.dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<String> fileNames) {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                // Pairs items and fileNames by index, so fileNames needs at least
                                // as many entries as items. Each item gets its name as its URL and
                                // is appended to mediaList, which submitReport later joins.
                                for (int i = 0; i < items.size(); i++) {
                                    DynamicMediaData data = items.get(i);
                                    data.setUrl(fileNames.get(i));
                                    mediaList.add(data);
                                    view.showReportMedia(data);
                                }
                            }
                        });
                    }
                });
    }

    public void loadReportTemplates() {
        addDisposable(apiService.getReportTemplates().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ReportTemlateData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ReportTemlateData>> response) {
                        super.onNext(response);
                        if (view == null) {
                            return;
                        }

                        if (response.getCode() == 1) {
                            view.showReportTemplates(response.getData());
                        }
                    }
                }));
    }

    public void previewMedia(Activity activity, int selectPosition) {
        Intent intent = new Intent();
        intent.setClass(activity, PreviewDynamicPicActivity.class);
        // Sends the whole mediaList and the selected index; the result comes back to the given
        // activity under the request code PublishDynamicActivity.requestMediaEdit.
        intent.putParcelableArrayListExtra("preMediaList", mediaList);
        intent.putExtra("selectPosition", selectPosition);
        activity.startActivityForResult(intent, PublishDynamicActivity.requestMediaEdit);
    }
}
