package com.mirovex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host activity offers them the back key first; messages sent
 * through mHandler reach handleMessage on the main thread; isForeground is set while the fragment
 * is resumed.
 */
public class BaseFragment extends Fragment {

    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseFragment.this.handleMessage(msg);
        }
    };

    protected boolean isForeground;

    protected void handleMessage(Message msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true when the fragment handled the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
