package app.im2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.RandomAccessFile;

import app.util.DebugLog;
import app.voice.AudioDecoder;

/**
 * Records the microphone to a voice file (16-bit mono PCM in a WAV file, which AudioDecoder
 * plays) while recording is set. It sends the handler the volume (what 1, arg1 the peak
 * amplitude), and from ten seconds before the one-minute limit the seconds left (what 2), and
 * calls the callback with the file's path once the recording ends.
 */
public class AudioRecorder implements Runnable {
    private static final int MAX_SECONDS = 60;
    private static final int COUNTDOWN_SECONDS = 10;

    private final String filePath;
    private final Handler handler;
    private final Callback callback;
    private volatile boolean recording;
    private volatile long startTime;
    private volatile long stopTime;

    public AudioRecorder(String filePath, Handler handler, Callback callback) {
        this.filePath = filePath;
        this.handler = handler;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        if (recording) {
            startTime = System.currentTimeMillis();
            stopTime = 0;
        } else if (this.recording) {
            stopTime = System.currentTimeMillis();
        }
        this.recording = recording;
    }

    /**
     * Seconds from the start to the stop, or to now while still recording.
     */
    public float getRecordTime() {
        long end = stopTime > 0 ? stopTime : System.currentTimeMillis();
        return (end - startTime) / 1000f;
    }

    @Override
    public void run() {
        int sampleRate = AudioDecoder.SAMPLE_RATE;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5);
        AudioRecord record = null;
        RandomAccessFile out = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            out = new RandomAccessFile(filePath, "rw");
            out.setLength(0);
            out.write(AudioDecoder.wavHeader(0, sampleRate));
            record.startRecording();
            byte[] buffer = new byte[bufferSize];
            int dataLength = 0;
            boolean countdownSent = false;
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                    int peak = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                        peak = Math.max(peak, Math.abs(sample));
                    }
                    Message volume = handler.obtainMessage(1);
                    volume.arg1 = peak;
                    volume.sendToTarget();
                }
                if (!countdownSent && getRecordTime() >= MAX_SECONDS - COUNTDOWN_SECONDS) {
                    countdownSent = true;
                    Message countdown = handler.obtainMessage(2);
                    countdown.arg1 = COUNTDOWN_SECONDS;
                    countdown.sendToTarget();
                }
            }
            out.seek(0);
            out.write(AudioDecoder.wavHeader(dataLength, sampleRate));
        } catch (Exception e) {
            DebugLog.logWhenException("AudioRecorder", "录音异常", e);
            recording = false;
            return;
        } finally {
            try {
                if (record != null) {
                    if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        record.stop();
                    }
                    record.release();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.callback(filePath);
        }
    }
}
