/*
 * Turns a layout id and its inflated root view into the matching binding class for the user
 * module's nine layouts, and names its binding variable ids. LAYOUT_IDS maps each R.layout id to a
 * local case number, and getDataBinder switches on that number and checks the root's tag before
 * building the binding. getLayoutId runs the other way, from a tag to the R.layout id. A layout id
 * it does not know gives null, and collectDependencies hands such layouts to the base adapters
 * mapper.
 */
package com.yixia.ytb.usermodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.binding.AccountFragmentBindingImpl;
import com.yixia.ytb.usermodule.binding.ActivityTestBindingImpl;
import com.yixia.ytb.usermodule.binding.CardCheckTextBindingImpl;
import com.yixia.ytb.usermodule.binding.EditorListBinding;
import com.yixia.ytb.usermodule.binding.FragmentUserHomeLyBindingImpl;
import com.yixia.ytb.usermodule.binding.MediaCardBindingImpl;
import com.yixia.ytb.usermodule.binding.RectPlayItemBindingImpl;
import com.yixia.ytb.usermodule.binding.SearchItemBindingImpl;
import com.yixia.ytb.usermodule.binding.SeeLaterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the user module's layouts and their root tags to its binding classes (normally generated).
 * Layouts it does not know are left to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get gives 0 for a missing key, and
   * getDataBinder reads 0 as a layout that is not its own.
   */
  private static final int LAYOUT_ACTIVITYTEST = 1;

  private static final int LAYOUT_LAYOUTCARDCHECKTEXT = 2;

  private static final int LAYOUT_YXBASEUSERLISTFRAGMENT = 3;

  private static final int LAYOUT_FRAGMENTUSERHOMELY = 4;

  private static final int LAYOUT_YXADAPTERITEMRECTPLAY = 5;

  private static final int LAYOUT_YXFRAGMENTSEARCHITEMVIEW1 = 6;

  private static final int LAYOUT_KGDOWNLOADITEM = 7;

  private static final int LAYOUT_YXFRAGMENTACCOUNTLY = 8;

  private static final int LAYOUT_YXFRAGMENTSEELATERLY = 9;

  /**
   * Sized for the nine layouts: each R.layout id is a key, and its value is one of the case
   * numbers above.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(9);

  static {
    LAYOUT_IDS.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    LAYOUT_IDS.put(R.layout.layout_card_check_text, LAYOUT_LAYOUTCARDCHECKTEXT);
    LAYOUT_IDS.put(R.layout.yx_base_user_list_fragment, LAYOUT_YXBASEUSERLISTFRAGMENT);
    LAYOUT_IDS.put(R.layout.fragment_user_home_ly, LAYOUT_FRAGMENTUSERHOMELY);
    LAYOUT_IDS.put(R.layout.yx_adapter_item_rect_play, LAYOUT_YXADAPTERITEMRECTPLAY);
    LAYOUT_IDS.put(R.layout.yx_fragment_search_item_view1, LAYOUT_YXFRAGMENTSEARCHITEMVIEW1);
    LAYOUT_IDS.put(R.layout.kg_download_item, LAYOUT_KGDOWNLOADITEM);
    LAYOUT_IDS.put(R.layout.yx_fragment_account_ly, LAYOUT_YXFRAGMENTACCOUNTLY);
    LAYOUT_IDS.put(R.layout.yx_fragment_seelater_ly, LAYOUT_YXFRAGMENTSEELATERLY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Data binding asks each mapper in turn, so layouts missing here are looked up in the base
    // adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // The id looked up is a BR variable id: 2 gives "clickHandler", 15 gives "userInfo", and any
    // id past 15 gives null.
    return BrIdNames.names.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 and skips straight to the null at the end.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root lacks the layout tag is an error here, not a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. For example,
      // R.layout.kg_download_item maps to 7, and a root tagged "layout/kg_download_item_0" builds
      // a MediaCardBindingImpl; any other tag throws IllegalArgumentException naming the layout.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCARDCHECKTEXT: {
          if ("layout/layout_card_check_text_0".equals(tag)) {
            return new CardCheckTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_check_text is invalid. Received: " + tag);
        }
        case LAYOUT_YXBASEUSERLISTFRAGMENT: {
          if ("layout/yx_base_user_list_fragment_0".equals(tag)) {
            return new EditorListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_base_user_list_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERHOMELY: {
          if ("layout/fragment_user_home_ly_0".equals(tag)) {
            return new FragmentUserHomeLyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_home_ly is invalid. Received: " + tag);
        }
        case LAYOUT_YXADAPTERITEMRECTPLAY: {
          if ("layout/yx_adapter_item_rect_play_0".equals(tag)) {
            return new RectPlayItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_item_rect_play is invalid. Received: " + tag);
        }
        case LAYOUT_YXFRAGMENTSEARCHITEMVIEW1: {
          if ("layout/yx_fragment_search_item_view1_0".equals(tag)) {
            return new SearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_search_item_view1 is invalid. Received: " + tag);
        }
        case LAYOUT_KGDOWNLOADITEM: {
          if ("layout/kg_download_item_0".equals(tag)) {
            return new MediaCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kg_download_item is invalid. Received: " + tag);
        }
        case LAYOUT_YXFRAGMENTACCOUNTLY: {
          if ("layout/yx_fragment_account_ly_0".equals(tag)) {
            return new AccountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_account_ly is invalid. Received: " + tag);
        }
        case LAYOUT_YXFRAGMENTSEELATERLY: {
          if ("layout/yx_fragment_seelater_ly_0".equals(tag)) {
            return new SeeLaterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_seelater_ly is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside LAYOUT_IDS, since every known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws,
      // and in every other case null comes back.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, which data binding reads as no layout; for example,
    // "layout/activity_test_0" gives R.layout.activity_test.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in a nested class, so the map is built only when getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same _0 root tags that getDataBinder checks, so both directions agree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/layout_card_check_text_0", R.layout.layout_card_check_text);
      sKeys.put("layout/yx_base_user_list_fragment_0", R.layout.yx_base_user_list_fragment);
      sKeys.put("layout/fragment_user_home_ly_0", R.layout.fragment_user_home_ly);
      sKeys.put("layout/yx_adapter_item_rect_play_0", R.layout.yx_adapter_item_rect_play);
      sKeys.put("layout/yx_fragment_search_item_view1_0", R.layout.yx_fragment_search_item_view1);
      sKeys.put("layout/kg_download_item_0", R.layout.kg_download_item);
      sKeys.put("layout/yx_fragment_account_ly_0", R.layout.yx_fragment_account_ly);
      sKeys.put("layout/yx_fragment_seelater_ly_0", R.layout.yx_fragment_seelater_ly);
    }
  }

  /**
   * Also built lazily, on the first convertBrIdToString call.
   */
  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(16);

    static {
      // The array index is the BR id, so this order must match the constants in BR: _all is 0,
      // clickHandler is 2 and userInfo is 15. Inserting a name without shifting BR misnames every
      // later id.
      String[] ids = {"_all", "checked", "clickHandler", "clickListener", "downloadItem", "interestItem", "item",
          "progress", "signature", "sizeText", "speedText", "statusText", "subtitle", "text", "title", "userInfo"};
      for (int i = 0; i < ids.length; i++) {
        names.put(i, ids[i]);
      }
    }
  }
}
