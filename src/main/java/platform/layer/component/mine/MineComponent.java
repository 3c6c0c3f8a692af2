package platform.layer.component.mine;

import android.app.Activity;

/**
 * The "mine" (own profile) component as ComponentCenter hands it out under
 * "component.module.mine": opens the signed-in user's profile page.
 */
public interface MineComponent {

    void openMine(Activity activity, int from, int source);
}
