package network.http.client.core.api;

import app.net.interceptors.ClientManager;
import app.net.request.PostRequest;
import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * Entry of the app's network layer: a request to a URL, and cancelling the requests under a tag
 * on one of ClientManager's clients.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static <T> PostRequest<T> newRequest(String url) {
        return new PostRequest<T>(url);
    }

    public static void cancelByTag(String tag, int clientType) {
        Dispatcher dispatcher = ClientManager.getInstance().getClient(clientType).dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
