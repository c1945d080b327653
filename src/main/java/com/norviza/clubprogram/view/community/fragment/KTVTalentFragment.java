/*
 * Shows a paged, pull-to-refresh list of singers and lets the user play one singer's recording
 * inline, open their homepage or video, request a song, or report them. The presenter fetches the
 * page held in the page counter and calls back showSingerInfos or showError, which fill the
 * adapter and either advance the counter or leave it as it is. Playback runs togglePlaying, then
 * stopPlayback, then playRecording, then startPlayback, and playingPosition marks the single row
 * flagged as playing, or -1 for none. One MediaPlayer is reused across rows and released only in
 * onDestroy, while onPause and a new first page stop playback.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.community.adapter.KTVTalentAdapter;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.mvp.SingerListPresenter;
import app.mvp.SingerInfoView;

import app.dialog.RechargeNoticeDialog;

import app.util.MediaCacheProvider;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class KTVTalentFragment extends BaseMvpFragment<SingerListPresenter> implements SingerInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;

    private KTVTalentAdapter adapter;
    /**
     * Next page to request: reset to 1 on refresh and incremented only after a non-empty page
     * arrives, so a failed or empty load asks for the same page again.
     */
    private int page = 1;

    /**
     * Created on the first recording and reused afterwards through reset; released and cleared in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private AudioSensorBinder audioSensorBinder;
    private AudioManager audioManager;
    /**
     * The listener ignores every focus change; it is only handed to the focus request and the
     * abandon calls.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Built only on API 26 and above in initView; it stays null on older versions, where the
     * listener-based calls are used instead.
     */
    private AudioFocusRequest focusRequest;

    /**
     * Adapter position of the row shown as playing, or -1 when none; onPrepared checks it to
     * decide whether to start.
     */
    private int playingPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ktv_talent;
    }

    /**
     * Does nothing until audioManager has been fetched, which first happens in onPrepared.
     */
    private void requestFocus() {
        if (audioManager == null) {
            return;
        }
        // API 26 added AudioFocusRequest; older versions use the stream-based call with the same
        // transient gain.
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Expects the player in the idle state, either freshly created or just reset, because
     * setDataSource throws in any other state. Any exception here is logged and ends playback.
     */
    private void startPlayback(Uri uri) {
        try {
            mediaPlayer.setDataSource(activity, uri);
            // Preparation runs in the background, and start happens only in the prepared callback
            // below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The row was unmarked or the fragment paused while preparing, so nothing starts.
                    if (playingPosition == -1) {
                        return;
                    }
                    // The sensor binder for this recording is registered just before audio starts.
                    if (audioSensorBinder != null) {
                        audioSensorBinder.register();
                    }
                    if (audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }
                    requestFocus();
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stopPlayback updates an adapter row, so the cleanup is posted to the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            abandonFocus();
                            stopPlayback();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure nothing plays, so the row marker and binder are cleared just as on a
            // normal stop.
            stopPlayback();
        }
    }

    /**
     * Stops audio if it is playing, unmarks the current row, releases the sensor binder and sets
     * playingPosition to -1; with nothing playing it only clears that state.
     */
    private void stopPlayback() {
        // A player that is still preparing is not playing, so it is not stopped here; the -1 check
        // in onPrepared keeps it from starting.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonFocus();
            mediaPlayer.stop();
        }
        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        playingPosition = -1;
    }

    private void playRecording(String url) {
        // The URL goes through the media cache proxy, so the player reads the proxied address.
        final Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startPlayback(uri);
        } else {
            // A playing player is stopped first, and the reset and new data source follow 500 ms
            // later on a Handler.
            if (mediaPlayer.isPlaying()) {
                abandonFocus();
                mediaPlayer.stop();
                // Reuse the stopped player after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        startPlayback(uri);
                    }
                }, 500);
            } else {
                // reset returns a stopped or completed player to the idle state that startPlayback
                // requires.
                mediaPlayer.reset();
                startPlayback(uri);
            }
        }
        // A new binder is created for every recording and wraps the shared player. stopPlayback
        // and onDestroy call release() on it and drop the reference.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
    }

    /**
     * Flags the item and redraws only that row so the adapter can show its playing state.
     */
    private void setItemPlaying(int position, boolean playing) {
        adapter.getItem(position).setPlaying(playing);
        adapter.notifyItemChanged(position);
    }

    private void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Tapping the playing row stops it, and tapping another row stops the current one, then marks
     * and plays the new one. For example, with row 2 playing, tapping row 5 unmarks row 2, sets
     * playingPosition to 5 and plays row 5's recording.
     */
    private void togglePlaying(int position) {
        if (position == playingPosition) {
            stopPlayback();
        } else {
            stopPlayback();
            playingPosition = position;
            setItemPlaying(position, true);
            playRecording(adapter.getItem(position).getSongRecording());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new KTVTalentAdapter();
        // Tapping a row opens that user's homepage, while child views dispatch below to video,
        // playback, song request or report.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SingerInfoBean item = (SingerInfoBean) adapter.getItem(position);
                if (item == null)
                    return;
                UserHomepageActivity.startFrom(getActivity(), String.valueOf(item.getUserId()), 10);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SingerInfoBean item = (SingerInfoBean) adapter.getItem(position);
                if (item == null)
                    return;
                switch (view.getId()) {
                    case R.id.img_cover:
                        VideoActivity.startWithVideoUrlType(getActivity(), item.getSongList(), 0);
                        break;
                    case R.id.layout_voice:
                        togglePlaying(position);
                        break;
                    case R.id.tv_confirm:
                        // A user cannot request a song from themselves; the user ids are compared
                        // with equals.
                        if (item.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                            showToast("不能自己点唱");
                            return;
                        }
                        // Users with sex 1 and vip 0 get the recharge notice instead of the song
                        // dialog, and its callback opens the recharge dialog.
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1
                                && MyApplication.getInstance().getUserInfo().getVip() == 0) {
                            new RechargeNoticeDialog(getActivity(), this::showRechargeDialog).show();
                        } else {
                            // The user id must parse as a long, otherwise parseLong throws.
                            PubSongDialogFragment dialog = PubSongDialogFragment.newInstance(Long.parseLong(item.getUserId()), item.getSongList(), item.getSongOrderPrice());
                            dialog.show(getChildFragmentManager(), "PubSongDialogFragment");
                            dialog.setCancelable(false);
                            dialog.setListener(new PubSongDialogFragment.PublishListener() {
                                @Override
                                public void onPublishSuccess() {

                                }

                                @Override
                                public void onPublishFailed() {

                                }
                            });
                        }
                        break;
                    case R.id.tv_report:
                        ReportActivity.start(getActivity(), item.getUserId(), item.getSex(), item.getAvatar(),
                                item.getNickname(), item.getUserId(), 5);
                        break;
                    default:
                        break;
                }
            }

            // Declared on the anonymous listener so the notice dialog can take it as a method
            // reference.
            private void showRechargeDialog() {
                RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so showSingerInfos then replaces the rows instead
                // of appending.
                page = 1;
                adapter.loadMoreEnd(false);
                loadSingers();
            }
        });
        // Load-more requests the current page value, which already points past the last loaded
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSingers();
            }
        }, recyclerView);

        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // The request is built once and shared by requestFocus and abandonFocus.
        if (Build.VERSION.SDK_INT >= 26) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first load follows the same steps as a pull-to-refresh.
        page = 1;
        adapter.loadMoreEnd(false);
        loadSingers();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SingerListPresenter createPresenter() {
        return new SingerListPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // The page counter stays unchanged, so the next load asks for the same page again; only a
        // failed first page shows the empty view.
        if (page == 1)
            noDataLayout.setVisibility(View.VISIBLE);
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void showSingerInfos(List<SingerInfoBean> list) {
        // An empty page ends load-more. On page 1 it also clears the list and shows the empty
        // state.
        // A new first page replaces the rows, so playback of the old list ends first.
        if (page == 1)
            stopPlayback();
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            if (page == 1) {
                noDataLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>());
            }
        } else {
            // A non-empty page 1 replaces the rows and later pages append, and either way page
            // advances. For example, after pages 1 and 2 load, page is 3 and the next load-more
            // asks for page 3.
            if (page == 1) {
                noDataLayout.setVisibility(View.GONE);
                adapter.setNewData(list);
            } else
                adapter.addData(list);
            adapter.loadMoreComplete();
            page++;
        }
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
    }

    /**
     * The result comes back through showSingerInfos or showError.
     */
    public void loadSingers() {
        presenter.loadSingerInfos(page);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so a fragment that never registered skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            // Focus is given back, the player is stopped and released, and the field is cleared so
            // no later call reuses it.
            abandonFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any recording and unmarks its row, while the player object
        // stays for reuse.
        stopPlayback();
    }
}
