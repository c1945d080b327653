/*
 * Lists the user's audio accost phrases from the presenter, lets the user add, delete and play
 * them, and in select mode hands a chosen phrase back to the host activity as a result. The
 * presenter's callbacks drive the list: a load fills it and the tips panel, and each successful
 * add or delete triggers a full reload. Playback runs through one shared MediaPlayer and one
 * remembered row index. togglePlay stops any current clip and marks the tapped row, then playAudio
 * readies the player, and startPlayback prepares it asynchronously and takes transient audio focus
 * once it is ready. stopPlayback undoes that state and runs on completion, on pause and before
 * each new clip.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.adapter.AccostSettingAudioAdapter;
import com.norviza.clubprogram.view.microphone.AddAccostAudioDialogFragment;

import java.util.ArrayList;

import app.dialog.CommonWarningDialog;

import org.greenrobot.eventbus.EventBus;

import app.presenter.AccostPresenter;
import app.presenter.AccostView;

import app.util.MediaCacheProvider;

import loadmore.LoadMoreFooterView;

import shengyi.chat.app.R;

/**
 * 搭讪语语音
 */
public class AccostSettingAudioFragment extends BaseMvpFragment<AccostPresenter> implements AccostView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_add_accost)
    TextView addAccost;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    private AccostSettingAudioAdapter adapter;
    /**
     * True when the host opened the screen as a picker; initView reads it back from the arguments
     * so it survives recreation.
     */
    private boolean selectMode;

    /**
     * Created on the first play and reused for later clips through reset; released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Replaced for each clip, and released by stopPlayback or onDestroy.
     */
    private AudioSensorBinder sensorBinder;
    private AudioFocusRequest audioFocusRequest;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Fetched lazily when the first clip is prepared; until then requestAudioFocus and
     * abandonAudioFocus return without doing anything.
     */
    private AudioManager audioManager;
    private int playingPosition = -1; // 当前播放的位置

    /**
     * The flag goes into the arguments as well as the field, because after recreation only the
     * arguments come back.
     */
    public AccostSettingAudioFragment(boolean select) {
        selectMode = select;
        Bundle args = new Bundle();
        args.putBoolean("selectMode", select);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the mode back from the arguments. */
    public AccostSettingAudioFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accost_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // The mode is taken from the arguments rather than the field, so a page rebuilt through
        // the no-argument constructor keeps its mode.
        selectMode = getArguments().getBoolean("selectMode");
        adapter = new AccostSettingAudioAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        // This view shows whenever showTemplates sets an empty list.
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything; showTemplates or showTemplateError then
                // stops the spinner.
                presenter.loadTemplates();
            }
        });

        // The picker click is wired only in select mode, so outside it a row tap does nothing
        // beyond its child views.
        if (selectMode){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AccostTemplateBean item = (AccostTemplateBean) adapter.getItem(position);
                    // Items with status 1 cannot be chosen: the tap is ignored and the screen
                    // stays open.
                    if (item.getStatus() == 1){
                        return;
                    }
                    Intent intent = new Intent();
                    // Type 2 tags the result as audio, and content is the same clip URL the list
                    // plays.
                    intent.putExtra("type", 2);
                    intent.putExtra("templateId", item.getAccostTemplateId());
                    intent.putExtra("content", item.getContent());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }


        addAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAccostAudioDialogFragment fragment = AddAccostAudioDialogFragment.newInstance();
                fragment.show(getChildFragmentManager(), "AddAccostAudioDialogFragment");
                // The dialog cannot be cancelled from outside. An upload hands back the stored
                // audio URL, which is added as type 2 and shown after onAddSuccess reloads.
                fragment.setCancelable(false);
                fragment.setUploadListener(new AddAccostAudioDialogFragment.AudioUploadListener() {
                    @Override
                    public void onAudioUploaded(String audioUrl) {
                        presenter.addTemplate(2, audioUrl, false);
                    }
                });
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccostTemplateBean item = (AccostTemplateBean) adapter.getItem(position);
                // A position with no item yields null, for example after a reload has shrunk the
                // list.
                if (item == null) {
                    return;
                }
                switch (view.getId()){
                    case R.id.layout_voice:
                        // 播放/停止音频
                        togglePlay(position);
                        break;
                    case R.id.img_accost_delete:
                        // Deletion waits for confirmation; success reloads through
                        // onDeleteSuccess, and failure shows the message through onDeleteFailed.
                        CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getContext(),
                                new CommonWarningDialog.CommonWarningListener() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteTemplate(item.getAccostTemplateId());
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确定删除该搭讪语？");
                        commonWarningDialog.setConfirmText("确定");
                        commonWarningDialog.show();
                        break;
                }
            }
        });
        addAccost.setVisibility(View.VISIBLE);
        addAccost.setText("点击添加搭讪语音");
        // The same listener object is used for the request built below and for the legacy request
        // and abandon calls, so abandoning matches what was requested.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // On API 26 and up, focus goes through this request object. Older versions use the
        // listener form in requestAudioFocus, so audioFocusRequest stays null there and is read
        // only behind the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioFocusRequest =
                    new  AudioFocusRequest .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setWillPauseWhenDucked(true)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(audioFocusListener)
                            .build();
        }
    }

    @Override
    protected void loadData() {
        presenter.loadTemplates();
    }

    @Override
    public void onDeleteFailed(String message) {
        showToast(message);
    }

    @Override
    public void showTemplateError(String e) {
        showToast(e);
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void showTemplates(AccostTemplateResultBean templates) {
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // A non-empty list is shown whole and load-more is ended at once, since all audio arrives
        // in one response; a null or empty list brings up the empty view.
        if (templates.getAudio() != null && templates.getAudio().size() != 0) {
            adapter.setNewData(templates.getAudio());
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();

        } else {
            adapter.setNewData(new ArrayList<>());
        }
        // Tips are cleared before rebuilding, otherwise each reload would append another copy.
        layoutTips.removeAllViews();
        if (templates.getAudioDescList() != null && templates.getAudioDescList().length > 0){
            for (String s : templates.getAudioDescList()) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_accost_tip, layoutTips, false);
                ((TextView) v.findViewById(R.id.tv_content)).setText(s);
                layoutTips.addView(v);
            }
        }
    }

    @Override
    public void onAddSuccess() {
        presenter.loadTemplates();
    }

    @Override
    public void onAddFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The sensor binder and the player are released here because stopPlayback keeps the player
        // for reuse.
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
        if(mediaPlayer != null){
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops any clip and clears the row's playing mark, so nothing plays
        // while the page is hidden.
        stopPlayback();
    }

    @Override
    public void onDeleteSuccess() {
        presenter.loadTemplates();
    }


    private void requestAudioFocus() {
        if(audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 根据路径播放
     * @param uri 播放地址
     */
    private void startPlayback(Uri uri){
        // The binder made in playAudio is registered before the clip is prepared.
        if(sensorBinder != null){
            sensorBinder.register();
        }
        try {
            // setDataSource works only on an idle player, so playAudio creates or resets the
            // player before calling here. Any exception is printed, and the row stays marked until
            // the next stopPlayback.
            mediaPlayer.setDataSource(activity,uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Focus is taken only once the clip is ready to start, not while it buffers.
                    if(audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }
                    requestAudioFocus();
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    // Cleanup runs on the UI thread because stopPlayback updates an adapter row.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            abandonAudioFocus();
                            stopPlayback();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭播放
     */
    private void stopPlayback() {
        // A playing player is stopped. Any other is reset, which also cancels a prepare still
        // under way, so its onPrepared never starts playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // The row mark is cleared before the index is forgotten; -1 means no row is playing.
        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }
        if(sensorBinder != null){
            sensorBinder.release();
            sensorBinder = null;
        }
        playingPosition = -1;
    }
    /**
     * 根据url播放音频
     */
    private void playAudio(String url){

        Uri uri;
        // The player reads the clip through the proxy URL the media cache provider returns for it,
        // not through the raw URL.
        uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));

        // A new sensor binder is made for each play, tied to the current player, before
        // startPlayback registers it.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            sensorBinder = new AudioSensorBinder((AppCompatActivity) activity,mediaPlayer);
            startPlayback(uri);
        }else {
            // A playing clip is stopped and the new one starts after a 500 ms delay; a stopped or
            // finished player is reset and started at once.
            if(mediaPlayer.isPlaying()){
                abandonAudioFocus();
                mediaPlayer.stop();
                sensorBinder = new AudioSensorBinder((AppCompatActivity) activity,mediaPlayer);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startPlayback(uri);
                    }
                },500);
            }else{
                mediaPlayer.reset();
                sensorBinder = new AudioSensorBinder((AppCompatActivity) activity,mediaPlayer);
                startPlayback(uri);
            }
        }
    }

    /**
     * Sets the bean's flag and redraws only that row, so the adapter can show the playing state; a
     * position with no item is ignored.
     */
    private void setItemPlaying(int position, boolean playing) {
        AccostTemplateBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setPlaying(playing);
        adapter.notifyItemChanged(position);
    }

    private void abandonAudioFocus() {
        if(audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Example: row 3 is playing. Tapping row 3 stops it and sets playingPosition to -1. Tapping
     * row 5 instead clears row 3 through stopPlayback, records 5, marks it, and plays its content
     * URL.
     */
    private void togglePlay(int position) {
        if (position == playingPosition) {
            // 停止播放
            stopPlayback();
        } else {
            stopPlayback();
            // 开始播放
            playingPosition = position;
            setItemPlaying(position, true);
            playAudio(adapter.getItem(position).getContent());
        }
    }

    @Override
    protected AccostPresenter createPresenter() {
        return new AccostPresenter();
    }
}
