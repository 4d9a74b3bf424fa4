/*
 * Turns Android layout resource ids into the matching ViewDataBinding objects, and maps between
 * layout tag strings, resource ids and binding-variable names. getDataBinder looks a resource id
 * up in INTERNAL_LAYOUT_ID_LOOKUP to get a dense internal id from 1 to 64. It checks that the root
 * view has a tag, then picks one of two switch methods by block of ids. The chosen method compares
 * the tag with the expected "layout/<name>_0" string and builds the binding. getLayoutId goes the
 * other way through InnerLayoutIdLookup, convertBrIdToString reads InnerBrLookup, and
 * collectDependencies names three further mappers. All tables are static, filled once at class
 * load, and must agree with each other and with the switch cases.
 */
package com.sun.chat.dory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.chat.dory.databinding.ActivityAnchorAllDynamicDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityAnchorwomanInfoDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityBlackListDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityCallCalleeDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityCallCallerDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityCallOverDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityCallVirtualOverDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityChatDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityDatumDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityDiamondDetailDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityDiamondStoreDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityDoryAccountBindingImpl;
import com.sun.chat.dory.databinding.ActivityImgDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityLoginDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityMainDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityOnlineCallDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityPublishDynamicDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivitySelectPictureDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivitySettingDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityUserDynamicDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityUserRegisterDoryBindingImpl;
import com.sun.chat.dory.databinding.ActivityWebDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentCallRecordsDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentDynamicDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentFollowDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentLivePkDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentLiveTabDoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentRecommendAnchorDynamicBindingImpl;
import com.sun.chat.dory.databinding.FragmentRecommendTab1DoryBindingImpl;
import com.sun.chat.dory.databinding.FragmentUserDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemBlackListDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemBuyDiamondDialogDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemBuyDiamondDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemBuyVipDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemCallRecordsDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChannelPayDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatLocalDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatLocalImgDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatLocalVideoDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatRemoteDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatRemoteImgDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatRemoteVideoDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatRemoteVoiceDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemChatUserInfoMessageDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemCountryHomeDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemCountryPayDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemDiamondDetailsDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemDynamicAllDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemEmoticonChatDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemFirstTopupDiamondDialogDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemFollowDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemGiftChatDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemGiftLiveDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemImgVideoDetailsAnchorDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemImgVideoListAnchorDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemLiveRecommendDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemMessageDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemPkListDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemRecommendAnchorCallDoryBindingImpl;
import com.sun.chat.dory.databinding.ItemRecommendAnchorHomeDoryBindingImpl;
import com.sun.chat.dory.databinding.LayoutCallEndTopDoryBindingImpl;
import com.sun.chat.dory.databinding.LayoutEndCallAnchorBottomDoryBindingImpl;
import com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBindingImpl;
import com.sun.chat.dory.databinding.LayoutRecommendHeadDoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the DataBinderMapper contract for the layouts listed here and returns null or 0 for
 * anything else. The framework can then ask the mappers from collectDependencies instead. It holds
 * no instance state; every lookup goes through the static tables, so instances can be created
 * freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only values above zero as known. Giving any layout id 0 would make it
   * look unmapped.
   */
  private static final int LAYOUT_ACTIVITYANCHORALLDYNAMICDORY = 1;

  private static final int LAYOUT_ACTIVITYANCHORWOMANINFODORY = 2;

  private static final int LAYOUT_ACTIVITYBLACKLISTDORY = 3;

  private static final int LAYOUT_ACTIVITYCALLCALLEEDORY = 4;

  private static final int LAYOUT_ACTIVITYCALLCALLERDORY = 5;

  private static final int LAYOUT_ACTIVITYCALLOVERDORY = 6;

  private static final int LAYOUT_ACTIVITYCALLVIRTUALOVERDORY = 7;

  private static final int LAYOUT_ACTIVITYCHATDORY = 8;

  private static final int LAYOUT_ACTIVITYDATUMDORY = 9;

  private static final int LAYOUT_ACTIVITYDIAMONDDETAILDORY = 10;

  private static final int LAYOUT_ACTIVITYDIAMONDSTOREDORY = 11;

  private static final int LAYOUT_ACTIVITYDORYACCOUNT = 12;

  private static final int LAYOUT_ACTIVITYIMGDORY = 13;

  private static final int LAYOUT_ACTIVITYLOGINDORY = 14;

  private static final int LAYOUT_ACTIVITYMAINDORY = 15;

  private static final int LAYOUT_ACTIVITYONLINECALLDORY = 16;

  private static final int LAYOUT_ACTIVITYPUBLISHDYNAMICDORY = 17;

  private static final int LAYOUT_ACTIVITYSELECTPICTUREDORY = 18;

  private static final int LAYOUT_ACTIVITYSETTINGDORY = 19;

  private static final int LAYOUT_ACTIVITYUSERDYNAMICDORY = 20;

  private static final int LAYOUT_ACTIVITYUSERREGISTERDORY = 21;

  private static final int LAYOUT_ACTIVITYWEBDORY = 22;

  /**
   * Internal ids 23 to 30 cover the fragment_ layouts. They sit in the first dispatch block like
   * the activity_ ones.
   */
  private static final int LAYOUT_FRAGMENTCALLRECORDSDORY = 23;

  private static final int LAYOUT_FRAGMENTDYNAMICDORY = 24;

  private static final int LAYOUT_FRAGMENTFOLLOWDORY = 25;

  private static final int LAYOUT_FRAGMENTLIVEPKDORY = 26;

  private static final int LAYOUT_FRAGMENTLIVETABDORY = 27;

  private static final int LAYOUT_FRAGMENTRECOMMENDANCHORDYNAMIC = 28;

  private static final int LAYOUT_FRAGMENTRECOMMENDTAB1DORY = 29;

  private static final int LAYOUT_FRAGMENTUSERDORY = 30;

  /**
   * Internal ids 31 to 60 cover the item_ layouts. This run crosses the block boundary between 50
   * and 51, so its cases are split across the two switch methods.
   */
  private static final int LAYOUT_ITEMBLACKLISTDORY = 31;

  private static final int LAYOUT_ITEMBUYDIAMONDDIALOGDORY = 32;

  private static final int LAYOUT_ITEMBUYDIAMONDDORY = 33;

  private static final int LAYOUT_ITEMBUYVIPDORY = 34;

  private static final int LAYOUT_ITEMCALLRECORDSDORY = 35;

  private static final int LAYOUT_ITEMCHANNELPAYDORY = 36;

  private static final int LAYOUT_ITEMCHATLOCALDORY = 37;

  private static final int LAYOUT_ITEMCHATLOCALIMGDORY = 38;

  private static final int LAYOUT_ITEMCHATLOCALVIDEODORY = 39;

  private static final int LAYOUT_ITEMCHATREMOTEDORY = 40;

  private static final int LAYOUT_ITEMCHATREMOTEIMGDORY = 41;

  private static final int LAYOUT_ITEMCHATREMOTEVIDEODORY = 42;

  private static final int LAYOUT_ITEMCHATREMOTEVOICEDORY = 43;

  private static final int LAYOUT_ITEMCHATUSERINFOMESSAGEDORY = 44;

  private static final int LAYOUT_ITEMCOUNTRYHOMEDORY = 45;

  private static final int LAYOUT_ITEMCOUNTRYPAYDORY = 46;

  private static final int LAYOUT_ITEMDIAMONDDETAILSDORY = 47;

  private static final int LAYOUT_ITEMDYNAMICALLDORY = 48;

  private static final int LAYOUT_ITEMEMOTICONCHATDORY = 49;

  /**
   * This is the last id of the first block, since (50 - 1) / 50 = 0. Its case must stay in
   * internalGetViewDataBinding0, or getDataBinder would route it to a switch that has no case for
   * it and get null.
   */
  private static final int LAYOUT_ITEMFIRSTTOPUPDIAMONDDIALOGDORY = 50;

  /**
   * This is the first id of the second block, since (51 - 1) / 50 = 1. It therefore lives in
   * internalGetViewDataBinding1 and not in the first switch.
   */
  private static final int LAYOUT_ITEMFOLLOWDORY = 51;

  private static final int LAYOUT_ITEMGIFTCHATDORY = 52;

  private static final int LAYOUT_ITEMGIFTLIVEDORY = 53;

  private static final int LAYOUT_ITEMIMGVIDEODETAILSANCHORDORY = 54;

  private static final int LAYOUT_ITEMIMGVIDEOLISTANCHORDORY = 55;

  private static final int LAYOUT_ITEMLIVERECOMMENDDORY = 56;

  private static final int LAYOUT_ITEMMESSAGEDORY = 57;

  private static final int LAYOUT_ITEMPKLISTDORY = 58;

  private static final int LAYOUT_ITEMRECOMMENDANCHORCALLDORY = 59;

  private static final int LAYOUT_ITEMRECOMMENDANCHORHOMEDORY = 60;

  /**
   * Internal ids 61 to 64 cover the layout_ layouts, all handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTCALLENDTOPDORY = 61;

  private static final int LAYOUT_LAYOUTENDCALLANCHORBOTTOMDORY = 62;

  private static final int LAYOUT_LAYOUTENDCALLDIAMONDBOTTOMDORY = 63;

  /**
   * This is the highest internal id. It matches the capacity of 64 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A 65th layout would still fit in
   * block 1, because (65 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTRECOMMENDHEADDORY = 64;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. A resource id that was
   * never put here reads back as 0, which getDataBinder takes to mean "not this mapper's layout".
   * The initial capacity of 64 equals the number of puts below, so filling it needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each put pairs one resource id with one internal id. If two resource ids here were equal,
    // the later put would overwrite the earlier one, and only the last layout would get its
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a2, LAYOUT_ACTIVITYANCHORALLDYNAMICDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4, LAYOUT_ACTIVITYANCHORWOMANINFODORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a5, LAYOUT_ACTIVITYBLACKLISTDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a6, LAYOUT_ACTIVITYCALLCALLEEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a7, LAYOUT_ACTIVITYCALLCALLERDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a8, LAYOUT_ACTIVITYCALLOVERDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_, LAYOUT_ACTIVITYCALLVIRTUALOVERDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, LAYOUT_ACTIVITYCHATDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ae, LAYOUT_ACTIVITYDATUMDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, LAYOUT_ACTIVITYDIAMONDDETAILDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ag, LAYOUT_ACTIVITYDIAMONDSTOREDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ah, LAYOUT_ACTIVITYDORYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aj, LAYOUT_ACTIVITYIMGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.am, LAYOUT_ACTIVITYLOGINDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.an, LAYOUT_ACTIVITYMAINDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aq, LAYOUT_ACTIVITYONLINECALLDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ar, LAYOUT_ACTIVITYPUBLISHDYNAMICDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.as, LAYOUT_ACTIVITYSELECTPICTUREDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.at, LAYOUT_ACTIVITYSETTINGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.av, LAYOUT_ACTIVITYUSERDYNAMICDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aw, LAYOUT_ACTIVITYUSERREGISTERDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ay, LAYOUT_ACTIVITYWEBDORY);
    // From here the fragment_ layouts are registered. Their resource ids use the names shown, and
    // only the internal id on the right matters to the dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ee, LAYOUT_FRAGMENTCALLRECORDSDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ef, LAYOUT_FRAGMENTDYNAMICDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eg, LAYOUT_FRAGMENTFOLLOWDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ej, LAYOUT_FRAGMENTLIVEPKDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ek, LAYOUT_FRAGMENTLIVETABDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.em, LAYOUT_FRAGMENTRECOMMENDANCHORDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.en, LAYOUT_FRAGMENTRECOMMENDTAB1DORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eo, LAYOUT_FRAGMENTUSERDORY);
    // From here the item_ layouts are registered, starting at internal id 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f0, LAYOUT_ITEMBLACKLISTDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f1, LAYOUT_ITEMBUYDIAMONDDIALOGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f2, LAYOUT_ITEMBUYDIAMONDDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f3, LAYOUT_ITEMBUYVIPDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f4, LAYOUT_ITEMCALLRECORDSDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f5, LAYOUT_ITEMCHANNELPAYDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f6, LAYOUT_ITEMCHATLOCALDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f7, LAYOUT_ITEMCHATLOCALIMGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f8, LAYOUT_ITEMCHATLOCALVIDEODORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f9, LAYOUT_ITEMCHATREMOTEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_, LAYOUT_ITEMCHATREMOTEIMGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fa, LAYOUT_ITEMCHATREMOTEVIDEODORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fb, LAYOUT_ITEMCHATREMOTEVOICEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fc, LAYOUT_ITEMCHATUSERINFOMESSAGEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fd, LAYOUT_ITEMCOUNTRYHOMEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe, LAYOUT_ITEMCOUNTRYPAYDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ff, LAYOUT_ITEMDIAMONDDETAILSDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg, LAYOUT_ITEMDYNAMICALLDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fj, LAYOUT_ITEMEMOTICONCHATDORY);
    // Internal id 50 is the last one served by internalGetViewDataBinding0. Every entry after this
    // resolves to the second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fk, LAYOUT_ITEMFIRSTTOPUPDIAMONDDIALOGDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fl, LAYOUT_ITEMFOLLOWDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fn, LAYOUT_ITEMGIFTCHATDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fo, LAYOUT_ITEMGIFTLIVEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fq, LAYOUT_ITEMIMGVIDEODETAILSANCHORDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr, LAYOUT_ITEMIMGVIDEOLISTANCHORDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g6, LAYOUT_ITEMLIVERECOMMENDDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g_, LAYOUT_ITEMMESSAGEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ga, LAYOUT_ITEMPKLISTDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gb, LAYOUT_ITEMRECOMMENDANCHORCALLDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gc, LAYOUT_ITEMRECOMMENDANCHORHOMEDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gk, LAYOUT_LAYOUTCALLENDTOPDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp, LAYOUT_LAYOUTENDCALLANCHORBOTTOMDORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gq, LAYOUT_LAYOUTENDCALLDIAMONDBOTTOMDORY);
    // This is the 64th and last entry, matching the capacity given to the SparseIntArray.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hb, LAYOUT_LAYOUTRECOMMENDHEADDORY);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only its own tag string and
   * throws IllegalArgumentException, naming the layout and the tag received, for any other tag. An
   * id with no case here falls out of the switch and gets null. For example, id 8 with tag
   * "layout/activity_chat_dory_0" returns a new ActivityChatDoryBindingImpl for that view.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The internal id picks the layout, and the tag then confirms it. Both have to agree before
    // any binding object is created.
    switch(internalId) {
      case  LAYOUT_ACTIVITYANCHORALLDYNAMICDORY: {
        // Calling equals on the string literal means a null tag would just fail the test and not
        // throw NullPointerException. getDataBinder has already rejected a null tag before
        // reaching here.
        if ("layout/activity_anchor_all_dynamic_dory_0".equals(tag)) {
          return new ActivityAnchorAllDynamicDoryBindingImpl(component, view);
        }
        // A tag that does not match means the view's tag is not the one this layout's binding
        // expects. Failing loudly here stops a binding class from being attached to a view tree it
        // was not built for.
        throw new IllegalArgumentException("The tag for activity_anchor_all_dynamic_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANCHORWOMANINFODORY: {
        if ("layout/activity_anchorwoman_info_dory_0".equals(tag)) {
          return new ActivityAnchorwomanInfoDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_anchorwoman_info_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLACKLISTDORY: {
        if ("layout/activity_black_list_dory_0".equals(tag)) {
          return new ActivityBlackListDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_black_list_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLCALLEEDORY: {
        if ("layout/activity_call_callee_dory_0".equals(tag)) {
          return new ActivityCallCalleeDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_callee_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLCALLERDORY: {
        if ("layout/activity_call_caller_dory_0".equals(tag)) {
          return new ActivityCallCallerDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_caller_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLOVERDORY: {
        if ("layout/activity_call_over_dory_0".equals(tag)) {
          return new ActivityCallOverDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_over_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLVIRTUALOVERDORY: {
        if ("layout/activity_call_virtual_over_dory_0".equals(tag)) {
          return new ActivityCallVirtualOverDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_virtual_over_dory is invalid. Received: " + tag);
      }
      // Internal id 8. The expected tag has the same layout name as the resource entry R.layout.ac
      // in the lookup tables, and both must change together if that layout is renamed.
      case  LAYOUT_ACTIVITYCHATDORY: {
        if ("layout/activity_chat_dory_0".equals(tag)) {
          return new ActivityChatDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATUMDORY: {
        if ("layout/activity_datum_dory_0".equals(tag)) {
          return new ActivityDatumDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_datum_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAMONDDETAILDORY: {
        if ("layout/activity_diamond_detail_dory_0".equals(tag)) {
          return new ActivityDiamondDetailDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diamond_detail_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAMONDSTOREDORY: {
        if ("layout/activity_diamond_store_dory_0".equals(tag)) {
          return new ActivityDiamondStoreDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diamond_store_dory is invalid. Received: " + tag);
      }
      // This tag string ends in "_account_0", unlike most neighbours, and it must match the string
      // in InnerLayoutIdLookup exactly, or getLayoutId and this check would disagree.
      case  LAYOUT_ACTIVITYDORYACCOUNT: {
        if ("layout/activity_dory_account_0".equals(tag)) {
          return new ActivityDoryAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dory_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGDORY: {
        if ("layout/activity_img_dory_0".equals(tag)) {
          return new ActivityImgDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINDORY: {
        if ("layout/activity_login_dory_0".equals(tag)) {
          return new ActivityLoginDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINDORY: {
        if ("layout/activity_main_dory_0".equals(tag)) {
          return new ActivityMainDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINECALLDORY: {
        if ("layout/activity_online_call_dory_0".equals(tag)) {
          return new ActivityOnlineCallDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_call_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHDYNAMICDORY: {
        if ("layout/activity_publish_dynamic_dory_0".equals(tag)) {
          return new ActivityPublishDynamicDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_dynamic_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPICTUREDORY: {
        if ("layout/activity_select_picture_dory_0".equals(tag)) {
          return new ActivitySelectPictureDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_picture_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGDORY: {
        if ("layout/activity_setting_dory_0".equals(tag)) {
          return new ActivitySettingDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDYNAMICDORY: {
        if ("layout/activity_user_dynamic_dory_0".equals(tag)) {
          return new ActivityUserDynamicDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_dynamic_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREGISTERDORY: {
        if ("layout/activity_user_register_dory_0".equals(tag)) {
          return new ActivityUserRegisterDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_register_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBDORY: {
        if ("layout/activity_web_dory_0".equals(tag)) {
          return new ActivityWebDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_dory is invalid. Received: " + tag);
      }
      // This is the first fragment case, internal id 23. It follows the same accept-or-throw
      // pattern as the activity cases above it.
      case  LAYOUT_FRAGMENTCALLRECORDSDORY: {
        if ("layout/fragment_call_records_dory_0".equals(tag)) {
          return new FragmentCallRecordsDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_records_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICDORY: {
        if ("layout/fragment_dynamic_dory_0".equals(tag)) {
          return new FragmentDynamicDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWDORY: {
        if ("layout/fragment_follow_dory_0".equals(tag)) {
          return new FragmentFollowDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEPKDORY: {
        if ("layout/fragment_live_pk_dory_0".equals(tag)) {
          return new FragmentLivePkDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_pk_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVETABDORY: {
        if ("layout/fragment_live_tab_dory_0".equals(tag)) {
          return new FragmentLiveTabDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tab_dory is invalid. Received: " + tag);
      }
      // The tag here is "layout/fragment_recommend_anchor_dynamic_0", the same string keyed in
      // InnerLayoutIdLookup for R.layout.em.
      case  LAYOUT_FRAGMENTRECOMMENDANCHORDYNAMIC: {
        if ("layout/fragment_recommend_anchor_dynamic_0".equals(tag)) {
          return new FragmentRecommendAnchorDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_anchor_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDTAB1DORY: {
        if ("layout/fragment_recommend_tab1_dory_0".equals(tag)) {
          return new FragmentRecommendTab1DoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_tab1_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDORY: {
        if ("layout/fragment_user_dory_0".equals(tag)) {
          return new FragmentUserDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_dory is invalid. Received: " + tag);
      }
      // This is the first item case, internal id 31. Item cases continue past this method's end
      // into internalGetViewDataBinding1.
      case  LAYOUT_ITEMBLACKLISTDORY: {
        if ("layout/item_black_list_dory_0".equals(tag)) {
          return new ItemBlackListDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black_list_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUYDIAMONDDIALOGDORY: {
        if ("layout/item_buy_diamond_dialog_dory_0".equals(tag)) {
          return new ItemBuyDiamondDialogDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_diamond_dialog_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUYDIAMONDDORY: {
        if ("layout/item_buy_diamond_dory_0".equals(tag)) {
          return new ItemBuyDiamondDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_diamond_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUYVIPDORY: {
        if ("layout/item_buy_vip_dory_0".equals(tag)) {
          return new ItemBuyVipDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_vip_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLRECORDSDORY: {
        if ("layout/item_call_records_dory_0".equals(tag)) {
          return new ItemCallRecordsDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_records_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANNELPAYDORY: {
        if ("layout/item_channel_pay_dory_0".equals(tag)) {
          return new ItemChannelPayDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel_pay_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLOCALDORY: {
        if ("layout/item_chat_local_dory_0".equals(tag)) {
          return new ItemChatLocalDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_local_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLOCALIMGDORY: {
        if ("layout/item_chat_local_img_dory_0".equals(tag)) {
          return new ItemChatLocalImgDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_local_img_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLOCALVIDEODORY: {
        if ("layout/item_chat_local_video_dory_0".equals(tag)) {
          return new ItemChatLocalVideoDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_local_video_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATREMOTEDORY: {
        if ("layout/item_chat_remote_dory_0".equals(tag)) {
          return new ItemChatRemoteDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_remote_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATREMOTEIMGDORY: {
        if ("layout/item_chat_remote_img_dory_0".equals(tag)) {
          return new ItemChatRemoteImgDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_remote_img_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATREMOTEVIDEODORY: {
        if ("layout/item_chat_remote_video_dory_0".equals(tag)) {
          return new ItemChatRemoteVideoDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_remote_video_dory is invalid. Received: " + tag);
      }
      // Internal id 43. The constructor gets the same component and view passed into
      // getDataBinder, so the binding wraps the view that was just inflated.
      case  LAYOUT_ITEMCHATREMOTEVOICEDORY: {
        if ("layout/item_chat_remote_voice_dory_0".equals(tag)) {
          return new ItemChatRemoteVoiceDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_remote_voice_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATUSERINFOMESSAGEDORY: {
        if ("layout/item_chat_user_info_message_dory_0".equals(tag)) {
          return new ItemChatUserInfoMessageDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_user_info_message_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYHOMEDORY: {
        if ("layout/item_country_home_dory_0".equals(tag)) {
          return new ItemCountryHomeDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_home_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYPAYDORY: {
        if ("layout/item_country_pay_dory_0".equals(tag)) {
          return new ItemCountryPayDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_pay_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIAMONDDETAILSDORY: {
        if ("layout/item_diamond_details_dory_0".equals(tag)) {
          return new ItemDiamondDetailsDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_details_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICALLDORY: {
        if ("layout/item_dynamic_all_dory_0".equals(tag)) {
          return new ItemDynamicAllDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_all_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMOTICONCHATDORY: {
        if ("layout/item_emoticon_chat_dory_0".equals(tag)) {
          return new ItemEmoticonChatDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoticon_chat_dory is invalid. Received: " + tag);
      }
      // Internal id 50, the last case this method can serve, because getDataBinder sends ids 1 to
      // 50 here: (50 - 1) / 50 = 0.
      case  LAYOUT_ITEMFIRSTTOPUPDIAMONDDIALOGDORY: {
        if ("layout/item_first_topup_diamond_dialog_dory_0".equals(tag)) {
          return new ItemFirstTopupDiamondDialogDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_first_topup_diamond_dialog_dory is invalid. Received: " + tag);
      }
    }
    // This is reached only for an internal id with no case above. getDataBinder never routes such
    // an id here, but a direct caller passing 51 or more would get null.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 64, with the same rule: a matching tag yields a new
   * binding, and a mismatched tag throws IllegalArgumentException. For example, R.layout.fl maps
   * to id 51, and (51 - 1) / 50 = 1 routes it here. The tag "layout/item_follow_dory_0" then
   * returns an ItemFollowDoryBindingImpl.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids below 51 have no case in this switch and fall through to null.
    switch(internalId) {
      // This is the first case of the second block. It must stay in this method and not the first
      // one for the block arithmetic in getDataBinder to find it.
      case  LAYOUT_ITEMFOLLOWDORY: {
        if ("layout/item_follow_dory_0".equals(tag)) {
          return new ItemFollowDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTCHATDORY: {
        if ("layout/item_gift_chat_dory_0".equals(tag)) {
          return new ItemGiftChatDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_chat_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTLIVEDORY: {
        if ("layout/item_gift_live_dory_0".equals(tag)) {
          return new ItemGiftLiveDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_live_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMGVIDEODETAILSANCHORDORY: {
        if ("layout/item_img_video_details_anchor_dory_0".equals(tag)) {
          return new ItemImgVideoDetailsAnchorDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_video_details_anchor_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMGVIDEOLISTANCHORDORY: {
        if ("layout/item_img_video_list_anchor_dory_0".equals(tag)) {
          return new ItemImgVideoListAnchorDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_video_list_anchor_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVERECOMMENDDORY: {
        if ("layout/item_live_recommend_dory_0".equals(tag)) {
          return new ItemLiveRecommendDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_recommend_dory is invalid. Received: " + tag);
      }
      // Internal id 57. Its resource id is R.layout.g_, and the tag string below must match the
      // InnerLayoutIdLookup key for that id.
      case  LAYOUT_ITEMMESSAGEDORY: {
        if ("layout/item_message_dory_0".equals(tag)) {
          return new ItemMessageDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPKLISTDORY: {
        if ("layout/item_pk_list_dory_0".equals(tag)) {
          return new ItemPkListDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_list_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDANCHORCALLDORY: {
        if ("layout/item_recommend_anchor_call_dory_0".equals(tag)) {
          return new ItemRecommendAnchorCallDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_anchor_call_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDANCHORHOMEDORY: {
        if ("layout/item_recommend_anchor_home_dory_0".equals(tag)) {
          return new ItemRecommendAnchorHomeDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_anchor_home_dory is invalid. Received: " + tag);
      }
      // The layout_ entries start here at internal id 61. They use the same tag check as every
      // other case.
      case  LAYOUT_LAYOUTCALLENDTOPDORY: {
        if ("layout/layout_call_end_top_dory_0".equals(tag)) {
          return new LayoutCallEndTopDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_end_top_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENDCALLANCHORBOTTOMDORY: {
        if ("layout/layout_end_call_anchor_bottom_dory_0".equals(tag)) {
          return new LayoutEndCallAnchorBottomDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_end_call_anchor_bottom_dory is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENDCALLDIAMONDBOTTOMDORY: {
        if ("layout/layout_end_call_diamond_bottom_dory_0".equals(tag)) {
          return new LayoutEndCallDiamondBottomDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_end_call_diamond_bottom_dory is invalid. Received: " + tag);
      }
      // Internal id 64, the highest case. The lookup tables and the capacities of 64 are sized for
      // this count.
      case  LAYOUT_LAYOUTRECOMMENDHEADDORY: {
        if ("layout/layout_recommend_head_dory_0".equals(tag)) {
          return new LayoutRecommendHeadDoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommend_head_dory is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id with no case in this block.
    return null;
  }

  /**
   * Binds a single inflated root view. An unknown layout gives null, a known layout whose view has
   * no tag throws RuntimeException, and a wrong tag makes the chosen switch throw
   * IllegalArgumentException. For example, layout R.layout.a2 gives internal id 1, then block (1 -
   * 1) / 50 = 0, then internalGetViewDataBinding0. It returns
   * ActivityAnchorAllDynamicDoryBindingImpl if the tag is
   * "layout/activity_anchor_all_dynamic_dory_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table reads as 0 here, not as an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids belong to this mapper. Anything else skips straight to null, so
    // the framework can try another mapper.
    if(localizedLayoutId > 0) {
      // The tag on the root view is what confirms which layout the view came from. It is read once
      // and passed to the switch method.
      final Object tag = view.getTag();
      // A known layout with an untagged root view is treated as an error, not as "unknown layout".
      // The null check also means the switch methods never receive a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50 internal ids
      switch((localizedLayoutId-1)/50) {
        // Block 0 holds internal ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 holds internal ids 51 to 100, of which only 51 to 64 are used.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for unknown layouts, and for a block number with no case, which cannot
    // happen with ids 1 to 64.
    return null;
  }

  /**
   * Handles the case where a layout is inflated as several root views. For a null or empty array
   * it returns null at once. For a known layout it only checks that the first view is tagged and
   * throws RuntimeException if not. It then returns null, so no layout in this mapper gets a
   * binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-internal lookup as the single-view overload, where 0 means
    // the layout is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and any other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the resource id whose tag string matches, or 0 when the tag is null or not known here.
   * For example, "layout/item_follow_dory_0" returns the value of R.layout.fl, and
   * "layout/unknown_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This null guard returns early, so the HashMap is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that was never put into InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null case is turned into 0,
    // the same "not found" value the framework uses elsewhere.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a numeric id from InnerBrLookup. The SparseArray returns
   * null for ids that were never put, which includes 1, 15, 35, 39, 44 and anything above 51. A
   * caller must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers so their layouts and variable ids can also be resolved when this one
   * returns null or 0. Each call builds a new list and three new mapper objects. The initial
   * capacity of 3 matches the three adds, and the order of the adds is the order in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper is from the androidx.databinding baseAdapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.sun.moon.dataDory.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps numeric binding-variable ids to their names for convertBrIdToString. It is filled once
   * when the class is first used.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 52 covers ids 0 to 51. Only 47 of them are put below, leaving gaps at 1, 15,
     * 35, 39 and 44.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Id 0 is "_all", the data binding entry that stands for every property at once.
      sKeys.put(0, "_all");
      // There is no entry for id 1, so convertBrIdToString(1) returns null.
      sKeys.put(2, "account");
      sKeys.put(3, "anchor");
      sKeys.put(4, "at");
      sKeys.put(5, "att");
      sKeys.put(6, "black");
      sKeys.put(7, "blank");
      sKeys.put(8, "blur");
      sKeys.put(9, "bottom");
      sKeys.put(10, "call");
      sKeys.put(11, "callInfo");
      sKeys.put(12, "called");
      sKeys.put(13, "chat");
      sKeys.put(14, "country");
      // Id 15 is skipped, so the ids jump from 14 straight to 16.
      sKeys.put(16, "details");
      sKeys.put(17, "dialing");
      sKeys.put(18, "diamondStore");
      sKeys.put(19, "dynamic");
      sKeys.put(20, "em");
      sKeys.put(21, "end");
      sKeys.put(22, "gift");
      sKeys.put(23, "invitationInfo");
      sKeys.put(24, "leftVoice");
      sKeys.put(25, "localChat");
      sKeys.put(26, "localChatCall");
      sKeys.put(27, "localImgChat");
      sKeys.put(28, "login");
      sKeys.put(29, "mainDory");
      sKeys.put(30, "messageCall");
      sKeys.put(31, "msg");
      sKeys.put(32, "name");
      sKeys.put(33, "pay");
      sKeys.put(34, "pic");
      // Id 35 has no name here, so a lookup for it yields null.
      sKeys.put(36, "publish");
      sKeys.put(37, "re");
      sKeys.put(38, "recommend");
      // Id 39 is skipped between "recommend" at 38 and "records" at 40.
      sKeys.put(40, "records");
      sKeys.put(41, "remoteChat");
      sKeys.put(42, "remoteChatCall");
      sKeys.put(43, "remoteImgChat");
      // Id 44 is skipped between "remoteImgChat" at 43 and "setting" at 45.
      sKeys.put(45, "setting");
      sKeys.put(46, "user");
      sKeys.put(47, "userDynamic");
      sKeys.put(48, "userInfo");
      sKeys.put(49, "video");
      sKeys.put(50, "vipStore");
      // Id 51 is the highest key. Any larger id returns null from convertBrIdToString.
      sKeys.put(51, "web");
    }
  }

  /**
   * Maps tag strings back to resource ids for getLayoutId. It holds the same 64 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, and a tag here must be the same string that the switch cases
   * compare against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 64 with HashMap's default load factor of 0.75 gives a resize
     * threshold of 48. The 64 puts therefore make the table grow once during class loading.
     * Lookups are unaffected.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each key is the full tag including the "layout/" prefix and the "_0" suffix. A lookup with
      // only the bare layout name would miss and give 0.
      sKeys.put("layout/activity_anchor_all_dynamic_dory_0", com.land.chat.dory.R.layout.a2);
      sKeys.put("layout/activity_anchorwoman_info_dory_0", com.land.chat.dory.R.layout.a4);
      sKeys.put("layout/activity_black_list_dory_0", com.land.chat.dory.R.layout.a5);
      sKeys.put("layout/activity_call_callee_dory_0", com.land.chat.dory.R.layout.a6);
      sKeys.put("layout/activity_call_caller_dory_0", com.land.chat.dory.R.layout.a7);
      sKeys.put("layout/activity_call_over_dory_0", com.land.chat.dory.R.layout.a8);
      sKeys.put("layout/activity_call_virtual_over_dory_0", com.land.chat.dory.R.layout.a_);
      sKeys.put("layout/activity_chat_dory_0", com.land.chat.dory.R.layout.ac);
      sKeys.put("layout/activity_datum_dory_0", com.land.chat.dory.R.layout.ae);
      sKeys.put("layout/activity_diamond_detail_dory_0", com.land.chat.dory.R.layout.af);
      sKeys.put("layout/activity_diamond_store_dory_0", com.land.chat.dory.R.layout.ag);
      sKeys.put("layout/activity_dory_account_0", com.land.chat.dory.R.layout.ah);
      sKeys.put("layout/activity_img_dory_0", com.land.chat.dory.R.layout.aj);
      sKeys.put("layout/activity_login_dory_0", com.land.chat.dory.R.layout.am);
      sKeys.put("layout/activity_main_dory_0", com.land.chat.dory.R.layout.an);
      sKeys.put("layout/activity_online_call_dory_0", com.land.chat.dory.R.layout.aq);
      sKeys.put("layout/activity_publish_dynamic_dory_0", com.land.chat.dory.R.layout.ar);
      sKeys.put("layout/activity_select_picture_dory_0", com.land.chat.dory.R.layout.as);
      sKeys.put("layout/activity_setting_dory_0", com.land.chat.dory.R.layout.at);
      sKeys.put("layout/activity_user_dynamic_dory_0", com.land.chat.dory.R.layout.av);
      sKeys.put("layout/activity_user_register_dory_0", com.land.chat.dory.R.layout.aw);
      sKeys.put("layout/activity_web_dory_0", com.land.chat.dory.R.layout.ay);
      sKeys.put("layout/fragment_call_records_dory_0", com.land.chat.dory.R.layout.ee);
      sKeys.put("layout/fragment_dynamic_dory_0", com.land.chat.dory.R.layout.ef);
      sKeys.put("layout/fragment_follow_dory_0", com.land.chat.dory.R.layout.eg);
      sKeys.put("layout/fragment_live_pk_dory_0", com.land.chat.dory.R.layout.ej);
      sKeys.put("layout/fragment_live_tab_dory_0", com.land.chat.dory.R.layout.ek);
      sKeys.put("layout/fragment_recommend_anchor_dynamic_0", com.land.chat.dory.R.layout.em);
      sKeys.put("layout/fragment_recommend_tab1_dory_0", com.land.chat.dory.R.layout.en);
      sKeys.put("layout/fragment_user_dory_0", com.land.chat.dory.R.layout.eo);
      sKeys.put("layout/item_black_list_dory_0", com.land.chat.dory.R.layout.f0);
      sKeys.put("layout/item_buy_diamond_dialog_dory_0", com.land.chat.dory.R.layout.f1);
      sKeys.put("layout/item_buy_diamond_dory_0", com.land.chat.dory.R.layout.f2);
      sKeys.put("layout/item_buy_vip_dory_0", com.land.chat.dory.R.layout.f3);
      sKeys.put("layout/item_call_records_dory_0", com.land.chat.dory.R.layout.f4);
      sKeys.put("layout/item_channel_pay_dory_0", com.land.chat.dory.R.layout.f5);
      sKeys.put("layout/item_chat_local_dory_0", com.land.chat.dory.R.layout.f6);
      sKeys.put("layout/item_chat_local_img_dory_0", com.land.chat.dory.R.layout.f7);
      sKeys.put("layout/item_chat_local_video_dory_0", com.land.chat.dory.R.layout.f8);
      sKeys.put("layout/item_chat_remote_dory_0", com.land.chat.dory.R.layout.f9);
      sKeys.put("layout/item_chat_remote_img_dory_0", com.land.chat.dory.R.layout.f_);
      sKeys.put("layout/item_chat_remote_video_dory_0", com.land.chat.dory.R.layout.fa);
      sKeys.put("layout/item_chat_remote_voice_dory_0", com.land.chat.dory.R.layout.fb);
      sKeys.put("layout/item_chat_user_info_message_dory_0", com.land.chat.dory.R.layout.fc);
      sKeys.put("layout/item_country_home_dory_0", com.land.chat.dory.R.layout.fd);
      sKeys.put("layout/item_country_pay_dory_0", com.land.chat.dory.R.layout.fe);
      sKeys.put("layout/item_diamond_details_dory_0", com.land.chat.dory.R.layout.ff);
      sKeys.put("layout/item_dynamic_all_dory_0", com.land.chat.dory.R.layout.fg);
      sKeys.put("layout/item_emoticon_chat_dory_0", com.land.chat.dory.R.layout.fj);
      // This is the last layout that the first switch method binds (internal id 50). The map
      // itself has no blocks, so order here does not affect getLayoutId.
      sKeys.put("layout/item_first_topup_diamond_dialog_dory_0", com.land.chat.dory.R.layout.fk);
      // From here on, the layouts are bound by internalGetViewDataBinding1. The keys still have to
      // match the tag literals in that method.
      sKeys.put("layout/item_follow_dory_0", com.land.chat.dory.R.layout.fl);
      sKeys.put("layout/item_gift_chat_dory_0", com.land.chat.dory.R.layout.fn);
      sKeys.put("layout/item_gift_live_dory_0", com.land.chat.dory.R.layout.fo);
      sKeys.put("layout/item_img_video_details_anchor_dory_0", com.land.chat.dory.R.layout.fq);
      sKeys.put("layout/item_img_video_list_anchor_dory_0", com.land.chat.dory.R.layout.fr);
      sKeys.put("layout/item_live_recommend_dory_0", com.land.chat.dory.R.layout.g6);
      sKeys.put("layout/item_message_dory_0", com.land.chat.dory.R.layout.g_);
      sKeys.put("layout/item_pk_list_dory_0", com.land.chat.dory.R.layout.ga);
      sKeys.put("layout/item_recommend_anchor_call_dory_0", com.land.chat.dory.R.layout.gb);
      sKeys.put("layout/item_recommend_anchor_home_dory_0", com.land.chat.dory.R.layout.gc);
      sKeys.put("layout/layout_call_end_top_dory_0", com.land.chat.dory.R.layout.gk);
      sKeys.put("layout/layout_end_call_anchor_bottom_dory_0", com.land.chat.dory.R.layout.gp);
      sKeys.put("layout/layout_end_call_diamond_bottom_dory_0", com.land.chat.dory.R.layout.gq);
      // This is the 64th entry, the same layout as internal id 64. A duplicate key would replace
      // the earlier value and leave one layout unreachable by tag.
      sKeys.put("layout/layout_recommend_head_dory_0", com.land.chat.dory.R.layout.hb);
    }
  }
}
