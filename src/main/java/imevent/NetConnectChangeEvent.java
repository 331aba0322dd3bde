package imevent;

/**
 * Posted when the network connection of the push service goes on or off.
 */
public class NetConnectChangeEvent {
    private final boolean connected;

    public NetConnectChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
