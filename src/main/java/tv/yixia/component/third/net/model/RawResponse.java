package tv.yixia.component.third.net.model;

/**
 * What the server answered to a request before conversion: the HTTP status and the body text.
 */
public class RawResponse {

    private final int code;
    private final String body;

    public RawResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
