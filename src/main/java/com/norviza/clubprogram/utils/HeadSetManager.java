/*
 * Receives wired-plug and Bluetooth headset connection broadcasts and passes each resulting state
 * code to every registered listener. getHeadsetState polls AudioManager first, then the default
 * Bluetooth adapter. onReceive takes the state from the broadcast for the headset kind that
 * changed and polls for the other kind. Listeners live in a plain ArrayList and are called in the
 * order they were added.
 */
package com.norviza.clubprogram.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 有线耳机与蓝牙耳机状态广播接收者
 */
public class HeadSetManager extends BroadcastReceiver {

    /**
     * Listeners and callers compare against these codes: -1 for none, 1 for wired, 2 for
     * Bluetooth.
     */
    public static int HEADSET_NONE = -1;
    public static int HEADSET_WIRED = 1;
    public static int HEADSET_BLUETOOTH = 2;
    /**
     * Duplicates are allowed: a listener added twice is notified twice.
     */
    private List<HeadSetListener> listeners = new ArrayList<>();

    private HeadSetManager() {}

    /**
     * Listeners must not add or remove listeners inside the callback, because the for-each loop
     * would throw ConcurrentModificationException.
     */
    private void notifyListeners(int headsetState) {
        if (listeners != null && !listeners.isEmpty()) {
            for (HeadSetListener headSetListener : listeners) {
                headSetListener.onHeadsetStateChanged(headsetState);
            }
        }
    }

    /**
     * 获取当前耳机的状态
     */
    public int getHeadsetState(AudioManager audioManager) {
        if (audioManager == null) {
            return HEADSET_NONE;
        }
        // A wired headset takes priority, so WIRED is returned even when a Bluetooth headset is
        // also connected.
        if (audioManager.isWiredHeadsetOn()) {
            //表示插有线耳机
            return HEADSET_WIRED;
        }
        //表示有蓝牙耳机
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth.
        if (adapter == null) {
            return HEADSET_NONE;
        }
        // The -1 sentinel cannot collide with a profile state, because those run from 0 to 3.
        int checkBluetooth = -1;
        if (adapter.isEnabled()) {
            int a2dp = adapter
                    .getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter
                    .getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter
                    .getProfileConnectionState(BluetoothProfile.HEALTH);
            // Any one connected profile counts; for example, A2DP disconnected but HEADSET
            // connected still gives HEADSET_BLUETOOTH.
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                // 蓝牙耳机可用
                checkBluetooth = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                // 蓝牙耳机可用
                checkBluetooth = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                // 蓝牙耳机可用
                checkBluetooth = health;
            }
        }
        if (checkBluetooth != -1) {
            return HEADSET_BLUETOOTH;
        }
        return HEADSET_NONE;
    }

    public void addListener(HeadSetListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * 頭戴是否可用
     */
    public boolean isHeadsetConnected(AudioManager audioManager) {
        int headsetState = getHeadsetState(audioManager);
        // Returns false for HEADSET_NONE, including when audioManager is null.
        return headsetState == HEADSET_WIRED || headsetState == HEADSET_BLUETOOTH;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // 蓝牙耳机连接状态发生变化
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            // CONNECTING and DISCONNECTING are also reported as Bluetooth; only DISCONNECTED or a
            // missing extra (-1) falls back to polling for a wired headset.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING || state == BluetoothProfile.STATE_DISCONNECTING) {
                // 蓝牙耳机已经连接
                notifyListeners(HEADSET_BLUETOOTH);
            } else if (getHeadsetState(audioManager) == HEADSET_WIRED) {
                // 有线耳机已经连接
                notifyListeners(HEADSET_WIRED);
            } else {
                // 耳机已经断开
                notifyListeners(HEADSET_NONE);
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
            //为0表示断开
            if (intent.getIntExtra("state", 0) == 0) {
                if (getHeadsetState(audioManager) == HEADSET_BLUETOOTH) {
                    // 此时表示蓝牙耳机连接着
                    notifyListeners(HEADSET_BLUETOOTH);
                } else {
                    // 此时表示耳机已经断开
                    notifyListeners(HEADSET_NONE);
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                // 有线耳机已经连接
                notifyListeners(HEADSET_WIRED);
            }
        }
    }

    public void removeListener(HeadSetListener listener) {
        if (listeners != null) {
            // Removes only the first occurrence, so a listener added twice stays registered once.
            listeners.remove(listener);
        }
    }

    public interface HeadSetListener {
        /**
         * Called on the thread running onReceive, which is the main thread unless the receiver was
         * registered with a Handler.
         */
        void onHeadsetStateChanged(int headsetState);
    }

}
