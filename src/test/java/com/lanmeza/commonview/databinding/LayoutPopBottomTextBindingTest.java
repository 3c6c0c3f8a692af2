package com.lanmeza.commonview.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lanmeza.commonview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutPopBottomTextBindingTest {

    @Test
    public void inflatedBindingShowsItsVariables() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutPopBottomTextBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_pop_bottom_text, parent, false);
        final boolean[] clicked = {false};
        binding.setText("Delete this video?");
        binding.setActionText("Delete");
        binding.setActionClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        binding.executePendingBindings();

        TextView textView = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("Delete this video?", textView.getText().toString());
        assertEquals("Delete", binding.actionButton.getText().toString());
        binding.actionButton.performClick();
        assertTrue(clicked[0]);
    }
}
