/*
 * Runs as a started service that posts an ongoing call notification and moves itself to the
 * foreground while a voice, video or game call is active. onStartCommand reads the "name" and
 * "callType" extras and passes them to showCallNotification. That method registers the channel on
 * API 26+, picks the call activity the notification opens, and calls startForeground with id 1, so
 * a later start replaces the same notification. Binding is not offered.
 */
package com.norviza.clubprogram.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import shengyi.chat.app.R;

/**
 * 音视频通话时弹出通知栏,将服务置于前台运行
 */
public class ForegroundService extends Service {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through
        // startService-style starts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service return value requests a sticky restart, in which case the system may
        // deliver a null intent; no notification is posted then.
        if (intent != null){
            String title = intent.getStringExtra("name");
            // A missing extra defaults to 0, which opens the voice activity unless 0 equals one of
            // the game or video codes.
            int callType = intent.getIntExtra("callType",0);
            showCallNotification(title,callType);
        }

        return super.onStartCommand(intent, flags, startId);
    }

   //创建通知栏
    private void showCallNotification(String title,int callType){
        // Below API 26 the id stays empty, and NotificationCompat ignores the channel id on those
        // versions.
        String id = "";
        //android8.0以上需要通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = "call_kit_notification";
            String description = "连麦推送通道";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, description, importance);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Recreating a channel whose id already exists does not add a second channel, so this
            // may run on every start.
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent intent;
        // Both game call codes open GameCallActivity, only SINGLE_VIDEO_CALL opens
        // VideoCallActivity, and every other code opens VoiceCallActivity.
        if (callType == EaseCallType.GAME_CHAT_CALL.code || callType == EaseCallType.GAME_MATCH_CALL.code){
            intent = new Intent(this, GameCallActivity.class);
        }else if (callType == EaseCallType.SINGLE_VIDEO_CALL.code){
            intent = new Intent(this, VideoCallActivity.class);
        }else {
            intent = new Intent(this, VoiceCallActivity.class);
        }
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is needed for PendingIntents on apps targeting API 31+.
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, flag
               );
        // The content text checks only SINGLE_VIDEO_CALL, so game calls show the voice-call text.
        Notification notification = new NotificationCompat.Builder(this, id)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.icon_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentTitle(title)
                .setContentIntent(pi)
                .setContentText(callType == EaseCallType.SINGLE_VIDEO_CALL.code? "视频通话中":"语音通话中")
                .build();

        // API 29 adds the typed startForeground overload; the microphone type lets the call keep
        // using the microphone while the app is in the background.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(1, notification);
        }
    }
}
