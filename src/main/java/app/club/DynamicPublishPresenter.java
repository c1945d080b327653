/*
 * Drives the screen for composing and publishing a dynamic. Selected media is uploaded through
 * DynamicMediaUploader. Images are then sent one by one to checkCensor and appended to mediaList
 * with an isHide flag, while a video is appended right after upload. mediaList is the shared
 * state: previewMedia hands it to the preview screen, setMediaList replaces it, and publishDynamic
 * turns it into the topic string. An image whose review has not returned is not yet in mediaList,
 * so publishDynamic leaves it out of the topic.
 */
package app.club;

import android.app.Activity;
import android.content.Intent;

import base.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.DynamicMediaUploader;

import java.util.ArrayList;
import java.util.List;

public class DynamicPublishPresenter extends BasePresenter<DynamicPublishView> {

    /**
     * Media that has been uploaded and reviewed, in the order the results arrived rather than the
     * order it was selected. setMediaList can replace this object with the caller's list, after
     * which both sides share one list.
     */
    private ArrayList<DynamicMediaData> mediaList = new ArrayList<>();
    /**
     * Read only by publishDynamic when dynamicType is "2". The video path in uploadMedia sets the
     * item's url but not this field, so callers supply it through setVideoUrl.
     */
    private String videoUrl;
    /**
     * Size of mediaList when the current image batch started, so completion counts only this
     * batch's additions. Example: 2 items are already listed and 3 new images are uploaded;
     * batchStartSize is 2, and the batch completes when mediaList reaches 5.
     */
    private int batchStartSize;

    /**
     * Returns without any view call when activity is null, so a progress indicator the caller has
     * shown stays up. The listener's results are passed through activity.runOnUiThread before view
     * or mediaList is touched.
     */
    private void uploadMedia(final Activity activity, final List<DynamicMediaData> items, final boolean isVideo) {
        if (activity == null) {
            return;
        }

        final DynamicMediaUploader uploader = DynamicMediaUploader.getInstance();
        uploader.uploadMedia("dynamic", items, isVideo, new DynamicMediaUploader.MediaUploadListener() {
            @Override
            public void onSuccess(final List<String> urlList) {
                if (view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A video batch uses only the first item and the first url. It skips
                        // content review, enters the list as visible (isHide 0) and dismisses
                        // progress here.
                        if (isVideo) {
                            DynamicMediaData data = items.get(0);
                            data.setUrl(urlList.get(0));
                            data.setIsHide(0);
                            addReviewedMedia(data);
                            view.dismissProgress();
                        } else {
                            // Each uploaded image still goes through content review
                            batchStartSize = mediaList.size();
                            // Pairs items.get(index) with urlList.get(index), so urlList must hold
                            // at least items.size() entries in the same order. Each review is a
                            // separate request, so they may finish in any order.
                            for (int index = 0; index < items.size(); index++) {
                                reviewMedia(items, urlList.get(index), index);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                if (view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An upload failure shows the uploader's message and ends progress;
                        // nothing is added to mediaList.
                        view.showToast(msg);
                        view.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Shared by the video path and every review outcome. It appends the item and then renders that
     * one new item, so view must be attached when it is called.
     */
    public void addReviewedMedia(DynamicMediaData mediaData) {
        mediaList.add(mediaData);
        view.showMediaItem(mediaData);
    }

    /**
     * Sets itemUrl and an isHide flag on the item at position, then appends it. Only code 1 with
     * data "PASS" gives isHide 0; any other data, any other code or a request error gives isHide
     * 1, which later makes publishDynamic refuse an image dynamic.
     */
    public void reviewMedia(final List<DynamicMediaData> items, final String itemUrl, final int position) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Type 1 is an image, as in the dynamic's contentType.
        addDisposable(apiService.checkCensor(me.getUserId(), me.getToken(), itemUrl, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        DynamicMediaData data = items.get(position);
                        data.setUrl(itemUrl);
                        if (baseData.getCode() == 1) {
                            if ("PASS".equals(baseData.getData())) {
                                data.setIsHide(0);
                            } else {
                                data.setIsHide(1);
                            }
                        } else {
                            data.setIsHide(1);
                        }
                        addReviewedMedia(data);
                        // Completion is judged by mediaList growing by the batch size. The toast and
                        // progress dismissal therefore come from whichever review completes that
                        // count, not necessarily the last index.
                        if (mediaList.size() - batchStartSize == items.size()) {
                            view.showToast("内容审核完成");
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DynamicMediaData data = items.get(position);
                        data.setUrl(itemUrl);
                        data.setIsHide(1);
                        addReviewedMedia(data);
                        if (mediaList.size() - batchStartSize == items.size()) {
                            view.showToast("内容审核完成");
                            view.dismissProgress();
                        }
                    }
                }));

    }

    public ArrayList<DynamicMediaData> getMediaList() {
        return mediaList;
    }

    public void previewMedia(Activity activity, int selectPosition) {
        Intent previewIntent = new Intent();
        previewIntent.setClass(activity, PreviewDynamicPicActivity.class);
        previewIntent.putParcelableArrayListExtra("preMediaList", mediaList);
        previewIntent.putExtra("selectPosition", selectPosition);
        activity.startActivityForResult(previewIntent, PublishDynamicActivity.requestMediaEdit);
    }

    public void loadCity() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        view.showCityName(user.getCityName());
    }

    /**
     * Builds topic from the media state according to dynamicType, attaches a card for users with
     * sex 1, then posts the dynamic. The refusal for a flagged image returns before showProgress,
     * so no progress is left open.
     */
    public void publishDynamic(boolean published, final String currentDynamic, String content, int customDynamic, String unpublishedCount, String dynamicType, int statusFlag, final int privacyFlag) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        StringBuilder sb = new StringBuilder();
        String topic = null, publishType = dynamicType;
        if ("1".equals(dynamicType)) {
            // Images are sent as one ';'-joined list; any image that failed review blocks publishing
            if (!mediaList.isEmpty()) {
                // Example: urls a, b and c, all with isHide 0, give the topic "a;b;c". An empty
                // list leaves topic null.
                for (int j = 0; j < mediaList.size(); j++) {
                    if (0 != mediaList.get(j).getIsHide()) {
                        view.showPublishError("您的图片内容涉嫌违规，请重新编辑");
                        return;
                    } else {

                        DynamicMediaData mediaData = mediaList.get(j);
                        if (j != 0) {
                            sb.append(";");
                        }
                        sb.append(mediaData.getUrl());
                    }
                }
                topic = sb.toString();
            }
        } else if ("2".equals(dynamicType)) {
            topic = videoUrl;
        } else if (!mediaList.isEmpty()) {
            topic = mediaList.get(0).getUrl();
        }

        String cardId = null;
        CardBean card = null;
        // Only users with sex 1 look up a card, through AppUtils.findValidCard(3); cardId stays
        // null otherwise, or when no card is found. usedCard is the final copy the observer
        // captures.
        if (user.getSex() == 1) {
            card = AppUtils.findValidCard(3);
            if (card != null) {
                cardId = card.getCardId();
            }
        }
        final CardBean usedCard = card;

        view.showProgress("发布中");
        addDisposable(apiService.publishDynamic(user.getUserId(), user.getToken(), content, topic, unpublishedCount, publishType, cardId, statusFlag, privacyFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PublishDynamicData>>(view) {
                    @Override
                    public void onNext(BaseData<PublishDynamicData> stringBaseData) {
                        super.onNext(stringBaseData);
                        if (view == null) {
                            return;
                        }
                        if (stringBaseData.getCode() == 1) {
                            // The card is removed locally only after the server returns code 1, so
                            // a failed publish leaves it available.
                            if (usedCard != null) {
                                AppUtils.removeCard(usedCard);
                            }
                            view.showToast("发布成功");
                            // Sex is read again from the current user info when the response
                            // arrives. The counter rises by one up to 3: 0 becomes 1, 2 becomes 3,
                            // and 3 stays 3.
                            if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                                int dynamicCount = ConstantPrefs.getInt("dynamicCount");
                                ConstantPrefs.putInt("dynamicCount", dynamicCount < 3 ? dynamicCount + 1 : dynamicCount);
                            }
                            view.onPublishSuccess();
                        } else {
                            view.showPublishError(stringBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showPublishError("网络异常，请重试");
                    }
                })
        );
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Null or empty input clears the current list in place. Otherwise the list must be an
     * ArrayList, or the cast throws ClassCastException, and it becomes mediaList itself rather
     * than a copy.
     */
    public void setMediaList(List<DynamicMediaData> list) {
        if (list == null || list.isEmpty()) {
            mediaList.clear();

        } else {
            mediaList = (ArrayList<DynamicMediaData>) list;
        }
    }

    /**
     * Null or empty input does nothing. The first item's isVideo decides the mode for the whole
     * list.
     */
    public void uploadMediaList(Activity activity, List<DynamicMediaData> previewPublishList) {
        if (previewPublishList != null && !previewPublishList.isEmpty()) {
            boolean isVideo = previewPublishList.get(0).isVideo();
            uploadMedia(activity, previewPublishList, isVideo);
        }
    }
}
