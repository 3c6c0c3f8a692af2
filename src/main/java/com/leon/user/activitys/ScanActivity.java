/*
 * Starts the scanner on first creation and passes a scanned code to the view model's model for the
 * PC login. It finishes once the model's live data reports a result, with a toast for success or
 * failure. A cancelled, failed or empty scan, or a missing scanner, closes the page without a
 * request.
 */
package com.leon.user.activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.leon.user.di.UserComponentImpl;
import com.leon.user.viewmodel.ScanViewModel;
import com.pelteno.prompt.PromptRegistry;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.PcLoginBean;
import com.yixia.ytb.platformlayer.global.BaseApp;

/**
 * The QR scan page of the PC sign-in: the code is read by a barcode scanner (the system's
 * "com.google.zxing.client.android.SCAN" screen) and sent to the server through ScanViewModel's
 * PcLoginViewModel; the page closes with the answer, or at once when no scanner is installed.
 */
public class ScanActivity extends FragmentActivity {

    private static final int REQUEST_SCAN = 1;

    private ScanViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the same view model survives a configuration change.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(ScanViewModel.class);
        // Injection runs before the model's live data is observed and before scanLogin is called
        // below.
        UserComponentImpl.builder().platformComponent(((BaseApp) getApplication()).getAppComponent()).build().inject(viewModel);
        viewModel.model.getScanLiveData().observe(this, new Observer<ServerDataResult<PcLoginBean>>() {
            @Override
            public void onChanged(ServerDataResult<PcLoginBean> result) {
                // Only a non-null result with code "A0000" counts as success; anything else shows
                // the failure text.
                PromptRegistry.getProvider().showToast(ScanActivity.this,
                        result != null && "A0000".equals(result.getCode()) ? "电脑端已登录" : "登录失败");
                finish();
            }
        });
        // After recreation the scanner is already open and its result comes back to the new
        // instance, so it is not started a second time.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String qrCode = data == null ? null : data.getStringExtra("SCAN_RESULT");
        // A result for another request, a non-OK result code, no data or an empty code all just
        // close the page.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || TextUtils.isEmpty(qrCode)) {
            finish();
            return;
        }
        viewModel.model.scanLogin(qrCode);
    }
}
