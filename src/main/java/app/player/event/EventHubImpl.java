/*
 * Keeps dispatchers in registration order without duplicates; an event goes to every dispatcher
 * except the sender, and a query asks them in that order until one answers with a non-null value.
 */
package app.player.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventHubImpl implements EventHub {

    /**
     * Copy-on-write, so a dispatcher that registers or unregisters during a notify or query loop
     * does not disturb it: the loop walks the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<EventDispatcher> dispatchers = new CopyOnWriteArrayList<>();

    @Override
    public void register(EventDispatcher dispatcher) {
        dispatchers.addIfAbsent(dispatcher);
    }

    @Override
    public void unregister(EventDispatcher dispatcher) {
        dispatchers.remove(dispatcher);
    }

    @Override
    public void notifyEvent(EventDispatcher sender, EventType type, EventData data) {
        for (EventDispatcher d : dispatchers) {
            if (d != sender) {
                d.onDispatch(type, data);
            }
        }
    }

    @Override
    public Object query(EventDispatcher asker, QueryKey key) {
        for (EventDispatcher d : dispatchers) {
            if (d != asker) {
                Object value = d.onQuery(key);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // Only empties the list; the dispatchers still hold this hub, so whatever they dispatch
        // afterwards reaches no one and their queries return null.
        dispatchers.clear();
    }
}
