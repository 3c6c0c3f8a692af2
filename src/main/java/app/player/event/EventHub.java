package app.player.event;

/**
 * 事件中心：把一个分发者的事件送到其它分发者，把查询交给能回答的分发者
 */
public interface EventHub {

    void register(EventDispatcher dispatcher);

    void unregister(EventDispatcher dispatcher);

    /**
     * Delivers the event to every registered dispatcher except the sender (null: to all).
     */
    void notifyEvent(EventDispatcher sender, EventType type, EventData data);

    /**
     * The first non-null answer of the registered dispatchers other than the asker.
     */
    Object query(EventDispatcher asker, QueryKey key);

    void destroy();
}
