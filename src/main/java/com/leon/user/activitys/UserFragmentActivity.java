/*
 * Reuses the base host but resolves only code 405 to a page. Both starters put the page code and
 * the "from" value into the intent.
 */
package com.leon.user.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.leon.user.base.SimpleFragmentActivity;

/**
 * The user module's own pages outside SimpleFragmentActivity's list: 405 is the developer entry.
 * The second number arrives in the extra "key_from".
 */
public class UserFragmentActivity extends SimpleFragmentActivity {

    public static void start(Activity activity, int fragmentWho, int from) {
        activity.startActivity(intent(activity, fragmentWho, from));
    }

    public static void launch(Context context, int fragmentWho, int from) {
        Intent intent = intent(context, fragmentWho, from);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent intent(Context context, int fragmentWho, int from) {
        Intent intent = new Intent(context, UserFragmentActivity.class);
        intent.putExtra(FRAGMENT_WHO, fragmentWho);
        intent.putExtra("key_from", from);
        return intent;
    }

    @Override
    protected String pageFor(int fragmentWho) {
        // Any other code gives null, and the base onCreate then finishes the screen.
        return fragmentWho == 405 ? "com.leon.user.engineer.DevFragment" : null;
    }
}
