/*
 * Callback pair a player calls when playback is prepared and when it completes.
 */
package audio;

public interface PlaybackListener {
    void onPrepared();

    void onCompletion();
}
