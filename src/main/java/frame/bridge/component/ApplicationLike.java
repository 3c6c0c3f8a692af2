package frame.bridge.component;

import android.content.Context;

/**
 * A module's entry: its component, and the hooks the app calls at start and stop.
 */
public interface ApplicationLike {

    Component getComponent();

    void onCreate(Context context);

    void onStop();
}
