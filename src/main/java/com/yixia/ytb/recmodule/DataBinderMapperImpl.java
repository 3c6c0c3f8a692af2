/*
 * Turns a layout resource id into the binding object for a view inflated from it, and turns root
 * tags and BR ids back into layout ids and property names. getDataBinder first maps the resource
 * id to a small local number through LAYOUT_IDS, then checks the view's tag against the one tag
 * that layout accepts before constructing its binding. getLayoutId reads the tag table in
 * InnerLayoutIdLookup, and convertBrIdToString reads the name table in BrIdNames. All three tables
 * are static, filled once when their classes load and not changed afterwards, so the mapper keeps
 * no state per instance.
 */
package com.yixia.ytb.recmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the rec module's layouts (by resource id and by their root tag) to its binding classes.
 * Layouts it does not know are left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the 38 layouts, 1 through 38, used as the switch keys in getDataBinder. They
   * start at 1 because SparseIntArray.get returns 0 for an id it lacks and getDataBinder reads 0
   * as not one of this module's layouts, so each must stay distinct and positive.
   */
  private static final int LAYOUT_ITEMSEARCHHORVIDEOLAYOUT = 1;
  private static final int LAYOUT_SEARCHFRAGMENTMEDIALAYOUT = 2;
  private static final int LAYOUT_SUBSCRIBEBINDLAYOUT2 = 3;
  private static final int LAYOUT_YXADAPTERCATEGORYLISTITEMVIEW = 4;
  private static final int LAYOUT_YXADAPTERCATEGORYMENUITEMVIEW = 5;
  private static final int LAYOUT_YXADAPTERDETAILPAGERITEMVIEW = 6;
  private static final int LAYOUT_YXADAPTERDETAILTOPICCARDVIEW = 7;
  private static final int LAYOUT_YXADAPTERDETAILTOPICITEMVIEW = 8;
  private static final int LAYOUT_YXADAPTERDISCOVERYGRIDITEMVIEW = 9;
  private static final int LAYOUT_YXADAPTERDISCOVERYGRIDMOREVIEW = 10;
  private static final int LAYOUT_YXADAPTERDISCOVERYHEADERITEMVIEW = 11;
  private static final int LAYOUT_YXADAPTERDISCOVERYITEMVIEW = 12;
  private static final int LAYOUT_YXADAPTERHOTRECOMMENDHEADERITEMVIEW = 13;
  private static final int LAYOUT_YXADAPTERUPDATECOLLECTHEADERITEMVIEW = 14;
  private static final int LAYOUT_YXFRAGMENTCATEGORY = 15;
  private static final int LAYOUT_YXFRAGMENTDISCOVERY = 16;
  private static final int LAYOUT_YXFRAGMENTSEARCHITEMVIEW = 17;
  private static final int LAYOUT_YXFRAGMENTTOPICDETAIL = 18;
  private static final int LAYOUT_YXPLAYSQUARECARDVIEW = 19;
  private static final int LAYOUT_YXSEARCHHISTORYITEM = 20;
  private static final int LAYOUT_YXSEARCHHOTWORDITEM = 21;
  private static final int LAYOUT_YXSEARCHMAINDEFAULTFRAGMENT = 22;
  private static final int LAYOUT_YXSEARCHMAINFRAGMENT = 23;
  private static final int LAYOUT_YXSEARCHRELAKEYSFRAGMENT = 24;
  private static final int LAYOUT_YXSEARCHRESULTKGITEM = 25;
  private static final int LAYOUT_YXSEARCHRESULTLISTFRAGMENT = 26;
  private static final int LAYOUT_YXSEARCHRESULTTOPICITEM = 27;
  private static final int LAYOUT_YXSEARCHRESULTUSERITEM = 28;
  private static final int LAYOUT_YXSEARCHRESULTVIDEOITEM = 29;
  private static final int LAYOUT_YXSEARCHWEBFRAGMENT = 30;
  private static final int LAYOUT_YXSUBSCRIBECHANNELALLITEMVIEW = 31;
  private static final int LAYOUT_YXSUBSCRIBECHANNELDETAILITEMHEADVIEW = 32;
  private static final int LAYOUT_YXSUBSCRIBECHANNELDETAILITEMVIEW = 33;
  private static final int LAYOUT_YXSUBSCRIBEHEADITEMVIEW = 34;
  private static final int LAYOUT_YXSUBSCRIBEHEADITEMVIEWFULL = 35;
  private static final int LAYOUT_YXSUBSCRIBERECOMMENDITEMVIEW = 36;
  private static final int LAYOUT_YXTOPICDETAILPAGERFRAGMENT = 37;
  private static final int LAYOUT_YXUSERSHARECARDVIEW = 38;

  /**
   * Resource id to local number, one entry per constant above. Example:
   * R.layout.yx_play_square_card_view maps to 19, which the switch in getDataBinder turns into a
   * PlaySquareCardBinding. A layout given a constant but no entry here never reaches its case,
   * because its id reads as 0.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(38);

  static {
    // Adding a layout takes four matching edits: a constant, a put here, a case in getDataBinder
    // and its tag in InnerLayoutIdLookup; with one left out, getDataBinder returns null or
    // getLayoutId returns 0 for that layout.
    LAYOUT_IDS.put(R.layout.item_search_hor_video_layout, LAYOUT_ITEMSEARCHHORVIDEOLAYOUT);
    LAYOUT_IDS.put(R.layout.search_fragment_media_layout, LAYOUT_SEARCHFRAGMENTMEDIALAYOUT);
    LAYOUT_IDS.put(R.layout.subscribe_bind_layout_2, LAYOUT_SUBSCRIBEBINDLAYOUT2);
    LAYOUT_IDS.put(R.layout.yx_adapter_category_list_item_view, LAYOUT_YXADAPTERCATEGORYLISTITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_category_menu_item_view, LAYOUT_YXADAPTERCATEGORYMENUITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_detail_pager_item_view, LAYOUT_YXADAPTERDETAILPAGERITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_detail_topic_card_view, LAYOUT_YXADAPTERDETAILTOPICCARDVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_detail_topic_item_view, LAYOUT_YXADAPTERDETAILTOPICITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_discovery_grid_item_view, LAYOUT_YXADAPTERDISCOVERYGRIDITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_discovery_grid_more_view, LAYOUT_YXADAPTERDISCOVERYGRIDMOREVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_discovery_header_item_view, LAYOUT_YXADAPTERDISCOVERYHEADERITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_discovery_item_view, LAYOUT_YXADAPTERDISCOVERYITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_hot_recommend_header_item_view, LAYOUT_YXADAPTERHOTRECOMMENDHEADERITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_adapter_update_collect_header_item_view, LAYOUT_YXADAPTERUPDATECOLLECTHEADERITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_fragment_category, LAYOUT_YXFRAGMENTCATEGORY);
    LAYOUT_IDS.put(R.layout.yx_fragment_discovery, LAYOUT_YXFRAGMENTDISCOVERY);
    LAYOUT_IDS.put(R.layout.yx_fragment_search_item_view, LAYOUT_YXFRAGMENTSEARCHITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_fragment_topic_detail, LAYOUT_YXFRAGMENTTOPICDETAIL);
    LAYOUT_IDS.put(R.layout.yx_play_square_card_view, LAYOUT_YXPLAYSQUARECARDVIEW);
    LAYOUT_IDS.put(R.layout.yx_search_history_item, LAYOUT_YXSEARCHHISTORYITEM);
    LAYOUT_IDS.put(R.layout.yx_search_hot_word_item, LAYOUT_YXSEARCHHOTWORDITEM);
    LAYOUT_IDS.put(R.layout.yx_search_main_default_fragment, LAYOUT_YXSEARCHMAINDEFAULTFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_search_main_fragment, LAYOUT_YXSEARCHMAINFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_search_rela_keys_fragment, LAYOUT_YXSEARCHRELAKEYSFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_search_result_kg_item, LAYOUT_YXSEARCHRESULTKGITEM);
    LAYOUT_IDS.put(R.layout.yx_search_result_list_fragment, LAYOUT_YXSEARCHRESULTLISTFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_search_result_topic_item, LAYOUT_YXSEARCHRESULTTOPICITEM);
    LAYOUT_IDS.put(R.layout.yx_search_result_user_item, LAYOUT_YXSEARCHRESULTUSERITEM);
    LAYOUT_IDS.put(R.layout.yx_search_result_video_item, LAYOUT_YXSEARCHRESULTVIDEOITEM);
    LAYOUT_IDS.put(R.layout.yx_search_web_fragment, LAYOUT_YXSEARCHWEBFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_subscribe_channel_all_item_view, LAYOUT_YXSUBSCRIBECHANNELALLITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_subscribe_channel_detail_item_head_view, LAYOUT_YXSUBSCRIBECHANNELDETAILITEMHEADVIEW);
    LAYOUT_IDS.put(R.layout.yx_subscribe_channel_detail_item_view, LAYOUT_YXSUBSCRIBECHANNELDETAILITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_subscribe_head_item_view, LAYOUT_YXSUBSCRIBEHEADITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_subscribe_head_item_view_full, LAYOUT_YXSUBSCRIBEHEADITEMVIEWFULL);
    LAYOUT_IDS.put(R.layout.yx_subscribe_recommend_item_view, LAYOUT_YXSUBSCRIBERECOMMENDITEMVIEW);
    LAYOUT_IDS.put(R.layout.yx_topic_detail_pager_fragment, LAYOUT_YXTOPICDETAILPAGERFRAGMENT);
    LAYOUT_IDS.put(R.layout.yx_user_share_card_view, LAYOUT_YXUSERSHARECARDVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list on every call, holding a single mapper from the data binding library's base
    // adapters; no other mapper is listed as a dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Looks the id up in BrIdNames; SparseArray.get gives null for any id outside 0 to 39.
    // Example: 24 gives "mediaItem" and 0 gives "_all".
    return BrIdNames.names.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is not in LAYOUT_IDS, so the check below sends
    // every unknown layout straight to the null at the end without reading the view at all.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose view carries no tag cannot be
      // matched to its variant, so it fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0, and builds
      // one binding class from the component and view passed in; any other tag throws
      // IllegalArgumentException naming the layout and echoing the tag received. There is no
      // default branch: a local number without a case would fall out of the switch to the null at
      // the end.
      switch (localizedLayoutId) {
        // Example: a view of item_search_hor_video_layout tagged
        // layout/item_search_hor_video_layout_0 gets an ItemSearchHorVideoBindingImpl; the same
        // view tagged layout/item_search_hor_video_layout_1 throws, since equals compares the
        // whole string.
        case LAYOUT_ITEMSEARCHHORVIDEOLAYOUT:
          if ("layout/item_search_hor_video_layout_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.ItemSearchHorVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hor_video_layout is invalid. Received: " + tag);
        // Binding class names do not follow layout names here: search_fragment_media_layout is
        // bound by SingleTextBinding and, in the next case, subscribe_bind_layout_2 by
        // ClickableItemBinding, so a layout's binding class is found in its case, not from its
        // name.
        case LAYOUT_SEARCHFRAGMENTMEDIALAYOUT:
          if ("layout/search_fragment_media_layout_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment_media_layout is invalid. Received: " + tag);
        case LAYOUT_SUBSCRIBEBINDLAYOUT2:
          if ("layout/subscribe_bind_layout_2_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.ClickableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_bind_layout_2 is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERCATEGORYLISTITEMVIEW:
          if ("layout/yx_adapter_category_list_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.CollectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_category_list_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERCATEGORYMENUITEMVIEW:
          if ("layout/yx_adapter_category_menu_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeHintItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_category_menu_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDETAILPAGERITEMVIEW:
          if ("layout/yx_adapter_detail_pager_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.VideoActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_detail_pager_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDETAILTOPICCARDVIEW:
          if ("layout/yx_adapter_detail_topic_card_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.DiscoveryCollectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_detail_topic_card_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDETAILTOPICITEMVIEW:
          if ("layout/yx_adapter_detail_topic_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.TopicItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_detail_topic_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDISCOVERYGRIDITEMVIEW:
          if ("layout/yx_adapter_discovery_grid_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.DiscoveryGridItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_discovery_grid_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDISCOVERYGRIDMOREVIEW:
          if ("layout/yx_adapter_discovery_grid_more_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.GridMoreViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_discovery_grid_more_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERDISCOVERYHEADERITEMVIEW:
          if ("layout/yx_adapter_discovery_header_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.AdapterDiscoveryHeaderItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_discovery_header_item_view is invalid. Received: " + tag);
        // The only case that builds a class from the databinding package rather than the binding
        // package.
        case LAYOUT_YXADAPTERDISCOVERYITEMVIEW:
          if ("layout/yx_adapter_discovery_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.databinding.YxAdapterDiscoveryItemViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_discovery_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERHOTRECOMMENDHEADERITEMVIEW:
          if ("layout/yx_adapter_hot_recommend_header_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SpaceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_hot_recommend_header_item_view is invalid. Received: " + tag);
        case LAYOUT_YXADAPTERUPDATECOLLECTHEADERITEMVIEW:
          if ("layout/yx_adapter_update_collect_header_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.UpdateCollectHeaderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_adapter_update_collect_header_item_view is invalid. Received: " + tag);
        case LAYOUT_YXFRAGMENTCATEGORY:
          if ("layout/yx_fragment_category_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.CategoryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_category is invalid. Received: " + tag);
        case LAYOUT_YXFRAGMENTDISCOVERY:
          if ("layout/yx_fragment_discovery_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.DiscoveryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_discovery is invalid. Received: " + tag);
        case LAYOUT_YXFRAGMENTSEARCHITEMVIEW:
          if ("layout/yx_fragment_search_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_search_item_view is invalid. Received: " + tag);
        case LAYOUT_YXFRAGMENTTOPICDETAIL:
          if ("layout/yx_fragment_topic_detail_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.TopicDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_fragment_topic_detail is invalid. Received: " + tag);
        // Local number 19: reached from R.layout.yx_play_square_card_view through LAYOUT_IDS, and
        // the same layout is found from the tag layout/yx_play_square_card_view_0 through
        // getLayoutId.
        case LAYOUT_YXPLAYSQUARECARDVIEW:
          if ("layout/yx_play_square_card_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.PlaySquareCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_play_square_card_view is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHHISTORYITEM:
          if ("layout/yx_search_history_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchHistoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_history_item is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHHOTWORDITEM:
          if ("layout/yx_search_hot_word_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchHotWordItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_hot_word_item is invalid. Received: " + tag);
        // The default search fragment and the main search fragment, in the next case, build two
        // different classes, SearchMainFragmentBindingImpl and SearchMainFragmentBindingImpl2.
        case LAYOUT_YXSEARCHMAINDEFAULTFRAGMENT:
          if ("layout/yx_search_main_default_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchMainFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_main_default_fragment is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHMAINFRAGMENT:
          if ("layout/yx_search_main_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchMainFragmentBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_main_fragment is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRELAKEYSFRAGMENT:
          if ("layout/yx_search_rela_keys_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchRelaKeysFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_rela_keys_fragment is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRESULTKGITEM:
          if ("layout/yx_search_result_kg_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchResultKgItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_result_kg_item is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRESULTLISTFRAGMENT:
          if ("layout/yx_search_result_list_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchResultListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_result_list_fragment is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRESULTTOPICITEM:
          if ("layout/yx_search_result_topic_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchResultUserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_result_topic_item is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRESULTUSERITEM:
          if ("layout/yx_search_result_user_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_result_user_item is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHRESULTVIDEOITEM:
          if ("layout/yx_search_result_video_item_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchResultItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_result_video_item is invalid. Received: " + tag);
        case LAYOUT_YXSEARCHWEBFRAGMENT:
          if ("layout/yx_search_web_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SearchWebFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_search_web_fragment is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBECHANNELALLITEMVIEW:
          if ("layout/yx_subscribe_channel_all_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeUserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_channel_all_item_view is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBECHANNELDETAILITEMHEADVIEW:
          if ("layout/yx_subscribe_channel_detail_item_head_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.ChannelDetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_channel_detail_item_head_view is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBECHANNELDETAILITEMVIEW:
          if ("layout/yx_subscribe_channel_detail_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.MediaItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_channel_detail_item_view is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBEHEADITEMVIEW:
          if ("layout/yx_subscribe_head_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeHeadItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_head_item_view is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBEHEADITEMVIEWFULL:
          if ("layout/yx_subscribe_head_item_view_full_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeHeadItemFullBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_head_item_view_full is invalid. Received: " + tag);
        case LAYOUT_YXSUBSCRIBERECOMMENDITEMVIEW:
          if ("layout/yx_subscribe_recommend_item_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.SubscribeRecommendItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_subscribe_recommend_item_view is invalid. Received: " + tag);
        case LAYOUT_YXTOPICDETAILPAGERFRAGMENT:
          if ("layout/yx_topic_detail_pager_fragment_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.RecyclerFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_topic_detail_pager_fragment is invalid. Received: " + tag);
        // Last case, local number 38. As in every case, a tag that is not a String, such as an
        // Integer, never equals the expected string and so throws as well.
        case LAYOUT_YXUSERSHARECARDVIEW:
          if ("layout/yx_user_share_card_view_0".equals(tag)) {
            return new com.yixia.ytb.recmodule.binding.UserShareCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yx_user_share_card_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a layoutId outside LAYOUT_IDS, because every one of the 38 known cases
    // either returns a binding or throws.
    return null;
  }

  /**
   * Whatever views or layoutId are passed, the result is null; this module's layouts are bound
   * only through the single-view overload above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this module has a merge root, so no binding is built from a view array.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for not a layout of this module, the same answer an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which is turned into 0 rather than unboxed, since
    // unboxing null would throw NullPointerException. Example: layout/yx_fragment_category_0 gives
    // R.layout.yx_fragment_category.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Tag to resource id, the inverse of the tags getDataBinder accepts: each key equals the string
   * its case compares with, and each value is the layout that case serves. Being a nested class,
   * it fills its map when getLayoutId first reads sKeys, not when the mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      sKeys.put("layout/item_search_hor_video_layout_0", R.layout.item_search_hor_video_layout);
      sKeys.put("layout/search_fragment_media_layout_0", R.layout.search_fragment_media_layout);
      sKeys.put("layout/subscribe_bind_layout_2_0", R.layout.subscribe_bind_layout_2);
      sKeys.put("layout/yx_adapter_category_list_item_view_0", R.layout.yx_adapter_category_list_item_view);
      sKeys.put("layout/yx_adapter_category_menu_item_view_0", R.layout.yx_adapter_category_menu_item_view);
      sKeys.put("layout/yx_adapter_detail_pager_item_view_0", R.layout.yx_adapter_detail_pager_item_view);
      sKeys.put("layout/yx_adapter_detail_topic_card_view_0", R.layout.yx_adapter_detail_topic_card_view);
      sKeys.put("layout/yx_adapter_detail_topic_item_view_0", R.layout.yx_adapter_detail_topic_item_view);
      sKeys.put("layout/yx_adapter_discovery_grid_item_view_0", R.layout.yx_adapter_discovery_grid_item_view);
      sKeys.put("layout/yx_adapter_discovery_grid_more_view_0", R.layout.yx_adapter_discovery_grid_more_view);
      sKeys.put("layout/yx_adapter_discovery_header_item_view_0", R.layout.yx_adapter_discovery_header_item_view);
      sKeys.put("layout/yx_adapter_discovery_item_view_0", R.layout.yx_adapter_discovery_item_view);
      sKeys.put("layout/yx_adapter_hot_recommend_header_item_view_0", R.layout.yx_adapter_hot_recommend_header_item_view);
      sKeys.put("layout/yx_adapter_update_collect_header_item_view_0", R.layout.yx_adapter_update_collect_header_item_view);
      sKeys.put("layout/yx_fragment_category_0", R.layout.yx_fragment_category);
      sKeys.put("layout/yx_fragment_discovery_0", R.layout.yx_fragment_discovery);
      sKeys.put("layout/yx_fragment_search_item_view_0", R.layout.yx_fragment_search_item_view);
      sKeys.put("layout/yx_fragment_topic_detail_0", R.layout.yx_fragment_topic_detail);
      sKeys.put("layout/yx_play_square_card_view_0", R.layout.yx_play_square_card_view);
      sKeys.put("layout/yx_search_history_item_0", R.layout.yx_search_history_item);
      sKeys.put("layout/yx_search_hot_word_item_0", R.layout.yx_search_hot_word_item);
      sKeys.put("layout/yx_search_main_default_fragment_0", R.layout.yx_search_main_default_fragment);
      sKeys.put("layout/yx_search_main_fragment_0", R.layout.yx_search_main_fragment);
      sKeys.put("layout/yx_search_rela_keys_fragment_0", R.layout.yx_search_rela_keys_fragment);
      sKeys.put("layout/yx_search_result_kg_item_0", R.layout.yx_search_result_kg_item);
      sKeys.put("layout/yx_search_result_list_fragment_0", R.layout.yx_search_result_list_fragment);
      sKeys.put("layout/yx_search_result_topic_item_0", R.layout.yx_search_result_topic_item);
      sKeys.put("layout/yx_search_result_user_item_0", R.layout.yx_search_result_user_item);
      sKeys.put("layout/yx_search_result_video_item_0", R.layout.yx_search_result_video_item);
      sKeys.put("layout/yx_search_web_fragment_0", R.layout.yx_search_web_fragment);
      sKeys.put("layout/yx_subscribe_channel_all_item_view_0", R.layout.yx_subscribe_channel_all_item_view);
      sKeys.put("layout/yx_subscribe_channel_detail_item_head_view_0", R.layout.yx_subscribe_channel_detail_item_head_view);
      sKeys.put("layout/yx_subscribe_channel_detail_item_view_0", R.layout.yx_subscribe_channel_detail_item_view);
      sKeys.put("layout/yx_subscribe_head_item_view_0", R.layout.yx_subscribe_head_item_view);
      sKeys.put("layout/yx_subscribe_head_item_view_full_0", R.layout.yx_subscribe_head_item_view_full);
      sKeys.put("layout/yx_subscribe_recommend_item_view_0", R.layout.yx_subscribe_recommend_item_view);
      sKeys.put("layout/yx_topic_detail_pager_fragment_0", R.layout.yx_topic_detail_pager_fragment);
      sKeys.put("layout/yx_user_share_card_view_0", R.layout.yx_user_share_card_view);
    }
  }

  /**
   * BR id to property name for ids 0 to 39, the names after _all in alphabetical order; only
   * convertBrIdToString reads it. Like InnerLayoutIdLookup, it is filled on first use.
   */
  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(40);

    static {
      // Id 0 is the data binding library's id for all properties at once, named _all.
      names.put(0, "_all");
      names.put(1, "adapter");
      names.put(2, "avatarUrl");
      names.put(3, "caption");
      names.put(4, "channel");
      names.put(5, "channelState");
      names.put(6, "checkedListener");
      names.put(7, "clickHandler");
      names.put(8, "clickListener");
      names.put(9, "collected");
      names.put(10, "count");
      names.put(11, "currentMediaId");
      names.put(12, "description");
      names.put(13, "followed");
      names.put(14, "footer");
      names.put(15, "handler");
      names.put(16, "headerTitle");
      names.put(17, "highlighted");
      names.put(18, "imageUrl");
      names.put(19, "item");
      names.put(20, "itemTag");
      names.put(21, "label");
      names.put(22, "layoutManager");
      names.put(23, "listener");
      names.put(24, "mediaItem");
      names.put(25, "position");
      names.put(26, "presenter");
      names.put(27, "searchItem");
      names.put(28, "searchResult");
      names.put(29, "selected");
      names.put(30, "showBadge");
      names.put(31, "subscribeHandler");
      names.put(32, "subtitle");
      names.put(33, "text");
      names.put(34, "title");
      names.put(35, "topic");
      names.put(36, "user");
      names.put(37, "userInfo");
      names.put(38, "visibility");
      names.put(39, "visible");
    }
  }
}
