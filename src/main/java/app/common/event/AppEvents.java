package app.common.event;

import android.content.Context;

import com.mirovex.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide events by type code (26: the back key on a forced upgrade), posted on the EventBus as
 * an EventMessage of that type.
 */
public final class AppEvents {

    public static final AppEvents instance = new AppEvents();

    private AppEvents() {
    }

    public void send(Context context, int type) {
        EventBus.getDefault().post(new EventMessage(0, type));
    }
}
