/*
 * Declares what the user module offers the rest of the app: logging out, opening its user page,
 * starting sign-in, sharing by type, building a share link, showing a share panel and releasing
 * itself. Unlike UserModuleApi it extends neither Component nor ActionHandler.
 */
package frame.bridge.component.user;

import android.app.Activity;
import android.content.Context;

import com.yixia.ytb.datalayer.entities.share.IShareView;
import com.yixia.ytb.datalayer.entities.share.ShareBean;

import framework.base.core.download.DownloadCallback;

/**
 * What the user module itself does for the others: sign-in and sign-out, its pages and sharing.
 */
public interface UserModuleService {

    void logout(Activity context, int loginRefer);

    void openUserFragment(Activity context, int from, int shareWay);

    void startLogin(Context context, int fromType, int reqFansList, String hostId);

    void shareByType(int type, Activity activity, int from, ShareBean shareBean, DownloadCallback wxCallBack);

    String getShareLink(ShareBean shareBean);

    IShareView showShare(Activity activity, int shareWay, ShareBean shareBean);

    void releaseModule(Context context);
}
