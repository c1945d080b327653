/*
 * Auto-plays one video in a RecyclerView feed once scrolling stops. The visible range comes from
 * updateVisibleRange or scheduleVisibilityCheck, and playCenteredVideo picks the first fully
 * visible player, or sometimes the one in the next child. If that player's state is 0 or 7, a
 * delayed task is queued, and at most one such task is tracked at a time. When it runs, the task
 * starts playback only if the player's vertical center lies between topBound and bottomBound on
 * screen.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import playback.PlaybackGate;

public class VisibleVideoHelper {
    private int firstVisiblePosition=-1;
    private int lastVisiblePosition=0;
    private int visibleCount=0;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the helper must
     * be created on a thread that has one, such as the main thread.
     */
    private Handler handler=new Handler();
    /**
     * topBound and bottomBound are screen y coordinates in pixels, compared with
     * getLocationOnScreen.
     */
    private int videoViewId,topBound,bottomBound;
    private DelayedPlayTask pendingCheck;

    public VisibleVideoHelper(int videoViewId, int topBound, int bottomBound) {
        this.videoViewId=videoViewId;
        this.topBound=topBound;
        this.bottomBound=bottomBound;
    }

    private void startPlayback(GSYBaseVideoPlayer target, Context context){
        target.W();
    }


    /**
     * Removes only the tracked delayed play task; runnables posted by scheduleVisibilityCheck are
     * not affected.
     */
    public void cancelPendingCheck() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    private class DelayedPlayTask implements Runnable {
        GSYBaseVideoPlayer player;
        public DelayedPlayTask(GSYBaseVideoPlayer player) { this.player = player; }
        @Override
        public void run() {
            if(player!=null){
                int[] location=new int[2];
                player.getLocationOnScreen(location);
                // For example, a player whose top is at screen y 500 and whose height is 400 has
                // its center at 700, so it plays if topBound ≤ 700 ≤ bottomBound.
                int h=player.getHeight()/2;
                // only play when the player's vertical center lies within the bounds
                if((location[1]+h>=topBound && location[1]+h<=bottomBound)){
                    startPlayback(player, player.getContext());
                }
            }
        }
    }

    /**
     * An update whose first position equals the stored one is ignored entirely, so a change only
     * in the last position or the count is not recorded.
     */
    public void updateVisibleRange(RecyclerView recyclerView, int start, int end, int count){
        if(firstVisiblePosition == start) return;
        firstVisiblePosition=start;
        lastVisiblePosition=end;
        visibleCount=count;
    }

    public void onScrollStateChanged(RecyclerView recyclerView,int scrollState){
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so selection runs only when scrolling has stopped.
        if (scrollState==0){
            playCenteredVideo(recyclerView);
        }
    }

    void playCenteredVideo(RecyclerView recyclerView){
        if(recyclerView==null) return;
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // randomly take the item after the first fully visible one
        double random= Math.random();
        // When lastDirection is 1, the player in the next child is used instead, provided that
        // child index is still below visibleCount.
        int lastDirection=0;
        if (random>0.5){
            lastDirection=1;
        }
        GSYBaseVideoPlayer tmpPlayer1=null;
        boolean lastEnterDir=false;
        // Indices are positions among the layout manager's attached children, not adapter
        // positions. The loop stops at the first player whose local visible rect spans its full
        // height, whether or not that player is then queued.
        for (int i=0;i<visibleCount;i++){
            if(layoutManager.getChildAt(i)!=null && layoutManager.getChildAt(i).findViewById(videoViewId)!=null){
                GSYBaseVideoPlayer player=layoutManager.getChildAt(i).findViewById(videoViewId);
                Rect rect=new Rect();
                player.getLocalVisibleRect(rect);
                int vh=player.getHeight();
                if(rect.top==0 && rect.bottom==vh){
                    if(lastDirection==1 && i+lastDirection<visibleCount ){
                        player=layoutManager.getChildAt(i+lastDirection).findViewById(videoViewId);
                        Rect rect2 = new Rect();
                        player.getLocalVisibleRect(rect2);
                    }
                    // Only a player in state 0 or 7 is queued; any other state leaves tmpPlayer1
                    // null, and nothing is scheduled.
                    if(player.getCurrentPlayer().getCurrentState()==0 || player.getCurrentPlayer().getCurrentState()==7){
                        tmpPlayer1=player;
                        lastEnterDir=true;
                    }
                    break;
                }
            }
        }
        if(tmpPlayer1!=null && lastEnterDir){
            PlaybackGate.prepare();

            // A pending task is always removed here; a new one is posted only when the chosen
            // player differs from the pending task's player.
            if (pendingCheck != null) {
                GSYBaseVideoPlayer pendingPlayer = pendingCheck.player;
                handler.removeCallbacks(pendingCheck);
                pendingCheck = null;

                if (pendingPlayer == tmpPlayer1) {
                    return;
                }
            }

            pendingCheck = new DelayedPlayTask(tmpPlayer1);
            // The on-screen bounds check runs 400 ms later, against the player's position at that
            // moment rather than at scheduling time.
            handler.postDelayed(pendingCheck, 400);
        }
    }

    /**
     * Unlike updateVisibleRange, this stores the range unconditionally, then runs the selection
     * after delayPayload ms. This posted runnable is not tracked, so cancelPendingCheck does not
     * remove it.
     */
    public void scheduleVisibilityCheck(RecyclerView rv, long delayPayload,int first, int last, int count) {
        firstVisiblePosition = first;
        lastVisiblePosition = last;
        visibleCount = count;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playCenteredVideo(rv);
            }
        }, delayPayload);
    }

}
