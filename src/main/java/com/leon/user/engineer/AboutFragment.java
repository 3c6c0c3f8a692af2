package com.leon.user.engineer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.blur.AppConstants;

import com.pelteno.view.JustifyTextView;
import com.leon.user.UserModuleDelegate;
import com.leon.user.base.BaseFragment;
import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import video.yixia.tv.lab.utils.StringUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000f\u0010\u0010J-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ!\u0010\r\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\b2\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\r\u0010\u000e\u00a8\u0006\u0011"}, d2 = {"Lcom/leon/user/f/c;", "Lcom/leon/user/base/a;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "N2", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "view", "Lkotlin/a2;", "i3", "(Landroid/view/View;Landroid/os/Bundle;)V", "<init>", "()V", "userModule_release"}, k = 1, mv = {1, 1, 15})
public final class AboutFragment extends BaseFragment {

    private HashMap views;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
    savedInstanceState) {
        return inflater.inflate(R.layout.yx_user_about_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String versionName = "";
        try {
            Context context = requireContext();
            PackageManager packageManager = context.getPackageManager();
            Context packageContext = requireContext();
            String name = packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionName;
            Context codeContext = requireContext();
            PackageManager codePackageManager = codeContext.getPackageManager();
            Context codePackageContext = requireContext();
            versionName = name + " (" + codePackageManager.getPackageInfo(codePackageContext.getPackageName(), 0).versionCode + ")";
        } catch (Exception unused) {
        }
        JustifyTextView justifyTextView = (JustifyTextView) getCachedView(R.id.txt_content);
        ConfigDataWrapper configData = GlobalConfigHolder.INSTANCE.getConfigData();
        ConfigDataWrapper.About about = configData != null ? configData.about : null;
        justifyTextView.setText(about != null ? about.getIntroduce() : null);

        TextView textView = (TextView) getCachedView(R.id.txt_version);
        textView.setText("\u6cb9\u679c version " + StringUtils.formatText(versionName));
        ((TextView) getCachedView(R.id.txt_user)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", AboutFragment.this.getResources().getString(R.string.yx_user_register_protocol_title));
                UserModuleDelegate.getInstance().openSystemWebView(AboutFragment.this.getActivity(), AppConstants.INSTANCE.getHtmlProtocol(), bundle);
            }
        });
        ((ImageView) getCachedView(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = AboutFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        ((TextView) getCachedView(R.id.txt_private)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", AboutFragment.this.getResources().getString(R.string.yx_user_register_privacy_title));
                UserModuleDelegate.getInstance().openSystemWebView(AboutFragment.this.getActivity(), AppConstants.INSTANCE.getHtmlPravicy(), bundle);
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.views;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Looks up a view of the fragment's root by id and caches it.
    @Override
    public View getCachedView(int i) {
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this.views.put(Integer.valueOf(i), found);
        return found;
    }
}
