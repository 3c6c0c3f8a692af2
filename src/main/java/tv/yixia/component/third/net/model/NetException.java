package tv.yixia.component.third.net.model;

/**
 * A failed request of the app's network layer: the HTTP status, or a negative code of the layer
 * itself (-1004 bad parameters, -1 no answer), with a message.
 */
public class NetException extends Exception {

    private final int code;

    private NetException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static final class Builder {
        private final int code;
        private String message;
        private Throwable cause;

        public Builder(int code) {
            this.code = code;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public NetException build() {
            return new NetException(code, message, cause);
        }
    }
}
