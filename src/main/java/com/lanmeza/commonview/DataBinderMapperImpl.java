/*
 * Connects the layout_pop_bottom_text resource to its binding class, and ties binding variable ids
 * to their names. LAYOUT_IDS turns a resource id into a local constant. getDataBinder checks the
 * root view's tag against that constant and then builds a LayoutPopBottomTextBindingImpl.
 * getLayoutId goes the other way, from tag to resource id. collectDependencies adds the base
 * adapters mapper so the library's own bindings can also be resolved.
 */
package com.lanmeza.commonview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmeza.commonview.databinding.LayoutPopBottomTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_POPBOTTOMTEXT = 1;

  /**
   * SparseIntArray.get gives 0 for a key that is missing, so local constants start at 1 and 0
   * means "not this module's layout".
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.layout_pop_bottom_text, LAYOUT_POPBOTTOMTEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return BrIdNames.names.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For any layout not registered here the result is 0, the branch below is skipped, and the
    // method returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_POPBOTTOMTEXT: {
          // The tag must match exactly; a tag of the right layout with another suffix falls
          // through to the IllegalArgumentException.
          if("layout/layout_pop_bottom_text_0".equals(tag)) {
            return new LayoutPopBottomTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pop_bottom_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup. For a registered layout, only the first
    // view's tag is checked here, and no branch returns a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_pop_bottom_text_0", R.layout.layout_pop_bottom_text);
    }
  }

  /**
   * Index is the binding variable id: 0 is the "_all" id, and 1 to 3 name this module's three
   * variables.
   */
  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(4);

    static {
      names.put(0, "_all");
      names.put(1, "actionClick");
      names.put(2, "actionText");
      names.put(3, "text");
    }
  }
}
