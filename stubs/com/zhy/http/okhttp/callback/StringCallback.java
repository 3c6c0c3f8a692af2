// Stand-in for com.zhy:okhttputils 2.x StringCallback, in the form this app calls it: the
// response comes with the URL it was posted to.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, String url, int id);

    public void inProgress(float progress, long total, int id) {
    }
}
