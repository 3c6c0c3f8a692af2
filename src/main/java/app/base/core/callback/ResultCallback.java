package app.base.core.callback;

/**
 * Hears the result of an asynchronous call once it has succeeded.
 */
public interface ResultCallback {
    void onSuccess(Object result);
}
