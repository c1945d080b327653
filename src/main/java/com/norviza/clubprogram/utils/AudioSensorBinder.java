package com.norviza.clubprogram.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ties a voice player to the proximity sensor: while the player plays and the phone is held to
 * the ear, sound goes to the earpiece; away from the ear it goes back to the loudspeaker.
 */
public class AudioSensorBinder implements SensorEventListener {

    private final MediaPlayer mediaPlayer;
    private final SensorManager sensorManager;
    private final Sensor proximitySensor;
    private final AudioManager audioManager;
    private boolean registered;

    public AudioSensorBinder(AppCompatActivity activity, MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Starts following the sensor; call before playback starts. */
    public void register() {
        if (registered || proximitySensor == null) {
            return;
        }
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        registered = true;
    }

    /** Stops following the sensor and puts the sound back on the loudspeaker. */
    public void release() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
        toSpeaker();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean near = event.values[0] < proximitySensor.getMaximumRange();
        if (near && isPlaying()) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        } else {
            toSpeaker();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void toSpeaker() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    private boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
