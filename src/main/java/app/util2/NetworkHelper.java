/*
 * Reports whether the device has a connected active network, using the system ConnectivityManager.
 * The static check looks the service up on each call, while an instance caches it in
 * connectivityManager.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper
{
    private ConnectivityManager connectivityManager;

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if (manager == null)
            return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // False when no network is active or the active one is not yet connected.
        return (networkInfo != null) && (networkInfo.isConnected());
    }

    public NetworkHelper(Context context)
    {
        this.connectivityManager = ((ConnectivityManager)context.getSystemService("connectivity"));
    }

    public boolean checkState()
    {
        this.connectivityManager.getNetworkInfo(this.connectivityManager.getActiveNetworkInfo().getType());
        return false;
    }
}
