/*
 * Lists the song orders a user has received, loading them page by page through the presenter and
 * letting each row's recording be played. Pull to refresh, an OK result from the recorder screen,
 * onSongsChanged and showSongError all reload from page 1; showSongs then replaces or appends rows
 * depending on the presenter's page index. One MediaPlayer is reused for all rows, playingIndex
 * names the row marked as playing, and audio focus and a sensor binder follow each playback. For
 * type 1 a RefreshTimer redraws the list every second while page 1 holds rows.
 */
package com.norviza.clubprogram.view.my.fragment;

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
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.adapter.MySongOrderInAdapter;
import com.norviza.clubprogram.view.my.activity.SongOrderRecorderActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SongOrderInPresenter;
import app.presenter.SongOrderView;

import app.util.MediaCacheProvider;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;

public class MySongOrderInFragment extends BaseMvpFragment<SongOrderInPresenter> implements SongOrderView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MySongOrderInAdapter adapter;

    private int type;

    private MediaPlayer mediaPlayer;

    /**
     * Adapter index of the row marked as playing, or -1 when none; togglePlay and stopPlayback
     * keep it in step with that row's playing flag.
     */
    private int playingIndex = -1;
    private RefreshTimer refreshTimer;
    /**
     * Built only on API 26 and later, the same versions on which requestAudioFocus and
     * abandonAudioFocus use it.
     */
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioManager audioManager;

    private AudioSensorBinder sensorBinder;

    /**
     * Stores the type in the arguments as well as the field, because initView overwrites the field
     * from the arguments.
     */
    public MySongOrderInFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the type back from the arguments. */
    public MySongOrderInFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_song_order_out;
    }

    @Override
    protected SongOrderInPresenter createPresenter() {
        return new SongOrderInPresenter();
    }

    @Override
    public void showLoadError(String message) {
        dismissProgress();
        swipeRefreshLayout.setRefreshing(false);
        showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    protected void initView() {
        super.initView();
        // Read without a default, so missing arguments give type 0.
        type = getArguments().getInt("type");
        adapter = new MySongOrderInAdapter(R.layout.item_my_song_order_in, type);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadSongOrders(type);
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgress("");
                // Stops the redraw timer before reloading; showSongs restarts it if page 1 comes
                // back with rows for type 1.
                refreshTimer.stopTimer();
                // Resetting to page 1 makes showSongs replace the rows instead of appending.
                presenter.setPageIndex(1);
                presenter.loadSongOrders(type);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SongOrderInBean item = (SongOrderInBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_voice:
                        togglePlay(position);
                        break;
                    case R.id.img_avatar:
                        UserHomepageActivity.startFrom(MySongOrderInFragment.this.getActivity(), String.valueOf(item.getUserId()), 10);
                        break;
                    case R.id.tv_cancel:
                        presenter.loadMoneyValue(item.getSongOrderId());
                        break;
                    // Request code 110 links the recorder screen to the reload in
                    // onActivityResult.
                    case R.id.tv_confirm:
                        SongOrderRecorderActivity.launchForResult(MySongOrderInFragment.this, item, 110);
                        break;
                }
            }
        });
        //1.定义焦点改变监听
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // The focus listener ignores every change; focus is only requested in onPrepared and
        // abandoned when playback stops.
        if (Build.VERSION.SDK_INT >= 26) {
            //2.新建焦点请求，并且设置属性
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
        // showSongs and the refresh listener call this timer without a null check, so it has to
        // exist before either runs.
        refreshTimer = new RefreshTimer();
        if (type == 1) {
            presenter.clearRedPoint();
        }
    }

    @Override
    public void showSongError(String message) {
        // Answers a song error by reloading from page 1 with the progress dialog shown, rather
        // than displaying the message.
        showProgress("");
        presenter.setPageIndex(1);
        presenter.loadSongOrders(type);
    }

    @Override
    protected void loadData() {
        showProgress("");
        presenter.loadSongOrders(type);
    }

    @Override
    public void showSongs(List<SongOrderInBean> list) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Page 1 replaces the rows, so a row still playing is stopped while its index holds.
        if (presenter.getPageIndex() == 1) {
            stopPlayback();
        }
        // An empty page ends load-more. On page 1 it also clears the rows and, for type 1, stops
        // the timer so an empty list is not redrawn.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            if (presenter.getPageIndex() == 1) {
                adapter.setNewData(new ArrayList<>());
            }
            if (presenter.getPageIndex() == 1 && type == 1) {
                refreshTimer.stopTimer();
            }
            return;
        }
        // Example: a refresh returning 5 rows with type 1 starts the timer and replaces the list;
        // a later page of 5 rows is appended after them.
        if (presenter.getPageIndex() == 1) {
            if (type == 1) {
                refreshTimer.startTimer();
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
    }

    private void togglePlay(int position) {
        // Tapping the playing row stops it. Tapping another row, say row 4 while row 2 plays,
        // first clears row 2's flag, then marks row 4 and plays its recording.
        if (position == playingIndex) {
            stopPlayback();
        } else {
            stopPlayback();
            playingIndex = position;
            setItemPlaying(position, true);
            String url = adapter.getItem(position).getSongRecording();
            playSong(url);
        }
    }

    private void requestAudioFocus() {
        // audioManager is first fetched in onPrepared, so nothing is requested before a playback
        // has prepared.
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void startPlayback(final Uri uri) {
        // The binder is registered before the source is set, so it is active during the
        // asynchronous prepare.
        if (sensorBinder != null) {
            sensorBinder.register();
        }
        try {
            mediaPlayer.setDataSource(activity, uri);
            // prepareAsync returns at once; playback begins in onPrepared, after focus is
            // requested.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }
                    requestAudioFocus();
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion work is posted to the UI thread because stopPlayback updates the
                    // adapter.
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

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private void stopPlayback() {
        // stop() is called only while playing, and focus is abandoned along with it. Any other
        // player is reset, which cancels a prepare still under way.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        if (playingIndex != -1) {
            setItemPlaying(playingIndex, false);
        }
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
        // Cleared last, after the old row's flag was reset through this index.
        playingIndex = -1;
    }

    private void playSong(String url) {
        // The recording URL is routed through the media cache's proxy, so the player reads from
        // the proxy address.
        final Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));
        // A new binder is made for every playback, before startPlayback registers it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
            startPlayback(uri);
        } else if (mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
            sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    startPlayback(uri);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
            startPlayback(uri);
        }
    }

    private void setItemPlaying(int index, boolean isPlaying) {
        // index must name a current adapter row, since its item is used directly; only that row is
        // redrawn.
        adapter.getItem(index).setPlaying(isPlaying);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used when opening the recorder screen; only an OK result reloads
        // page 1.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            showProgress("");
            presenter.setPageIndex(1);
            presenter.loadSongOrders(type);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when this fragment is actually registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
        // Focus is abandoned before the player is stopped and released, and the field is nulled so
        // nothing later reaches the released player.
        if (mediaPlayer != null) {
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes any pending tick so the timer no longer touches the adapter after destruction.
        refreshTimer.stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page silences playback and clears the playing row's flag.
        stopPlayback();
    }

    @Override
    public void onSongsChanged() {
        showProgress("");
        presenter.setPageIndex(1);
        presenter.loadSongOrders(type);
    }

    // Redraws the list every second while active
    private class RefreshTimer extends Handler {

        /**
         * Message code shared by every tick; messages with any other code go to Handler's default
         * handling.
         */
        private final int messageWhat = 0;

        public void startTimer() {
            // The first tick comes after 1000 ms. Each tick reposts itself, so redraws continue
            // until stopTimer. A pending tick is removed first, so a reload keeps one chain.
            removeMessages(messageWhat);
            sendEmptyMessageDelayed(messageWhat, 1000);
        }

        public void stopTimer() {
            removeMessages(messageWhat);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that built the timer; each tick redraws all rows,
            // then posts the next tick 1000 ms later.
            if (msg.what == messageWhat) {
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(messageWhat, 1000);
            } else {
                super.handleMessage(msg);
            }
        }
    }

}
