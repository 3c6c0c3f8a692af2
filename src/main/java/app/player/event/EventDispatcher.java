/*
 * A participant registers with the hub in its constructor; dispatch and query go through the hub,
 * which calls the other participants' onDispatch and onQuery. With a null hub, or after release,
 * dispatch does nothing and query returns null.
 */
package app.player.event;

/**
 * 挂在事件中心上的一方：发出事件与查询，接收其它方的事件与查询
 */
public abstract class EventDispatcher {

    private EventHub hub;

    public EventDispatcher(EventHub hub) {
        this.hub = hub;
        if (hub != null) {
            hub.register(this);
        }
    }

    public void dispatch(EventType type, EventData data) {
        if (hub != null) {
            hub.notifyEvent(this, type, data);
        }
    }

    public Object query(QueryKey key) {
        return hub == null ? null : hub.query(this, key);
    }

    public void release() {
        if (hub != null) {
            hub.unregister(this);
        }
        // Cleared so that later calls do nothing and the hub is no longer held after release.
        hub = null;
    }

    protected abstract void onDispatch(EventType type, EventData data);

    protected abstract Object onQuery(QueryKey key);
}
