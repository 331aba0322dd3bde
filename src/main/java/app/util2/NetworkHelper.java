package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helper for querying the system connectivity service.
 */
public class NetworkHelper
{
    private ConnectivityManager connectivityManager;

    /**
     * Returns false when the connectivity service is unavailable, when there is no active network,
     * or when the active network is not connected.
     */
    public static boolean isNetworkAvailable(Context paramContext)
    {
        ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
        if (localConnectivityManager == null)
            return false;
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
    }

    public NetworkHelper(Context paramContext)
    {
        this.connectivityManager = ((ConnectivityManager)paramContext.getSystemService("connectivity"));
    }

    public boolean checkState()
    {
        this.connectivityManager.getNetworkInfo(this.connectivityManager.getActiveNetworkInfo().getType());
        return false;
    }
}
