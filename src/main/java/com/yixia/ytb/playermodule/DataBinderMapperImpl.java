/*
 * Resolves a layout resource id and the tag on an inflated root view to the binding object for
 * that view. The static block fills two sparse tables keyed by layout resource. LAYOUT_IDS gives a
 * small local constant for the switch in getDataBinder, and ROOT_TAGS gives the layout's name,
 * which getLayoutId turns back into a tag to search with. The single-view getDataBinder builds
 * bindings for one-root layouts and the array form builds the big-picture binding, which takes
 * several roots; each checks the view tag before building anything.
 */
package com.yixia.ytb.playermodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.playermodule.binding.CommentItemBindingImpl;
import com.yixia.ytb.playermodule.binding.DetailsHeaderBinding;
import com.yixia.ytb.playermodule.binding.LandscapeCommentItemBindingImpl;
import com.yixia.ytb.playermodule.binding.RecVideoAdBindingImpl;
import com.yixia.ytb.playermodule.binding.TvSelectItemBindingImpl;
import com.yixia.ytb.playermodule.binding.VideoDetailAdBindingImpl;
import com.yixia.ytb.playermodule.binding.VideoDetailBigPicBindingImpl;
import com.yixia.ytb.playermodule.binding.VideoDetailItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the player module's layouts and their root tags to its binding classes (normally
 * generated). Layouts it does not know are left to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get answers 0 for a missing key, so
   * getDataBinder can read 0 as a layout it does not handle.
   */
  private static final int LAYOUT_YXCOMMENTITEMLAYOUT = 1;

  private static final int LAYOUT_YXLANDSCAPECOMMENTITEMLAYOUT = 2;

  private static final int LAYOUT_YXADAPTERITEMDETAILSHEADER = 3;

  private static final int LAYOUT_YXADAPTERITEMDETAILSRECVIDEO = 4;

  private static final int LAYOUT_YXADAPTERITEMDETAILSRECVIDEOAD = 5;

  private static final int LAYOUT_ITEMTVSELECTLAYOUT = 6;

  private static final int LAYOUT_WIDGETVIDEODETAILBIGPICLAYOUT = 7;

  private static final int LAYOUT_ITEMVIDEODETAILADLAYOUT = 8;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

  private static final android.util.SparseArray<String> ROOT_TAGS = new android.util.SparseArray<String>(8);

  static {
    // SparseArray and SparseIntArray keep keys sorted, so the mixed order of these puts changes
    // neither lookups nor the index walk in getLayoutId.
    ROOT_TAGS.put(R.layout.yx_comment_item_layout, "yx_comment_item_layout");
    ROOT_TAGS.put(R.layout.yx_landscape_comment_item_layout, "yx_landscape_comment_item_layout");
    ROOT_TAGS.put(R.layout.yx_adapter_item_details_header, "yx_adapter_item_details_header");
    ROOT_TAGS.put(R.layout.yx_adapter_item_details_rec_video, "yx_adapter_item_details_rec_video");
    LAYOUT_IDS.put(R.layout.yx_comment_item_layout, LAYOUT_YXCOMMENTITEMLAYOUT);
    LAYOUT_IDS.put(R.layout.yx_landscape_comment_item_layout, LAYOUT_YXLANDSCAPECOMMENTITEMLAYOUT);
    LAYOUT_IDS.put(R.layout.yx_adapter_item_details_header, LAYOUT_YXADAPTERITEMDETAILSHEADER);
    LAYOUT_IDS.put(R.layout.yx_adapter_item_details_rec_video, LAYOUT_YXADAPTERITEMDETAILSRECVIDEO);
    ROOT_TAGS.put(R.layout.yx_adapter_item_details_rec_video_ad, "yx_adapter_item_details_rec_video_ad");
    ROOT_TAGS.put(R.layout.item_tv_select_layout, "item_tv_select_layout");
    LAYOUT_IDS.put(R.layout.yx_adapter_item_details_rec_video_ad, LAYOUT_YXADAPTERITEMDETAILSRECVIDEOAD);
    LAYOUT_IDS.put(R.layout.item_tv_select_layout, LAYOUT_ITEMTVSELECTLAYOUT);
    LAYOUT_IDS.put(R.layout.widget_video_detail_big_pic_layout, LAYOUT_WIDGETVIDEODETAILBIGPICLAYOUT);
    ROOT_TAGS.put(R.layout.item_video_detail_ad_layout, "item_video_detail_ad_layout");
    LAYOUT_IDS.put(R.layout.item_video_detail_ad_layout, LAYOUT_ITEMVIDEODETAILADLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as a dependency so the data binding runtime also loads the androidx base adapters
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unrelated R.layout id reads as 0 here, skips the whole block and reaches the null return
    // below.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be checked against its layout name, so this throws rather than
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" of its layout and otherwise throws
      // IllegalArgumentException naming the tag it received.
      switch (localizedLayoutId) {
        case LAYOUT_YXCOMMENTITEMLAYOUT: {
          if ("layout/yx_comment_item_layout_0".equals(tag)) {
            return new LandscapeCommentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_comment_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_YXLANDSCAPECOMMENTITEMLAYOUT: {
          if ("layout/yx_landscape_comment_item_layout_0".equals(tag)) {
            return new CommentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_landscape_comment_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_YXADAPTERITEMDETAILSHEADER: {
          if ("layout/yx_adapter_item_details_header_0".equals(tag)) {
            return new DetailsHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_item_details_header is invalid. Received: " + tag);
        }
        case LAYOUT_YXADAPTERITEMDETAILSRECVIDEO: {
          if ("layout/yx_adapter_item_details_rec_video_0".equals(tag)) {
            return new VideoDetailItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_item_details_rec_video is invalid. Received: " + tag);
        }
        case LAYOUT_YXADAPTERITEMDETAILSRECVIDEOAD: {
          if ("layout/yx_adapter_item_details_rec_video_ad_0".equals(tag)) {
            return new RecVideoAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_item_details_rec_video_ad is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMTVSELECTLAYOUT: {
          if ("layout/item_tv_select_layout_0".equals(tag)) {
            return new TvSelectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tv_select_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVIDEODETAILADLAYOUT: {
          if ("layout/item_video_detail_ad_layout_0".equals(tag)) {
            return new VideoDetailAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_detail_ad_layout is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for the big-picture layout, which has no case in the switch and is built only
    // by the View[] overload.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    // Any other layout id, including an unknown one read as 0, returns null.
    if (LAYOUT_IDS.get(layoutId) == LAYOUT_WIDGETVIDEODETAILBIGPICLAYOUT) {
      final Object tag = views[0].getTag();
      // Unlike the single-view checks, any suffix after the prefix passes, so a tag ending in _0
      // or _1 is accepted; only the first root's tag is checked, and a non-String tag fails.
      if (tag instanceof String && ((String) tag).startsWith("layout/widget_video_detail_big_pic_layout_")) {
        return new VideoDetailBigPicBindingImpl(bindingComponent, views);
      }
      throw new IllegalArgumentException("The tag for widget_video_detail_big_pic_layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Walks LAYOUT_IDS in key order and returns the first layout whose rebuilt tag equals the
    // argument; "layout/item_tv_select_layout_0" matches the name stored for
    // R.layout.item_tv_select_layout, so that id is returned.
    if (tag != null) {
      for (int i = 0; i < LAYOUT_IDS.size(); i++) {
        int layoutId = LAYOUT_IDS.keyAt(i);
        if (tag.equals("layout/" + ROOT_TAGS.get(layoutId) + "_0")) {
          return layoutId;
        }
      }
    }
    // 0 stands for no layout: a null tag, or one that matches no entry.
    return 0;
  }
}
