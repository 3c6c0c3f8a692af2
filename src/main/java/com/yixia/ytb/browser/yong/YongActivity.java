/*
 * Shows either the youth-mode home page or a result page for the ID-card check, chosen by the page
 * extra. On the home page, the switch sends the opposite of the current mode with the typed
 * password. A YoungerModeChangedEvent from the bus makes the screen reload the user's info, and
 * each info update repaints the on/off label from DeviceInfo. Companion holds the page and type
 * codes and the start helpers.
 */
package com.yixia.ytb.browser.yong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.leon.user.viewmodel.UserViewModel;
import com.mirovex.event.YoungerModeChangedEvent;
import com.yixia.ytb.browser.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.DeviceInfo;

/**
 * The youth-mode (青少年模式) screen: its home page shows whether youth mode is on and switches
 * it with a password (UserInfoViewModel.updateYoungerMode); once the server took the change, the
 * user's info is read again, which stores the mode and password (start_yong, yong_pass_word). The
 * page type shows the result of the ID-card check (success or failure).
 */
public class YongActivity extends AppCompatActivity {

    static final String EXTRA_PAGE = "yong_page";
    static final String EXTRA_TYPE = "yong_type";

    public static final Companion Companion = new Companion();

    /**
     * Page codes: 1 is home, 2 is the result page. Type codes for the result page: 1 is success, 2
     * is failure.
     */
    public static final class Companion {
        private static final int HOME_PAGE = 1;
        private static final int PAGE_TYPE = 2;
        private static final int SUCCESS_TYPE = 1;
        private static final int FAILURE_TYPE = 2;

        private Companion() {
        }

        public int getHomePage() {
            return HOME_PAGE;
        }

        public int getPageType() {
            return PAGE_TYPE;
        }

        public int getSuccessType() {
            return SUCCESS_TYPE;
        }

        public int getFailureType() {
            return FAILURE_TYPE;
        }

        public void start(Context context, int page, int type) {
            Intent intent = new Intent(context, YongActivity.class);
            intent.putExtra(EXTRA_PAGE, page);
            intent.putExtra(EXTRA_TYPE, type);
            // A non-Activity context has no task to start into, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public void launch(Activity activity, int page, int type) {
            start(activity, page, type);
        }
    }

    private UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing page extra means the home page. A missing type is 0, which the result page
        // shows as failure, like any type other than 1.
        int page = getIntent().getIntExtra(EXTRA_PAGE, Companion.HOME_PAGE);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // The result page returns here, so it has no view model and never registers on the event
        // bus.
        if (page == Companion.PAGE_TYPE) {
            TextView text = new TextView(this);
            text.setGravity(Gravity.CENTER);
            text.setText(type == Companion.SUCCESS_TYPE ? R.string.yong_idcard_success : R.string.yong_idcard_failure);
            setContentView(text);
            return;
        }
        setContentView(R.layout.yx_activity_yong);
        // Paints the stored mode at once, before any server reply.
        showState();
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(UserViewModel.class);
        viewModel.model.getLiveDataUserInfoUpdate().observe(this, result -> showState());
        // Sends "0" when youth mode is on and "1" when it is off, with the password as typed,
        // including an empty one.
        findViewById(R.id.yong_switch).setOnClickListener(v -> viewModel.model.updateYoungerMode(DeviceInfo.isStartYong() ? "0" : "1",
                ((EditText) findViewById(R.id.yong_password)).getText().toString()));
        // Registered only after viewModel is set, because onYoungerModeChanged uses it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungerModeChanged(YoungerModeChangedEvent event) {
        // Runs on the main thread. The reloaded info arrives through the observer set in onCreate,
        // which calls showState.
        viewModel.model.getMyInfo();
    }

    private void showState() {
        ((TextView) findViewById(R.id.yong_state)).setText(DeviceInfo.isStartYong() ? R.string.yong_mode_on : R.string.yong_mode_off);
    }
}
