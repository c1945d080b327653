/*
 * Shows a paged list of interaction entries loaded by InteractPresenter and sends taps on rows and
 * their child views to detail pages, reply dialogs or inline voice playback. initView wires the
 * adapter and asks for the first page. The presenter answers through showInteracts, which replaces
 * the rows on page 1 and appends them on later pages. All voice rows share one MediaPlayer and one
 * AudioSensorBinder: playVoice creates or resets the player, prepareVoicePlayer prepares and
 * starts it, and resetVoicePlayer restores the row icons and drops the binder. onPause stops
 * playback, and onDestroy releases the player and the binder.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.RemarkData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.community.adapter.InteractAdapter;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderDetailActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;

import app.mvp.InteractPresenter;
import app.mvp.InteractView;

import app.util.AppUtils;
import app.util.MediaCacheProvider;
import app.util.StringUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import app.chat2.ImChatManager;

public class InteractActivity extends BaseMvpActivity<InteractPresenter> implements InteractView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, CommentDialogFragment.GrabCallback {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Created in initView; every list callback reads its rows back from this adapter.
     */
    private InteractAdapter adapter;
    /**
     * Created by the first playVoice and reused for every later clip; it is set back to null only
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Rebuilt around mediaPlayer for each clip, registered in prepareVoicePlayer and released and
     * nulled by resetVoicePlayer and onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * Together with voiceAnimationView, holds the views of the row last shown as playing, so
     * resetVoicePlayer can restore that row even when a different row was tapped.
     */
    private ImageView voiceControlView;
    private LottieAnimationView voiceAnimationView;
    /**
     * Adapter position of the last row that started a clip; it is 0 before any play, but the null
     * player still sends a first tap on row 0 to the play branch.
     */
    private int playingPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interact;
    }

    @Override
    protected void initView() {
        adapter = new InteractAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Asks for the first page at once instead of waiting for the list to scroll to its end.
        onLoadMoreRequested();
    }

    @Override
    protected void initData() {
        super.initData();
        new TitleBarHolder(this).setTitle("互动");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected InteractPresenter createPresenter() {
        return new InteractPresenter();
    }

    /**
     * Registers the current binder, gives the player the URI and prepares it without blocking;
     * playback and the playing look start only in onPrepared. The player must be idle (new or just
     * reset) for setDataSource to accept a source, and any exception is only printed, so the row
     * keeps its play icon.
     */
    public void prepareVoicePlayer(Uri uri, LottieAnimationView lottieAnimationView, ImageView imageView) {
        if (audioSensorBinder != null) {
            audioSensorBinder.register();
        }
        //准备播放
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    showVoicePlaying(lottieAnimationView,imageView);
                }
            });

            // At the natural end, only the row views and the binder are reset; the player stays
            // completed until the next playVoice resets it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    resetVoicePlayer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the row's views so that a later resetVoicePlayer can switch this row back to its play
     * icon.
     */
    public void showVoicePlaying(LottieAnimationView lottieAnimationView, ImageView imageView) {
        //显示播放动画
        voiceControlView = imageView;
        voiceAnimationView = lottieAnimationView;
        voiceAnimationView.playAnimation();
        voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_suspend);
    }

    /**
     * Turns the clip URL into the cache's proxy URL. There are three paths: no player yet, so one
     * is created; a clip is playing, so it is stopped and the new one is prepared 500 ms later; or
     * the player is idle, completed or stopped, so it is reset and prepared at once.
     */
    private void playVoice(String url, LottieAnimationView lottieAnimationView, ImageView imageView) {
        Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));
        //开始播放语音
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            //听筒播放
            audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
            prepareVoicePlayer(uri,lottieAnimationView,imageView);
        } else {
            if (mediaPlayer.isPlaying()) {
                // resetVoicePlayer releases and nulls the binder, which is why a new binder is
                // built right after it.
                mediaPlayer.stop();
                resetVoicePlayer();
                //听筒播放
                audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
                // After a playing clip is stopped, the reset and re-prepare wait 500 ms. The
                // binder created above already exists when that delayed
                // prepare runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy nulls the player, so a delayed prepare that fires after the
                        // screen was destroyed stops here.
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.reset();
                        prepareVoicePlayer(uri,lottieAnimationView,imageView);
                    }
                }, 500);
            } else {
                // A stopped or completed player must go back to idle before it takes a new data
                // source.
                mediaPlayer.reset();
                // The old binder can still be registered here, for example after a prepare that
                // threw, so it is released before being replaced.
                if (audioSensorBinder != null) {
                    audioSensorBinder.release();
                }
                //听筒播放
                audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
                prepareVoicePlayer(uri,lottieAnimationView,imageView);
            }
        }
    }

    /**
     * Restores the row and drops the binder, then stops; a stopped player is later reset by
     * playVoice's not-playing branch before reuse.
     */
    private void pauseVoiceIfPlaying() {
        //暂停语音播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            resetVoicePlayer();
            mediaPlayer.stop();
        }
    }
    
    @Override
    public void onSongOrderGrabbed(SongOrderGrabData orderGrabData) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InteractData data = (InteractData) adapter.getItem(position);
        // Rows whose user id AppUtils.isLongUserId accepts open nothing.
        if (AppUtils.isLongUserId(data.getUserId())) {
            return;
        }
        // Types 10 to 12 are song-order entries whose dynamicId must parse as a long. Type 13
        // opens the web page with the logged-in user's id, not the row's. Every other type opens
        // the community post.
        if (data.getType()==10||data.getType()==11||data.getType()==12){
           SongOrderDetailActivity.start(this, Long.parseLong(data.getDynamicId()));
        }else if (data.getType()==13){
            Intent intent = new Intent(this, HouseWebviewActivity.class);
            intent.putExtra("targetId",MyApplication.getInstance().getUserInfo().getUserId());
            startActivity(intent);

        }
        else {
            CommunityDetailActivity.start(this, data.getDynamicId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InteractData data = (InteractData) adapter.getItem(position);
        // A position without an item does nothing.
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reply:
                // Song-order replies pass selfId as a long, or 0 when it is empty or null.
                if (data.getType()==10||data.getType()==11||data.getType()==12){
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newSongOrderCommentInstance(true,
                            Long.parseLong(data.getDynamicId()), StringUtils.isEmptyOrNull(data.getSelfId()) ? 0 : Long.parseLong(data.getSelfId()),
                          data.getUserBox().getNickname());
                    commentDialogFragment.setGrabCallback(this);
                    commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                }else {
                    //回复帖子或属于帖子的动态
                    String dynamicId = data.getDynamicId(), dynamicDetailId = data.getDynamicDetailId();
                    // Defaults reply to the post itself with type 1. Type 3 replies to targetId
                    // with type 2, and types 4, 5, 7, 8 and 9 reply to selfId with type 2 and no
                    // detail id; for example, type 5 gives dynamicId = selfId, commentType = 2,
                    // dynamicDetailId = null.
                    int commentType = 1;
                    if (data.getType() == 3) {
                        dynamicId = data.getTargetId();
                        commentType = 2;
                    } else if (data.getType() == 4 || data.getType() == 5 || data.getType() == 7 || data.getType() == 8 || data.getType() == 9) {
                        //二级回复互动
                        dynamicId = data.getSelfId();
                        commentType = 2;
                        dynamicDetailId = null;
                    }
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newCommentInstance(dynamicId, commentType, 0, dynamicDetailId,
                            data.getUserBox().getNickname(), data.getUserId(), data.getUserBox().getSex());
                    commentDialogFragment.setGrabCallback(this);
                    commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");

                }
                break;
            case R.id.layout_avatar:
                UserHomepageActivity.startFrom(this, data.getUserId(),5);
                break;
            case R.id.layout_voice:
                // remark is JSON whose commentContent holds the clip URL; the literal text "null"
                // means there is no clip, and the tap is ignored.
                RemarkData remarkData = new Gson().fromJson(data.getRemark(), RemarkData.class);
                if ("null".equals(remarkData.getCommentContent())) {
                    return;
                }
                LottieAnimationView lottieAnimationView = view.findViewById(R.id.iv_voice);
                ImageView imageViewControlIcon = view.findViewById(R.id.iv_voice_control);
                // Tapping the playing row pauses it, and tapping it again replays it from the
                // start. Tapping another row, say row 4 while row 2 plays, makes playVoice stop
                // row 2, restore its icon through the saved views and prepare row 4.
                if (mediaPlayer != null && playingPosition == position) {
                    if (mediaPlayer.isPlaying()) {
                        //暂停播放语音
                        pauseVoiceIfPlaying();
                    } else {
                        //开始播放语音
                        playingPosition = position;
                        String url = remarkData.getCommentContent();
                        playVoice(url, lottieAnimationView, imageViewControlIcon);
                    }
                } else {
                    //开始播放语音
                    playingPosition = position;
                    String url = remarkData.getCommentContent();
                    playVoice(url, lottieAnimationView, imageViewControlIcon);
                }
                break;
        }

    }

    /**
     * Restores the play icon and releases the sensor binder, but does not stop the player itself.
     * The icon is only restored once showVoicePlaying has run.
     */
    public void resetVoicePlayer() {
        if (voiceAnimationView != null && voiceAnimationView.isAnimating()) {
            voiceAnimationView.cancelAnimation();
        }
        if (voiceControlView != null) {
            voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
        }

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a presenter no page can load, so the screen closes.
        if (presenter == null) {
            finish();
            return;
        }
        presenter.loadInteracts();
    }

    @Override
    protected void onDestroy() {
        // The binder is released before the player; nulling the player also stops any pending
        // delayed prepare from playVoice.
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the clip and restores its row; it does not resume on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseVoiceIfPlaying();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            ImChatManager.getInstance().getCache().getFilter();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGrabbed(GrabData data) {
        // Called back by the reply dialog after a reply succeeds.
        showToast("回复成功～");
    }

    @Override
    public void showInteracts(List<InteractData> interacts) {
        // An empty page ends loading without touching the rows, so on the first load the empty
        // view set in initView stays visible. Otherwise page 1 replaces the rows, later pages
        // append, and loadMoreComplete lets the next load trigger.
        if (interacts.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            if (presenter.getPage() == 1) {
                adapter.setNewData(interacts);
            } else {
                adapter.addData(interacts);
            }
            adapter.loadMoreComplete();
        }
    }
}
