package tv.yixia.component.third.net.model;

/**
 * A successful request of the app's network layer: the HTTP status and the converted body.
 */
public class NetResponse<T> {

    private final int code;
    private final T body;

    public NetResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }
}
