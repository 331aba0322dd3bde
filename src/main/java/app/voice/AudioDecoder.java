package app.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays one voice file (16-bit mono PCM in a WAV file, as AudioRecorder writes it) on the calling
 * thread. Playback ends at the end of the file or when the thread is interrupted; either way the
 * handler then gets one message.
 */
public class AudioDecoder {
    public static final int SAMPLE_RATE = 8000;
    private static final int HEADER_SIZE = 44;

    private final File file;
    private final Handler handler;

    public AudioDecoder(File file, Handler handler) {
        this.file = file;
        this.handler = handler;
    }

    /**
     * The 44-byte header of a WAV file holding dataLength bytes of 16-bit mono PCM.
     */
    public static byte[] wavHeader(int dataLength, int sampleRate) {
        byte[] h = new byte[HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, 1);
        putInt(h, 24, sampleRate);
        putInt(h, 28, sampleRate * 2);
        putShort(h, 32, 2);
        putShort(h, 34, 16);
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        putShort(b, off, v);
        putShort(b, off + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
    }

    public void decode() throws IOException {
        InputStream in = new FileInputStream(file);
        AudioTrack track = null;
        try {
            byte[] header = new byte[HEADER_SIZE];
            if (in.read(header) != HEADER_SIZE) {
                return;
            }
            int sampleRate = (header[24] & 0xff) | (header[25] & 0xff) << 8 | (header[26] & 0xff) << 16 | (header[27] & 0xff) << 24;
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            track.play();
            byte[] buffer = new byte[bufferSize];
            int read;
            while (!Thread.currentThread().isInterrupted() && (read = in.read(buffer)) > 0) {
                track.write(buffer, 0, read);
            }
        } finally {
            in.close();
            if (track != null) {
                track.stop();
                track.release();
            }
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
