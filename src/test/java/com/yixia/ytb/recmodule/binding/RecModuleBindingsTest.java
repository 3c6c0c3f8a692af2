package com.yixia.ytb.recmodule.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.DataBinderMapperImpl;
import com.yixia.ytb.recmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RecModuleBindingsTest {

    /** Every layout the module's mapper knows inflates into its binding, which then binds. */
    @Test
    public void everyMappedLayoutBinds() throws Exception {
        // the app theme, as the screens that inflate these layouts have it
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != layoutId) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(field.getName(), binding);
            binding.executePendingBindings();
            mapped++;
        }
        assertTrue(mapped > 30);
    }

    /** The discovery header shows its title and collect text and hands its item to the clicks. */
    @Test
    public void discoveryHeaderShowsTopic() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AdapterDiscoveryHeaderItemViewBinding header = AdapterDiscoveryHeaderItemViewBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.yx_adapter_discovery_header_item_view, parent, false));
        BbMediaItem item = new BbMediaItem();
        header.setTitleText("Cats");
        header.setSubtitleText("已收藏");
        header.setVisible(true);
        header.setItem(item);
        header.executePendingBindings();
        assertEquals("Cats", header.titleView.getText().toString());
        assertEquals("已收藏", header.subtitleView.getText().toString());
        assertTrue(header.subtitleView.isSelected());
        assertEquals(item, header.root.getTag());
        assertEquals(R.id.id_topic_btn, header.subtitleView.getId());
    }
}
