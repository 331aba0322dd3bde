/*
 * Plays an audio file through one shared instance: startPlay builds an AudioDecoder from the file
 * and handler, then starts a thread that calls decode on it. stopPlayer interrupts that thread and
 * drops its reference. The decoder and thread are fields shared by every call, so each startPlay
 * replaces the decoder the runnable reads.
 */
package app.im2;

import android.os.Handler;

import app.voice.AudioDecoder;

import java.io.File;

public class AudioPlayer {
    private AudioDecoder decoder=null;
    //一次播放线程
    private static Thread playerThread;
    private static AudioPlayer instance=new AudioPlayer();

    private AudioPlayer(){
    }

    public synchronized static AudioPlayer getInstance(){
        return instance;
    }

    /**
     * Reports only whether a thread reference is held; startPlay sets it and stopPlayer clears it.
     */
    public boolean isPlaying(){
        return playerThread!=null;
    }

    /**
     * 开始播放
     */
    public void startPlay(File file,Handler handler) {
        try {
            decoder = new AudioDecoder(file, handler);
            //播放
            PlaybackThread playbackThread = new PlaybackThread();
            // A thread still in NEW state is reused and started; any other state, or none, gets a
            // fresh thread.
            if(playerThread==null || playerThread.getState()!=Thread.State.NEW) {
                playerThread = new Thread(playbackThread);
            }
            playerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer(){
        try {
            if(playerThread!=null) {
                playerThread.interrupt();
                playerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放线程
     *
     */
    private class PlaybackThread extends Thread {

        @Override
        public void run() {
            try {
                if (decoder != null) {
                    decoder.decode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
