package app.net.converter;

import tv.yixia.component.third.net.model.RawResponse;

/**
 * Turns a server answer into the type a request asks for.
 */
public interface ResponseConverter<T> {

    T convert(RawResponse response) throws Exception;
}
