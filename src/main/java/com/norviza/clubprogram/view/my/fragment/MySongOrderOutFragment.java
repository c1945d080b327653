/*
 * Lists the current user's song orders of one type, page by page, and plays each order's recording
 * on tap. The presenter owns the page index: showSongOrders replaces the rows on page 1, appends
 * on later pages, and ends paging on an empty page. One MediaPlayer is created lazily and reused,
 * and playingPosition marks which row shows the playing state; stopPlayback resets the player, the
 * row flag and the sensor binder together. For type 1, a RefreshHandler redraws the whole list
 * every second while page 1 has rows.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.adapter.MySongOrderOutAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SongOrderOutPresenter;
import app.presenter.SongOrderOutView;

import app.util.MediaCacheProvider;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;

public class MySongOrderOutFragment extends BaseMvpFragment<SongOrderOutPresenter> implements SongOrderOutView {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private MySongOrderOutAdapter adapter;

    /**
     * The order type; the code gives 1 the one-second redraw tick and makes 2 clear the red point
     * when the view is set up.
     */
    private int orderType;

    /**
     * Stores the type both in the field and in the arguments, so initView reads the same value
     * after either constructor.
     */
    public MySongOrderOutFragment(int orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the type back from the arguments. */
    public MySongOrderOutFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_song_order_out;
    }

    @Override
    protected SongOrderOutPresenter createPresenter() {
        return new SongOrderOutPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Overwrites the field from the arguments, which is the only source of the type after the
        // system recreates the fragment.
        orderType = getArguments().getInt("orderType");
        adapter = new MySongOrderOutAdapter(R.layout.item_my_song_order_out, orderType);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Asks the presenter for more rows of the same type; which page comes next is decided by
        // the presenter's page index, not here.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadSongOrders(orderType);
            }
        }, recycleView);
        // Cancels any pending redraw tick before resetting to page 1; showSongOrders schedules a
        // new tick for type 1 once the first page arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgress("");
                refreshHandler.cancelRefresh();
                presenter.setPageIndex(1);
                presenter.loadSongOrders(orderType);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item means the position no longer maps to a row, so the tap is ignored.
                SongOrderOutBean songOrderOutBean = (SongOrderOutBean) adapter.getItem(position);
                if (songOrderOutBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_avatar:
                        UserHomepageActivity.startFrom(getActivity(), String.valueOf(songOrderOutBean.getSingerUserId()), 10);
                        break;
                    case R.id.layout_voice:
                        //点唱录音播放
                        togglePlay(position);
                        break;

                    // The singer's id is passed for both id parameters; a completed send does
                    // nothing here, and an insufficient balance opens the recharge dialog as a
                    // child of this fragment.
                    case R.id.tv_gift:
                        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstanceFrom(String.valueOf(songOrderOutBean.getSingerUserId()), String.valueOf(songOrderOutBean.getSingerUserId()), 1, true, 10);
                        giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                            @Override
                            public void onGiftSendComplete(GiftTemplateData templateData, int count, GiftSendData giftSendData) {

                            }

                            @Override
                            public void onBalanceInsufficient() {
                                //展示充值dialog
                                new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                            }
                        });
                        giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                        break;
                }
            }
        });
        // Focus changes are ignored, so losing audio focus does not pause or stop the player by
        // itself.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        // Built once for API 26 and later; requestAudioFocus and abandonAudioFocus must use this
        // same request object, while older versions pass the listener directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果当前Android系统大于或等于8.0
            audioFocusRequest = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }

        // Must exist before any refresh, page load or onDestroy, since all of them call
        // cancelRefresh or scheduleRefresh on it.
        this.refreshHandler = new RefreshHandler();

        if (orderType == 2) {
            //清除点唱红点
            presenter.clearRedPoint();
        }
    }


    /**
     * Clears both progress indicators and puts the load-more footer into its failed state; rows
     * already shown stay in the list.
     */
    @Override
    public void onSongOrderFailed(String msg) {
        dismissProgress();
        swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
        adapter.loadMoreFail();
    }

    @Override
    protected void loadData() {
        showProgress("");
        presenter.loadSongOrders(orderType);
    }

    /**
     * Example: a type-1 page 1 with 5 rows stops playback, schedules the tick, replaces the rows
     * and completes load-more. An empty page 2 only ends load-more, so earlier rows stay.
     */
    @Override
    public void showSongOrders(List<SongOrderOutBean> beans) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Page 1 replaces the rows, so a row still playing is stopped while its position holds.
        if (presenter.getPageIndex() == 1) {
            stopPlayback();
        }
        // An empty page ends paging. On the first page it also empties the list and, for type 1,
        // stops the tick.
        if (beans.isEmpty()) {
            adapter.loadMoreEnd();
            if (presenter.getPageIndex() == 1) {
                adapter.setNewData(new ArrayList<>());
            }
            if (presenter.getPageIndex() == 1 && orderType == 1) {
                refreshHandler.cancelRefresh();
            }
        } else {
            if (presenter.getPageIndex() == 1) {
                if (orderType == 1) {
                    refreshHandler.scheduleRefresh();
                }
                adapter.setNewData(beans);
            } else {
                adapter.addData(beans);
            }
            adapter.loadMoreComplete();
        }
    }

    /**
     * Releases in order: the EventBus registration if present, the sensor binder, then the player
     * after dropping focus, and finally the redraw tick, all before the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        refreshHandler.cancelRefresh();
        super.onDestroy();
    }


    /**
     * Leaving the page silences any recording and clears its row's playing flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * -1 means no row is playing; otherwise it is the adapter position whose bean carries the
     * playing flag.
     */
    private int playingPosition = -1;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private AudioSensorBinder audioSensorBinder;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioFocusRequest audioFocusRequest;

    /**
     * 点唱录制播放和停止
     * @param position 点唱列表的位置
     */
    private void togglePlay(int position) {
        // Example: with row 2 playing, tapping row 5 clears row 2's flag, sets playingPosition to
        // 5, flags row 5 and starts its recording; tapping row 5 again only stops it.
        if (position == playingPosition) {
            stopPlayback();
        } else {
            stopPlayback();
            playingPosition = position;
            setItemPlaying(position, true);
            playSong(adapter.getItem(playingPosition).getSongRecording());
        }
    }

    /**
     * 播放
     * @param url 点唱的录音链接
     */
    private void playSong(final String url) {
        // The player is fed the proxy URL that the cache provider returns for the recording, not
        // the recording URL itself.
        final Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));
        // A new binder is made for every playback, before prepareAndPlay registers it, and
        // stopPlayback releases and nulls it. The cast requires the host activity to be an
        // AppCompatActivity.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) this.activity, mediaPlayer);
            prepareAndPlay(uri);
        } else if (mediaPlayer.isPlaying()) {
            //先停止这个播放器
            abandonAudioFocus();
            mediaPlayer.stop();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) this.activity, mediaPlayer);
            //500毫秒后再次播放下一个
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    prepareAndPlay(uri);
                }
            }, 500);
        } else {
            // The player exists but is idle or stopped, so reset returns it to the state in which
            // setDataSource is allowed again.
            mediaPlayer.reset();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) this.activity, mediaPlayer);
            prepareAndPlay(uri);
        }
    }


    /**
     * 准备并播放给定的uri。
     */
    private void prepareAndPlay(Uri uri) {
        // Registers the binder that playSong created for this playback.
        if (audioSensorBinder != null) {
            audioSensorBinder.register();
        }

        try {
            mediaPlayer.setDataSource(activity, uri);
            // Preparation is asynchronous; playback starts only in onPrepared, which fetches the
            // AudioManager on first use and requests focus before start.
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
            // Completion is handed to the UI thread. There stopPlayback finds the player not
            // playing, so it resets it and clears the row and binder.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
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
     * Does nothing until onPrepared has fetched the AudioManager; the grant result is not checked,
     * and start follows regardless.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Mirrors requestAudioFocus with the same API-level branch and the same request or listener,
     * and does nothing before the AudioManager exists.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Callable in any state, including with no player. It keeps the player object for reuse and
     * only releases the per-playback binder.
     */
    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            // Cancels a prepare still under way, so its onPrepared never starts playback.
            mediaPlayer.reset();
        }
        // The row flag is cleared while playingPosition still names that row; it is reset to -1
        // only afterwards.
        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        playingPosition = -1;
    }

    /**
     * 给点击的item设置播放状态
     * @param position 列表中的位置
     * @param isPlaying 是否正在播放
     */
    private void setItemPlaying(int position, boolean isPlaying) {
        // The position must be valid in the adapter; the bean's flag is changed in place, then
        // only that row is redrawn.
        adapter.getItem(position).setPlaying(isPlaying);
        adapter.notifyItemChanged(position);
    }

    private RefreshHandler refreshHandler;

    /**
     * Created on the main thread, so its messages run there. Each message redraws all rows and
     * posts the next one a second later, so the tick repeats until cancelRefresh removes the
     * pending message.
     */
    @SuppressLint("HandlerLeak")
    private class RefreshHandler extends Handler {
        private final int refreshWhat = 0;

        public void scheduleRefresh() {
            sendEmptyMessageDelayed(refreshWhat, 1000);
        }

        public void cancelRefresh() {
            removeMessages(refreshWhat);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == refreshWhat) {
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(refreshWhat, 1000);
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
