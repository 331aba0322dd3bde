/*
 * Callback with one success and one failure signal, neither carrying data.
 */
package app.click;

public interface ResultCallback {
    void onCompleted();
    void onError();
}
