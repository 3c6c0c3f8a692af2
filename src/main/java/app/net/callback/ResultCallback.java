package app.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.converter.ResponseConverter;
import app.net.util.GsonProvider;
import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetResponse;
import tv.yixia.component.third.net.model.RawResponse;

/**
 * The answer of a request (RequestBuilder2.execute). It is also the request's converter: the body
 * is read as JSON into the type the subclass gives T, or handed over as it is for String.
 */
public abstract class ResultCallback<T> implements ResponseConverter<T> {

    public abstract void onSuccess(NetResponse<T> response);

    public abstract void onFailure(NetException exception);

    @Override
    @SuppressWarnings("unchecked")
    public T convert(RawResponse response) throws Exception {
        Type type = resultType();
        if (type == String.class || type == Object.class) {
            return (T) response.getBody();
        }
        return GsonProvider.getTypeGson().fromJson(response.getBody(), type);
    }

    private Type resultType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != ResultCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
