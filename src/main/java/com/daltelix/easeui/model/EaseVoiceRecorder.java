/*
 * Wraps one MediaRecorder at a time. startRecording releases any running one, opens a new AMR file
 * in the voice directory and starts a background thread that reports the level. stopRecoding or
 * discardRecording ends the recording, and discardRecording also deletes the file. isRecording and
 * the recorder field are what the level thread polls to know when to quit.
 */
package com.daltelix.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.daltelix.chat.AdapterClient;
import com.daltelix.util.AdapterPathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message (AMR) into the user's voice directory. While recording, the volume level
 * 0..2 is sent to the handler as msg.what every 100 ms.
 */
public class EaseVoiceRecorder {

    private final Handler handler;
    private MediaRecorder recorder;
    private volatile boolean isRecording = false;
    private long startTime;
    private String voiceFileName;
    private File file;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public String startRecording(Context context) throws IOException {
        // A recording still in progress is discarded first, with its file; a recording already
        // ended by stopRecoding keeps its file, since recorder is null by then.
        discardRecording();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        // The name is the current user id with a fixed prefix removed, plus the current time in
        // ms, so each start writes a new file.
        voiceFileName = AdapterClient.getInstance().getCurrentUser().replace("co.user.", "") + System.currentTimeMillis() + ".amr";
        file = new File(AdapterPathUtil.getInstance().getVoicePath(), voiceFileName);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        isRecording = true;
        startTime = System.currentTimeMillis();
        // The thread keeps its own reference and quits once recording stops or the field points at
        // another recorder, so a restart never leaves an old thread posting levels.
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording && current == recorder) {
                    int amplitude;
                    try {
                        amplitude = current.getMaxAmplitude();
                    } catch (IllegalStateException e) {
                        break;
                    }
                    // Level is amplitude*3/32768, capped at 2: 5000 gives 0, 12000 gives 1, 30000
                    // gives 2.
                    handler.sendEmptyMessage(Math.min(2, amplitude * 3 / 32768));
                    SystemClock.sleep(100);
                }
            }
        }).start();
        return file.getAbsolutePath();
    }

    public void discardRecording() {
        if (recorder != null) {
            isRecording = false;
            try {
                // stop throws when nothing has been captured yet; the exception is ignored so that
                // release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
            if (file != null && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Returns the length in seconds, or 401 when nothing was recorded (no microphone permission).
     */
    public int stopRecoding() {
        // Returns 0 when no recording is running.
        if (recorder == null) {
            return 0;
        }
        isRecording = false;
        recorder.stop();
        recorder.release();
        recorder = null;
        if (file == null || !file.isFile() || file.length() == 0) {
            return 401;
        }
        // Whole seconds, rounded down: 3500 ms since start gives 3.
        return (int) (System.currentTimeMillis() - startTime) / 1000;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
