package com.yixia.ytb.usermodule.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.usermodule.DataBinderMapperImpl;
import com.yixia.ytb.usermodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserModuleBindingsTest {

    private final FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    private final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    /** Every layout of the module's mapper inflates into its binding through the app's mapper, which then binds. */
    @Test
    public void everyMappedLayoutBinds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (String name : new String[]{"activity_test", "layout_card_check_text", "yx_base_user_list_fragment",
                "fragment_user_home_ly", "yx_adapter_item_rect_play", "yx_fragment_search_item_view1",
                "kg_download_item", "yx_fragment_account_ly"}) {
            int layoutId = mapper.getLayoutId("layout/" + name + "_0");
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            binding.executePendingBindings();
        }
    }

    /** The user page's header shows the user's name and signature; its search bar is the included binding. */
    @Test
    public void userHomeShowsUser() {
        FragmentUserHomeLyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_home_ly, parent, false);
        binding.setUserInfo(KgUserInfo.getInstance());
        binding.setNickName("Ann");
        binding.setSignature("hello");
        binding.executePendingBindings();
        assertEquals("Ann", binding.nicknameText.getText().toString());
        assertEquals("hello", binding.signatureText.getText().toString());
        assertNotNull(binding.searchItemBinding.flipper);
        assertEquals(R.id.head_icon, binding.headAvatar.getId());
    }

    /** A history item without a duration hides the duration label and shows its title; the root takes the clicks. */
    @Test
    public void historyItemBinds() {
        RectPlayItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.yx_adapter_item_rect_play, parent, false);
        BbMediaItem item = new BbMediaItem();
        BbMediaBasic basic = new BbMediaBasic();
        basic.setTitle("Cats");
        item.setBbMediaBasic(basic);
        View.OnClickListener listener = v -> { };
        binding.setItem(item);
        binding.setListener(listener);
        binding.executePendingBindings();
        assertEquals("Cats", binding.titleView.getText().toString());
        assertEquals(R.id.history_container, binding.root.getId());
        // the duration label follows the look-more button in the item's layout
        assertEquals(View.GONE, binding.root.getChildAt(binding.root.indexOfChild(binding.lookMoreButton) + 1).getVisibility());
        assertSame(binding.root, binding.getRoot());
    }
}
