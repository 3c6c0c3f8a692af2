// Stand-in for the carrier number-auth SDK's com.mobile.auth.common.SdkManager (a closed SDK): asks the
// system for a mobile-data network (to reach the carrier while on Wi-Fi) and tells the listener whether one
// was granted; release() gives the request back.
package com.mobile.auth.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public class SdkManager {

    public interface NetworkListener {
        void onNetworkResult(boolean granted, Network network);
    }

    private static final int REQUEST_TIMEOUT_MS = 10000;
    private static volatile SdkManager instance;

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /** url is the address the network is wanted for; the listener is told once, granted or not. */
    public synchronized void requestMobileNetwork(Context context, String url, final NetworkListener listener) {
        release();
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            listener.onNetworkResult(false, null);
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            private boolean told;

            @Override
            public void onAvailable(Network network) {
                tell(true, network);
            }

            @Override
            public void onUnavailable() {
                tell(false, null);
            }

            private void tell(boolean granted, Network network) {
                synchronized (this) {
                    if (told) {
                        return;
                    }
                    told = true;
                }
                listener.onNetworkResult(granted, network);
            }
        };
        try {
            connectivityManager.requestNetwork(request, networkCallback, REQUEST_TIMEOUT_MS);
        } catch (RuntimeException e) {
            networkCallback = null;
            listener.onNetworkResult(false, null);
        }
    }

    public synchronized void release() {
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
                // the request was already given back
            }
        }
        networkCallback = null;
    }
}
