/*
 * Checks whether the microphone can be opened by briefly starting and then stopping a 44.1 kHz,
 * 16-bit stereo recording. The public static fields hold those settings, and bufferSize keeps the
 * last minimum size computed.
 */
package app.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class MicrophoneChecker {
    public static int audioSource=MediaRecorder.AudioSource.MIC;
    public static int sampleRate=44100;
    public static int channelConfig=AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat=AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize=0;
    static public  boolean isMicrophoneAvailable(Context  context){
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // A negative result is an error code from getMinBufferSize, meaning these settings cannot
        // be used.
        if (bufferSize < 0) {
            return false;
        }
        AudioRecord audioRecord = new AudioRecord( audioSource,sampleRate,channelConfig,
                audioFormat, bufferSize);
        try{
            audioRecord.startRecording();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        // A start that throws and a start that leaves the recorder idle both count as unavailable;
        // the recorder is released on both paths.
        if(audioRecord.getRecordingState()!= AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;

    }

}
