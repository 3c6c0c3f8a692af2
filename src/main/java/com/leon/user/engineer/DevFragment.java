package com.leon.user.engineer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovex.base.BaseFragment;
import com.leon.user.UserModuleDelegate;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\t\u001a\u00020\u00042\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ-\u0010\u0010\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\f\u001a\u00020\u000b2\b\u0010\u000e\u001a\u0004\u0018\u00010\r2\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J!\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u0012\u001a\u00020\u000f2\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0014\u00a8\u0006\u0017"}, d2 = {"Lcom/leon/user/f/f;", "Lcom/mirovex/base/c;", "", "scheme", "Lkotlin/a2;", "F4", "(Ljava/lang/String;)V", "Landroid/os/Bundle;", "savedInstanceState", "J2", "(Landroid/os/Bundle;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/view/View;", "N2", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "view", "i3", "(Landroid/view/View;Landroid/os/Bundle;)V", "<init>", "()V", "userModule_release"}, k = 1, mv = {1, 1, 15})
public final class DevFragment extends BaseFragment {
    private HashMap views;

    private final void openScheme(String scheme) {
        UserModuleDelegate.getInstance().openSchemeJump(getActivity(), scheme, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(34);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bb_dev_layout, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findViewById(R.id.bb_dev_action_play_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditText editText = (EditText) DevFragment.this.findViewById(R.id.bb_dev_input_videoId_et);
                String input = editText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    DevFragment.this.openScheme("youguo://bb.web/v?vid=" + input);
                }
            }
        });
        ((TextView) findViewById(R.id.bb_dev_action_user_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditText editText = (EditText) DevFragment.this.findViewById(R.id.bb_dev_input_userId_et);
                String input = editText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    DevFragment.this.openScheme("youguo://bb.web/t?id=" + input);
                }
            }
        });
        ((TextView) findViewById(R.id.bb_dev_action_scheme_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditText editText = (EditText) DevFragment.this.findViewById(R.id.bb_dev_input_scheme_et);
                String input = editText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    DevFragment.this.openScheme(input);
                }
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.title_back_img);
        imageView.setVisibility(0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity activity = DevFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        View titleView = view.findViewById(R.id.title);
        ((TextView) titleView).setText("便捷入口");
    }

    public void clearViews() {
        HashMap hashMap = this.views;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of the fragment's root by id and caches it.
    public View findViewById(int i) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
