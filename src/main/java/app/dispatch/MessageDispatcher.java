/*
 * Collapses incoming chat messages into one system notification whose text counts the messages not
 * yet seen. notifyMessage asks ImChatManager's filter, raises the shared counter and reposts under
 * one fixed id. clear and the chat entry methods reset the counter and remove the notification.
 */
package app.dispatch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daltelix.chat.AdapterMessage;

import app.chat2.ImChatManager;

/**
 * 新消息通知：收到的消息合成一条系统通知，显示未看的条数；进入聊天页时取消。
 */
public class MessageDispatcher {

    private static final String CHANNEL_ID = "chat_message";
    /**
     * One fixed id, so each post replaces the previous notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final NotificationManager manager;
    /**
     * Guarded by the instance lock in notifyMessage and clear.
     */
    private int count = 0;

    public MessageDispatcher(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0, and creating an existing channel id
        // again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public ImChatManager.MessageFilter getFilter() {
        return ImChatManager.getInstance().getFilter();
    }

    public synchronized void notifyMessage(AdapterMessage message) {
        ImChatManager.MessageFilter filter = getFilter();
        // A null filter lets every message through.
        if (filter != null && !filter.allowNotification(message)) {
            return;
        }
        // After three allowed messages with no clear in between, count is 3 and the text reads
        // "你收到了3条新消息"; at a count of 1 it uses the single-message wording.
        count++;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(count == 1 ? "你收到了一条新消息" : "你收到了" + count + "条新消息")
                .setAutoCancel(true);
        // Without a launch intent the notification still shows, but tapping it opens nothing.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 进入聊天页（长 id）
     */
    public void enterChat(long userId) {
        // The user id is ignored: entering any chat clears the whole counter and the notification.
        clear();
    }

    public void enterChatById(int userId) {
        enterChat(userId);
    }

    /**
     * Like enterChat, remove and refresh ignore any id and clear everything.
     */
    public void remove(long userId) {
        clear();
    }

    public void refresh() {
        clear();
    }

    public synchronized void clear() {
        count = 0;
        manager.cancel(NOTIFICATION_ID);
    }
}
