/*
 * getNetworkState reads the active network's capabilities from ConnectivityManager and maps them
 * to the NetworkState enum, and every boolean check derives from it. isGoodNetwork also looks up
 * the active network's reported downstream bandwidth when the state is MOBILE.
 */
package video.yixia.tv.lab.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The device's network state: connected or not, Wi-Fi or mobile.
 */
public final class NetworkUtils {

    /**
     * OFF also covers a missing context or connectivity service.
     */
    public enum NetworkState {
        OFF, WIFI, MOBILE
    }

    private NetworkUtils() {
    }

    /**
     * OFF without a validated-or-usable internet network, WIFI on Wi-Fi or Ethernet, else MOBILE.
     */
    public static NetworkState getNetworkState(Context context) {
        if (context == null) {
            return NetworkState.OFF;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetworkState.OFF;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // A network without the INTERNET capability, such as a local-only Wi-Fi, counts as OFF.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetworkState.OFF;
        }
        // Ethernet reports as WIFI, so callers treat wired links like Wi-Fi.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkState.WIFI;
        }
        return NetworkState.MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkState(context) != NetworkState.OFF;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkState(context) == NetworkState.WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * Good enough for large pictures: Wi-Fi, or a mobile network that the system does not mark
     * as metered-and-slow (no NOT_METERED but at least 1 Mbit/s down).
     */
    public static boolean isGoodNetwork(Context context) {
        NetworkState state = getNetworkState(context);
        // OFF gives false and WIFI gives true without further lookup; a null context stops here
        // because getNetworkState returns OFF for it.
        if (state != NetworkState.MOBILE) {
            return state == NetworkState.WIFI;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is looked up again, so if it changed since getNetworkState the
        // capabilities may be null and the result false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // The estimate is in kbps: 800 kbps is not good, 1500 kbps is.
        return capabilities != null && capabilities.getLinkDownstreamBandwidthKbps() >= 1000;
    }
}
