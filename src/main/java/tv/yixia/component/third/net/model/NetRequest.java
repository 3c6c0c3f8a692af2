package tv.yixia.component.third.net.model;

/**
 * A request of the app's network layer (RequestBuilder2 and its kinds): where it goes.
 */
public interface NetRequest {

    String getEndpoint();
}
