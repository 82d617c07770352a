/*
 * Maps this module's layout resource ids to the binding classes that wrap inflated root views, and
 * answers the reverse lookups the data binding library asks of a mapper. A layout id is first
 * turned into a local index from 1 to 57 by a static table. getDataBinder splits that index into
 * groups and hands it to a group method, which checks the root view's tag against the single tag
 * string for that layout before building the binding. getLayoutId runs the other way, from a tag
 * string back to a layout id, and convertBrIdToString turns a bindable field id into its name. For
 * every layout, its local index, its switch case and its tag string must agree, and the two nested
 * holder classes build their tables only on first use.
 */
package com.zenvetia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.app.databinding.ActivityChangePhoneNoBindingImpl;
import com.zenvetia.app.databinding.ActivityCheckIdcardBindingImpl;
import com.zenvetia.app.databinding.ActivityCheckResultBindingImpl;
import com.zenvetia.app.databinding.ActivityCollectionComplateBindingImpl;
import com.zenvetia.app.databinding.ActivityCollectionEducationBindingImpl;
import com.zenvetia.app.databinding.ActivityCourseCalendarBindingImpl;
import com.zenvetia.app.databinding.ActivityCourseShopDetailBindingImpl;
import com.zenvetia.app.databinding.ActivityProfileSettingBindingImpl;
import com.zenvetia.app.databinding.ActivityScreenshotFeedbackBindingImpl;
import com.zenvetia.app.databinding.ActivitySignCardBindingImpl;
import com.zenvetia.app.databinding.ActivityTeacherQrCodeBindingImpl;
import com.zenvetia.app.databinding.ActivityVerifyIdcardBindingImpl;
import com.zenvetia.app.databinding.ActivityVerifyResultBindingImpl;
import com.zenvetia.app.databinding.AdapterSetLastLearnSubjectItemDialogLayoutBindingImpl;
import com.zenvetia.app.databinding.CourseQuestionBankFavHeaderLayoutBindingImpl;
import com.zenvetia.app.databinding.CourseShopDetailContentLayoutBindingImpl;
import com.zenvetia.app.databinding.DialogChangeShopLayoutBindingImpl;
import com.zenvetia.app.databinding.DialogChooseSubjectBindingImpl;
import com.zenvetia.app.databinding.DialogHomeOpenCourseBindingImpl;
import com.zenvetia.app.databinding.DialogValidTermWarningBindingImpl;
import com.zenvetia.app.databinding.DialogVerifyFaceGuideBindingImpl;
import com.zenvetia.app.databinding.FragmentCourseDirectoryLayoutBindingImpl;
import com.zenvetia.app.databinding.FragmentCourseQuestionListLayoutBindingImpl;
import com.zenvetia.app.databinding.FragmentHomeLearnPayuserBindingImpl;
import com.zenvetia.app.databinding.FragmentWebBindingImpl;
import com.zenvetia.app.databinding.HeaderHomeLearnPayuserCardsBindingImpl;
import com.zenvetia.app.databinding.HeaderHomeLearnPayuserNoticeBindingImpl;
import com.zenvetia.app.databinding.HeaderHomeLearnPayuserOperationV2BindingImpl;
import com.zenvetia.app.databinding.HomeMineFragmentBindingImpl;
import com.zenvetia.app.databinding.IncludeSelectOrderSubjectHeadLayoutBindingImpl;
import com.zenvetia.app.databinding.IncludeTeacherQrcodeBindingImpl;
import com.zenvetia.app.databinding.ItemHomeLearnPayuserPkgBindingImpl;
import com.zenvetia.app.databinding.ItemHomeLearnPayuserSubBindingImpl;
import com.zenvetia.app.databinding.ItemHomePaidMockBindingImpl;
import com.zenvetia.app.databinding.ItemHomePaidMyCourseNormalBindingImpl;
import com.zenvetia.app.databinding.ItemHomePaidMyCourseUnNormalBindingImpl;
import com.zenvetia.app.databinding.ItemHomePaidNullBindingImpl;
import com.zenvetia.app.databinding.ItemHomePaidTestLibBindingImpl;
import com.zenvetia.app.databinding.ItemHomePublicClassBindingImpl;
import com.zenvetia.app.databinding.ItemHomevipCourseBindingImpl;
import com.zenvetia.app.databinding.ItemProfileSettingBindingImpl;
import com.zenvetia.app.databinding.ItemSignDayBindingImpl;
import com.zenvetia.app.databinding.LayoutHomePublicClassBindingImpl;
import com.zenvetia.app.databinding.PopupHomeLearnPayuserSelectBindingImpl;
import com.zenvetia.app.databinding.ToolbarHomeLearnHeaderLayoutBindingImpl;
import com.zenvetia.app.databinding.ToolbarHomeLearnPayuserBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionCoursearrangeBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionCourseresourceBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionExamtoolBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionImportantmarkBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionMyqustionbankBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionPineappleBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionPredictBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionTodaystudyBindingImpl;
import com.zenvetia.app.databinding.ViewCardExhibitionUniversalBindingImpl;
import com.zenvetia.app.databinding.ViewCourseShopDetailContactCostomerLayoutBindingImpl;
import com.zenvetia.app.databinding.ViewCourseShopDetialLiveTimeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once per class load, and the class keeps no instance
 * fields. Every instance therefore gives the same answers, and creating several of them, as a
 * dependency list might, costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are dense local indices from 1 to 57, which the switch
   * statements below use as their case labels. SparseIntArray.get returns 0 for a missing key, so
   * 0 means "not one of this mapper's layouts" and no entry may use it as an index. The capacity
   * of 57 equals the number of entries.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(57);

  static {
    // Index 1 pairs with case 1 in createBindingGroupOne and with the tag
    // "layout/activity_change_phone_no_0" in LayoutIdMap. If this number changes without its case
    // changing too, the layout is sent to the wrong binding class or to an exception.
    layoutIndexById.put(R.layout.activity_change_phone_no, 1);
    layoutIndexById.put(R.layout.activity_check_idcard, 2);
    layoutIndexById.put(R.layout.activity_check_result, 3);
    layoutIndexById.put(R.layout.activity_collection_complate, 4);
    layoutIndexById.put(R.layout.activity_collection_education, 5);
    layoutIndexById.put(R.layout.activity_course_calendar, 6);
    layoutIndexById.put(R.layout.activity_course_shop_detail, 7);
    layoutIndexById.put(R.layout.activity_profile_setting, 8);
    layoutIndexById.put(R.layout.activity_screenshot_feedback, 9);
    layoutIndexById.put(R.layout.activity_sign_card, 10);
    layoutIndexById.put(R.layout.activity_teacher_qr_code, 11);
    layoutIndexById.put(R.layout.activity_verify_idcard, 12);
    layoutIndexById.put(R.layout.activity_verify_result, 13);
    layoutIndexById.put(R.layout.adapter_set_last_learn_subject_item_dialog_layout, 14);
    layoutIndexById.put(R.layout.course_question_bank_fav_header_layout, 15);
    layoutIndexById.put(R.layout.course_shop_detail_content_layout, 16);
    layoutIndexById.put(R.layout.dialog_change_shop_layout, 17);
    layoutIndexById.put(R.layout.dialog_choose_subject, 18);
    layoutIndexById.put(R.layout.dialog_home_open_course, 19);
    layoutIndexById.put(R.layout.dialog_valid_term_warning, 20);
    layoutIndexById.put(R.layout.dialog_verify_face_guide, 21);
    layoutIndexById.put(R.layout.fragment_course_directory_layout, 22);
    layoutIndexById.put(R.layout.fragment_course_question_list_layout, 23);
    layoutIndexById.put(R.layout.fragment_home_learn_payuser, 24);
    layoutIndexById.put(R.layout.fragment_web, 25);
    layoutIndexById.put(R.layout.header_home_learn_payuser_cards, 26);
    layoutIndexById.put(R.layout.header_home_learn_payuser_notice, 27);
    layoutIndexById.put(R.layout.header_home_learn_payuser_operation_v2, 28);
    layoutIndexById.put(R.layout.home_mine_fragment, 29);
    layoutIndexById.put(R.layout.include_select_order_subject_head_layout, 30);
    layoutIndexById.put(R.layout.include_teacher_qrcode, 31);
    layoutIndexById.put(R.layout.item_home_learn_payuser_pkg, 32);
    layoutIndexById.put(R.layout.item_home_learn_payuser_sub, 33);
    layoutIndexById.put(R.layout.item_home_paid_mock, 34);
    layoutIndexById.put(R.layout.item_home_paid_my_course_normal, 35);
    layoutIndexById.put(R.layout.item_home_paid_my_course_un_normal, 36);
    layoutIndexById.put(R.layout.item_home_paid_null, 37);
    layoutIndexById.put(R.layout.item_home_paid_test_lib, 38);
    layoutIndexById.put(R.layout.item_home_public_class, 39);
    layoutIndexById.put(R.layout.item_homevip_course, 40);
    layoutIndexById.put(R.layout.item_profile_setting, 41);
    layoutIndexById.put(R.layout.item_sign_day, 42);
    layoutIndexById.put(R.layout.layout_home_public_class, 43);
    layoutIndexById.put(R.layout.popup_home_learn_payuser_select, 44);
    layoutIndexById.put(R.layout.toolbar_home_learn_header_layout, 45);
    layoutIndexById.put(R.layout.toolbar_home_learn_payuser, 46);
    layoutIndexById.put(R.layout.view_card_exhibition_coursearrange, 47);
    layoutIndexById.put(R.layout.view_card_exhibition_courseresource, 48);
    layoutIndexById.put(R.layout.view_card_exhibition_examtool, 49);
    // Index 50 is the highest one that (index - 1) / 50 places in group 0, so it must be handled
    // in createBindingGroupOne and not in group two.
    layoutIndexById.put(R.layout.view_card_exhibition_importantmark, 50);
    // Index 51 is the first routed to group 1, since (51 - 1) / 50 = 1, so its case lives in
    // createBindingGroupTwo.
    layoutIndexById.put(R.layout.view_card_exhibition_myqustionbank, 51);
    layoutIndexById.put(R.layout.view_card_exhibition_pineapple, 52);
    layoutIndexById.put(R.layout.view_card_exhibition_predict, 53);
    layoutIndexById.put(R.layout.view_card_exhibition_todaystudy, 54);
    layoutIndexById.put(R.layout.view_card_exhibition_universal, 55);
    layoutIndexById.put(R.layout.view_course_shop_detail_contact_costomer_layout, 56);
    // 57 is the highest index. A new layout given 58 needs a case in createBindingGroupTwo. One
    // given an index above 100 would compute group 2, which getDataBinder has no case for, so it
    // would return null without any error.
    layoutIndexById.put(R.layout.view_course_shop_detial_live_time_layout, 57);
  }

  /**
   * Returns a new list on each call holding four freshly created mappers from the libraries and
   * modules this app builds on. The data binding library consults these mappers for layouts and
   * field ids that this class does not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    result.add(new com.zenvetia.course.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first translated to a
   * local index. An id unknown to this mapper gives index 0, and the method returns null without
   * reading the view. For a known id the view must carry a tag: that is checked once here, so
   * neither group method has to test for null, and the group methods then compare the tag with the
   * one string their case expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0, which the next test treats as "not this mapper's layout". For
    // example, R.layout.fragment_web gives 25 and R.layout.view_card_exhibition_universal gives
    // 55.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares exactly the object that
      // passed the null check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here with a RuntimeException instead of
        // returning null. A null result is kept for layouts this mapper does not hold.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 local indices.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Group split in numbers: index 25 gives (25 - 1) / 50 = 0 and 50 gives 49 / 50 = 0, so both
      // go to group one. Index 51 gives 50 / 50 = 1 and 57 gives 56 / 50 = 1, so both go to group
      // two. Subtracting 1 before the integer division is what keeps 50 in the first group,
      // because 50 / 50 would give 1.
      switch(groupIndex) {
        case 0: {
          // Group one covers local indices 1 to 50.
          return  createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Group two covers 51 to 57. A computed group other than 0 or 1 matches no case and
          // falls through to the null return below.
          return  createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids absent from layoutIndexById, and for any local index whose group has
    // no case here.
    return null;
  }

  /**
   * Picks the binding class for local indices 1 to 50. Each case accepts exactly one tag,
   * "layout/" plus the layout name plus "_0", which is the same string LayoutIdMap maps back to
   * that layout. A match constructs the binding on the given component and view. Any other tag
   * throws IllegalArgumentException naming the expected layout and the tag actually received. An
   * index outside 1 to 50 matches no case and returns null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // The literal is the receiver of equals, so a tag that is not a String simply fails the
        // match and leads to the exception below, with no ClassCastException. For example, a view
        // tagged "layout/fragment_web_0" but passed with the id of activity_change_phone_no
        // reaches this case and throws.
        if ("layout/activity_change_phone_no_0".equals(tag)) {
          return new ActivityChangePhoneNoBindingImpl(component, view);
        }
        // The tag was checked non-null before this method was called, so the message always shows
        // a real received value, which points to the layout the view's tag actually names.
        throw new IllegalArgumentException("The tag for activity_change_phone_no is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_check_idcard_0".equals(tag)) {
          return new ActivityCheckIdcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_idcard is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_check_result_0".equals(tag)) {
          return new ActivityCheckResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_result is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_collection_complate_0".equals(tag)) {
          return new ActivityCollectionComplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_complate is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_collection_education_0".equals(tag)) {
          return new ActivityCollectionEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_education is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_course_calendar_0".equals(tag)) {
          return new ActivityCourseCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_calendar is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_course_shop_detail_0".equals(tag)) {
          return new ActivityCourseShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_shop_detail is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_profile_setting_0".equals(tag)) {
          return new ActivityProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_setting is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_screenshot_feedback_0".equals(tag)) {
          return new ActivityScreenshotFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screenshot_feedback is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_sign_card_0".equals(tag)) {
          return new ActivitySignCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_card is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_teacher_qr_code_0".equals(tag)) {
          return new ActivityTeacherQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_qr_code is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_verify_idcard_0".equals(tag)) {
          return new ActivityVerifyIdcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_idcard is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_verify_result_0".equals(tag)) {
          return new ActivityVerifyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_result is invalid. Received: " + tag);
      }
      // This case follows the same pattern as every other case. Its number must equal the value
      // stored for the same layout in layoutIndexById, and its tag literal must equal that
      // layout's key in LayoutIdMap character for character.
      case 14: {
        if ("layout/adapter_set_last_learn_subject_item_dialog_layout_0".equals(tag)) {
          return new AdapterSetLastLearnSubjectItemDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_set_last_learn_subject_item_dialog_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/course_question_bank_fav_header_layout_0".equals(tag)) {
          return new CourseQuestionBankFavHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_question_bank_fav_header_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/course_shop_detail_content_layout_0".equals(tag)) {
          return new CourseShopDetailContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_shop_detail_content_layout is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_change_shop_layout_0".equals(tag)) {
          return new DialogChangeShopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_shop_layout is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_choose_subject_0".equals(tag)) {
          return new DialogChooseSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_subject is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_home_open_course_0".equals(tag)) {
          return new DialogHomeOpenCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_open_course is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_valid_term_warning_0".equals(tag)) {
          return new DialogValidTermWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_valid_term_warning is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_verify_face_guide_0".equals(tag)) {
          return new DialogVerifyFaceGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_verify_face_guide is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_course_directory_layout_0".equals(tag)) {
          return new FragmentCourseDirectoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_directory_layout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_course_question_list_layout_0".equals(tag)) {
          return new FragmentCourseQuestionListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_question_list_layout is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_home_learn_payuser_0".equals(tag)) {
          return new FragmentHomeLearnPayuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_learn_payuser is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/header_home_learn_payuser_cards_0".equals(tag)) {
          return new HeaderHomeLearnPayuserCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_home_learn_payuser_cards is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/header_home_learn_payuser_notice_0".equals(tag)) {
          return new HeaderHomeLearnPayuserNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_home_learn_payuser_notice is invalid. Received: " + tag);
      }
      case 28: {
        // The "_0" suffix is added after the whole layout name, including the name's own "_v2".
        // The expected tag is therefore "layout/header_home_learn_payuser_operation_v2_0", and
        // only the final "_0" is the suffix common to all tags here.
        if ("layout/header_home_learn_payuser_operation_v2_0".equals(tag)) {
          return new HeaderHomeLearnPayuserOperationV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_home_learn_payuser_operation_v2 is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/home_mine_fragment_0".equals(tag)) {
          return new HomeMineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_mine_fragment is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/include_select_order_subject_head_layout_0".equals(tag)) {
          return new IncludeSelectOrderSubjectHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_select_order_subject_head_layout is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/include_teacher_qrcode_0".equals(tag)) {
          return new IncludeTeacherQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_teacher_qrcode is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/item_home_learn_payuser_pkg_0".equals(tag)) {
          return new ItemHomeLearnPayuserPkgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_payuser_pkg is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_home_learn_payuser_sub_0".equals(tag)) {
          return new ItemHomeLearnPayuserSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_learn_payuser_sub is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/item_home_paid_mock_0".equals(tag)) {
          return new ItemHomePaidMockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_mock is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_home_paid_my_course_normal_0".equals(tag)) {
          return new ItemHomePaidMyCourseNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_my_course_normal is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_home_paid_my_course_un_normal_0".equals(tag)) {
          return new ItemHomePaidMyCourseUnNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_my_course_un_normal is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_home_paid_null_0".equals(tag)) {
          return new ItemHomePaidNullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_null is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_home_paid_test_lib_0".equals(tag)) {
          return new ItemHomePaidTestLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_paid_test_lib is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_home_public_class_0".equals(tag)) {
          return new ItemHomePublicClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_public_class is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_homevip_course_0".equals(tag)) {
          return new ItemHomevipCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homevip_course is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_profile_setting_0".equals(tag)) {
          return new ItemProfileSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_setting is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_sign_day_0".equals(tag)) {
          return new ItemSignDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_day is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_home_public_class_0".equals(tag)) {
          return new LayoutHomePublicClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_public_class is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/popup_home_learn_payuser_select_0".equals(tag)) {
          return new PopupHomeLearnPayuserSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_home_learn_payuser_select is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/toolbar_home_learn_header_layout_0".equals(tag)) {
          return new ToolbarHomeLearnHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_home_learn_header_layout is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/toolbar_home_learn_payuser_0".equals(tag)) {
          return new ToolbarHomeLearnPayuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_home_learn_payuser is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/view_card_exhibition_coursearrange_0".equals(tag)) {
          return new ViewCardExhibitionCoursearrangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_coursearrange is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/view_card_exhibition_courseresource_0".equals(tag)) {
          return new ViewCardExhibitionCourseresourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_courseresource is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/view_card_exhibition_examtool_0".equals(tag)) {
          return new ViewCardExhibitionExamtoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_examtool is invalid. Received: " + tag);
      }
      // 50 is the last case in this method, and the group split in getDataBinder never passes a
      // higher index here.
      case 50: {
        if ("layout/view_card_exhibition_importantmark_0".equals(tag)) {
          return new ViewCardExhibitionImportantmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_importantmark is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes indices 1 to 50, and each has a case above that returns or throws,
    // so with the current table this line is reached only if a case is missing. In that situation
    // a known layout would quietly yield null instead of a binding or an exception.
    return null;
  }

  /**
   * Applies the same tag check and construction as group one, for local indices 51 to 57. Its
   * switch has no cases for 1 to 50, so such an index returns null here. getDataBinder calls it
   * only when (index - 1) / 50 equals 1, which means indices 51 to 100, and of those only 51 to 57
   * exist in layoutIndexById.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first index of the second group, since (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/view_card_exhibition_myqustionbank_0".equals(tag)) {
          return new ViewCardExhibitionMyqustionbankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_myqustionbank is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/view_card_exhibition_pineapple_0".equals(tag)) {
          return new ViewCardExhibitionPineappleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_pineapple is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/view_card_exhibition_predict_0".equals(tag)) {
          return new ViewCardExhibitionPredictBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_predict is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/view_card_exhibition_todaystudy_0".equals(tag)) {
          return new ViewCardExhibitionTodaystudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_todaystudy is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/view_card_exhibition_universal_0".equals(tag)) {
          return new ViewCardExhibitionUniversalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_exhibition_universal is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/view_course_shop_detail_contact_costomer_layout_0".equals(tag)) {
          return new ViewCourseShopDetailContactCostomerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_course_shop_detail_contact_costomer_layout is invalid. Received: " + tag);
      }
      // 57 is the highest index in layoutIndexById. A new layout numbered 58 to 100 would need its
      // case added after this one.
      case 57: {
        if ("layout/view_course_shop_detial_live_time_layout_0".equals(tag)) {
          return new ViewCourseShopDetialLiveTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_course_shop_detial_live_time_layout is invalid. Received: " + tag);
      }
    }
    // Reached for indices 58 to 100, none of which appear in layoutIndexById at present.
    return null;
  }

  /**
   * Array form, for a binding whose layout has several root views. It returns null for a null or
   * empty array and for any layout this mapper does not hold. For a known layout it only checks
   * that the first view has a tag, throwing if it does not, and then still returns null. No layout
   * of this mapper is built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard runs before views[0] is read, which would otherwise throw an
    // ArrayIndexOutOfBoundsException on an empty array or a NullPointerException on null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining views in the array are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so a caller passing an array always gets null from
    // this mapper.
    return null;
  }

  /**
   * Reverses the tag check: it turns a root view's tag string into its layout resource id and
   * returns 0 for a null or unknown tag, so 0 is the not-found result. For each layout handled
   * above, passing its tag here returns the same layout id that layoutIndexById maps to that
   * layout's case.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also means a null tag never touches LayoutIdMap, so its static
    // initializer does not run for such calls.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdMap triggers its static initializer, so the 57-entry map is
    // built on the first non-null lookup and not when this class loads. For example,
    // "layout/fragment_web_0" returns R.layout.fragment_web, while "layout/fragment_web_1" is not
    // a key and returns 0.
    Integer layoutId = LayoutIdMap.layoutIdByTag.get(tag);
    // The map stores boxed Integers. The null test prevents a NullPointerException from unboxing
    // when the tag is not a key.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Returns the field name for a bindable id from 0 to 197. For any other id it returns null,
   * because SparseArray.get yields null for an absent key. The first call runs BrIdMap's static
   * initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  /**
   * Holds the table from bindable field ids to names in its own class, so the 198 strings are
   * created only when convertBrIdToString is first called. The ids run without gaps from 0 to 197,
   * and the names are in ascending character-code order, with "_all" first because '_' sorts
   * before every lowercase letter.
   */
  private static class BrIdMap {
    /**
     * The capacity of 198 matches the entries 0 to 197. A negative id, or one of 198 or more, has
     * no entry.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(198);

    static {
      // Id 0, "_all", is the data binding library's id meaning that every property of an
      // observable changed, not the name of a single field.
      brNames.put(0, "_all");
      brNames.put(1, "activity");
      brNames.put(2, "albumChildId");
      brNames.put(3, "albumChildName");
      brNames.put(4, "albumParentId");
      brNames.put(5, "albumParentName");
      brNames.put(6, "answerContent");
      brNames.put(7, "appBodyPicUrl");
      brNames.put(8, "appletsId");
      brNames.put(9, "avatar");
      brNames.put(10, "awardDay");
      brNames.put(11, "awardDayOpen");
      brNames.put(12, "awardZenvetiaAmount");
      brNames.put(13, "begin");
      brNames.put(14, "bodyPicUrl");
      brNames.put(15, "breakupDays");
      brNames.put(16, "card");
      brNames.put(17, "cardBackgroundMap");
      brNames.put(18, "cardContent");
      brNames.put(19, "cardContentType");
      brNames.put(20, "cardKey");
      brNames.put(21, "cardName");
      brNames.put(22, "cardSort");
      brNames.put(23, "categoryId");
      brNames.put(24, "certNo");
      brNames.put(25, "clickListener");
      brNames.put(26, "commentsAnswerList");
      brNames.put(27, "concerned");
      brNames.put(28, "content");
      brNames.put(29, "course");
      brNames.put(30, "coursePicUrl");
      brNames.put(31, "createTime");
      brNames.put(32, "currMoney");
      brNames.put(33, "currRecord");
      brNames.put(34, "currentDate");
      brNames.put(35, "currentScoreList");
      brNames.put(36, "currentSubjectList");
      brNames.put(37, "currentZenvetiaAmount");
      brNames.put(38, "date");
      brNames.put(39, "deleteFlag");
      brNames.put(40, "deviceType");
      brNames.put(41, "dialog");
      brNames.put(42, "discussCount");
      brNames.put(43, "drawAmount");
      brNames.put(44, "emptyList");
      brNames.put(45, "endTime");
      brNames.put(46, "entity");
      brNames.put(47, "examDate");
      brNames.put(48, "examName");
      brNames.put(49, "externalLinks");
      brNames.put(50, "extraItem");
      brNames.put(51, "extraWork");
      brNames.put(52, "feed");
      brNames.put(53, "firstPosition");
      brNames.put(54, "frag");
      brNames.put(55, "fragment");
      brNames.put(56, "freeTeacher");
      brNames.put(57, "groupId");
      brNames.put(58, "hadSignIn");
      brNames.put(59, "handler");
      brNames.put(60, "hasDone");
      brNames.put(61, "hasStart");
      brNames.put(62, "hasUnfold");
      brNames.put(63, "headView");
      brNames.put(64, "hide");
      brNames.put(65, "historyScoreList");
      brNames.put(66, "id");
      brNames.put(67, "imageUrl");
      brNames.put(68, "integralNum");
      brNames.put(69, "introduction");
      brNames.put(70, "isCollection");
      brNames.put(71, "isCurrentDay");
      brNames.put(72, "isFirst");
      brNames.put(73, "isLast");
      brNames.put(74, "isPraise");
      brNames.put(75, "isRemind");
      brNames.put(76, "item");
      brNames.put(77, "itemDesc");
      brNames.put(78, "itemNo");
      brNames.put(79, "itemPic");
      brNames.put(80, "itemType");
      brNames.put(81, "joinGroupUrl");
      brNames.put(82, "likeCount");
      brNames.put(83, "likeIt");
      brNames.put(84, "liveId");
      // "mViewModel" at 85 sorts before "maxRecord" at 86 because uppercase letters have lower
      // character codes than lowercase ones. The order is therefore case-sensitive, not dictionary
      // order.
      brNames.put(85, "mViewModel");
      brNames.put(86, "maxRecord");
      brNames.put(87, "mediaLinks");
      brNames.put(88, "mobileText");
      brNames.put(89, "modelStuInfo");
      brNames.put(90, "modifyTime");
      brNames.put(91, "moduleType");
      brNames.put(92, "name");
      brNames.put(93, "onlyPoster");
      brNames.put(94, "ordDetailId");
      brNames.put(95, "packageId");
      brNames.put(96, "packageList");
      brNames.put(97, "packageName");
      brNames.put(98, "packageTicketList");
      brNames.put(99, "paperCode");
      brNames.put(100, "paperName");
      brNames.put(101, "picUrl");
      brNames.put(102, "pkg");
      brNames.put(103, "postFacility");
      brNames.put(104, "postGlobal");
      brNames.put(105, "postGlobalTop");
      brNames.put(106, "postLinkList");
      brNames.put(107, "postMasterId");
      brNames.put(108, "postSlaveCount");
      brNames.put(109, "postSlaveList");
      brNames.put(110, "postStar");
      brNames.put(111, "postStyleType");
      brNames.put(112, "postSubject");
      brNames.put(113, "postTime");
      brNames.put(114, "postTop");
      brNames.put(115, "postedRead");
      brNames.put(116, "praiseCount");
      brNames.put(117, "preCoursePicUrl");
      brNames.put(118, "price");
      brNames.put(119, "processTitle");
      brNames.put(120, "prodId");
      brNames.put(121, "prodImage");
      brNames.put(122, "provinceId");
      brNames.put(123, "provinceName");
      brNames.put(124, "pwdFlag");
      brNames.put(125, "qrCode");
      brNames.put(126, "questionContent");
      brNames.put(127, "questionTime");
      brNames.put(128, "recordId");
      brNames.put(129, "relation");
      brNames.put(130, "replenishSignIn");
      brNames.put(131, "replenishSignInInfo");
      brNames.put(132, "replyCount");
      brNames.put(133, "replyTime");
      brNames.put(134, "report");
      brNames.put(135, "repostSourceId");
      brNames.put(136, "richText");
      brNames.put(137, "roomId");
      brNames.put(138, "roundId");
      brNames.put(139, "score");
      brNames.put(140, "scoreList");
      brNames.put(141, "selectVmodel");
      brNames.put(142, "selected");
      brNames.put(143, "sendFromPC");
      brNames.put(144, "seriesCourseId");
      brNames.put(145, "seriesDays");
      brNames.put(146, "shareCount");
      brNames.put(147, "shared");
      brNames.put(148, "showArrow");
      brNames.put(149, "showDivider");
      brNames.put(150, "showSignInDays");
      brNames.put(151, "showTerm");
      brNames.put(152, "signYN");
      brNames.put(153, "size");
      brNames.put(154, "sortRuleReverse");
      brNames.put(155, "stage");
      brNames.put(156, "startTime");
      brNames.put(157, "status");
      brNames.put(158, "sub");
      brNames.put(159, "subjectId");
      brNames.put(160, "subjectItem");
      brNames.put(161, "subjectName");
      brNames.put(162, "surpriseDays");
      brNames.put(163, "tag");
      brNames.put(164, "targetType");
      brNames.put(165, "targetUrl");
      brNames.put(166, "teachUnitId");
      brNames.put(167, "teacher");
      brNames.put(168, "teacherId");
      brNames.put(169, "teacherImageUrl");
      brNames.put(170, "teacherName");
      brNames.put(171, "term");
      brNames.put(172, "termList");
      brNames.put(173, "termNum");
      brNames.put(174, "ticketFlag");
      brNames.put(175, "ticketId");
      brNames.put(176, "ticketIdFlag");
      brNames.put(177, "ticketIdLength");
      brNames.put(178, "ticketList");
      brNames.put(179, "ticketNumber");
      brNames.put(180, "time");
      brNames.put(181, "title");
      brNames.put(182, "topicBrief");
      brNames.put(183, "topicId");
      brNames.put(184, "topicText");
      brNames.put(185, "topicTitle");
      brNames.put(186, "totalAmount");
      brNames.put(187, "type");
      brNames.put(188, "useZenvetiaAmount");
      brNames.put(189, "userId");
      brNames.put(190, "userName");
      brNames.put(191, "userNickname");
      // "vModel" at 192 and "vmodel" at 197 differ only in letter case yet are separate entries
      // with separate ids. A lookup must use the exact id and cannot match names regardless of
      // case.
      brNames.put(192, "vModel");
      brNames.put(193, "view");
      brNames.put(194, "viewModel");
      brNames.put(195, "vip");
      brNames.put(196, "visibility");
      // The highest id is 197, the last of the 198 entries, so convertBrIdToString(198) returns
      // null.
      brNames.put(197, "vmodel");
    }
  }

  /**
   * Holds the table from tag strings to layout resource ids and is built on the first getLayoutId
   * call with a non-null tag. Its keys are exactly the 57 tag strings the group methods accept,
   * each mapped to the layout whose case checks that tag. This is what makes getLayoutId and
   * getDataBinder agree on every layout.
   */
  private static class LayoutIdMap {
    /**
     * Keys are compared as whole strings with equals, so the lookup is exact and case-sensitive. A
     * tag with a different suffix, different case or extra whitespace returns no entry. The
     * initial capacity is 57.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(57);

    static {
      // This key is the same literal that case 1 in createBindingGroupOne compares against, and it
      // maps to the layout that layoutIndexById gives index 1.
      layoutIdByTag.put("layout/activity_change_phone_no_0", R.layout.activity_change_phone_no);
      layoutIdByTag.put("layout/activity_check_idcard_0", R.layout.activity_check_idcard);
      layoutIdByTag.put("layout/activity_check_result_0", R.layout.activity_check_result);
      layoutIdByTag.put("layout/activity_collection_complate_0", R.layout.activity_collection_complate);
      layoutIdByTag.put("layout/activity_collection_education_0", R.layout.activity_collection_education);
      layoutIdByTag.put("layout/activity_course_calendar_0", R.layout.activity_course_calendar);
      layoutIdByTag.put("layout/activity_course_shop_detail_0", R.layout.activity_course_shop_detail);
      layoutIdByTag.put("layout/activity_profile_setting_0", R.layout.activity_profile_setting);
      layoutIdByTag.put("layout/activity_screenshot_feedback_0", R.layout.activity_screenshot_feedback);
      layoutIdByTag.put("layout/activity_sign_card_0", R.layout.activity_sign_card);
      layoutIdByTag.put("layout/activity_teacher_qr_code_0", R.layout.activity_teacher_qr_code);
      layoutIdByTag.put("layout/activity_verify_idcard_0", R.layout.activity_verify_idcard);
      layoutIdByTag.put("layout/activity_verify_result_0", R.layout.activity_verify_result);
      layoutIdByTag.put("layout/adapter_set_last_learn_subject_item_dialog_layout_0", R.layout.adapter_set_last_learn_subject_item_dialog_layout);
      layoutIdByTag.put("layout/course_question_bank_fav_header_layout_0", R.layout.course_question_bank_fav_header_layout);
      layoutIdByTag.put("layout/course_shop_detail_content_layout_0", R.layout.course_shop_detail_content_layout);
      layoutIdByTag.put("layout/dialog_change_shop_layout_0", R.layout.dialog_change_shop_layout);
      layoutIdByTag.put("layout/dialog_choose_subject_0", R.layout.dialog_choose_subject);
      layoutIdByTag.put("layout/dialog_home_open_course_0", R.layout.dialog_home_open_course);
      layoutIdByTag.put("layout/dialog_valid_term_warning_0", R.layout.dialog_valid_term_warning);
      layoutIdByTag.put("layout/dialog_verify_face_guide_0", R.layout.dialog_verify_face_guide);
      layoutIdByTag.put("layout/fragment_course_directory_layout_0", R.layout.fragment_course_directory_layout);
      layoutIdByTag.put("layout/fragment_course_question_list_layout_0", R.layout.fragment_course_question_list_layout);
      layoutIdByTag.put("layout/fragment_home_learn_payuser_0", R.layout.fragment_home_learn_payuser);
      layoutIdByTag.put("layout/fragment_web_0", R.layout.fragment_web);
      layoutIdByTag.put("layout/header_home_learn_payuser_cards_0", R.layout.header_home_learn_payuser_cards);
      layoutIdByTag.put("layout/header_home_learn_payuser_notice_0", R.layout.header_home_learn_payuser_notice);
      layoutIdByTag.put("layout/header_home_learn_payuser_operation_v2_0", R.layout.header_home_learn_payuser_operation_v2);
      layoutIdByTag.put("layout/home_mine_fragment_0", R.layout.home_mine_fragment);
      layoutIdByTag.put("layout/include_select_order_subject_head_layout_0", R.layout.include_select_order_subject_head_layout);
      layoutIdByTag.put("layout/include_teacher_qrcode_0", R.layout.include_teacher_qrcode);
      layoutIdByTag.put("layout/item_home_learn_payuser_pkg_0", R.layout.item_home_learn_payuser_pkg);
      layoutIdByTag.put("layout/item_home_learn_payuser_sub_0", R.layout.item_home_learn_payuser_sub);
      layoutIdByTag.put("layout/item_home_paid_mock_0", R.layout.item_home_paid_mock);
      layoutIdByTag.put("layout/item_home_paid_my_course_normal_0", R.layout.item_home_paid_my_course_normal);
      layoutIdByTag.put("layout/item_home_paid_my_course_un_normal_0", R.layout.item_home_paid_my_course_un_normal);
      layoutIdByTag.put("layout/item_home_paid_null_0", R.layout.item_home_paid_null);
      layoutIdByTag.put("layout/item_home_paid_test_lib_0", R.layout.item_home_paid_test_lib);
      layoutIdByTag.put("layout/item_home_public_class_0", R.layout.item_home_public_class);
      layoutIdByTag.put("layout/item_homevip_course_0", R.layout.item_homevip_course);
      layoutIdByTag.put("layout/item_profile_setting_0", R.layout.item_profile_setting);
      layoutIdByTag.put("layout/item_sign_day_0", R.layout.item_sign_day);
      layoutIdByTag.put("layout/layout_home_public_class_0", R.layout.layout_home_public_class);
      layoutIdByTag.put("layout/popup_home_learn_payuser_select_0", R.layout.popup_home_learn_payuser_select);
      layoutIdByTag.put("layout/toolbar_home_learn_header_layout_0", R.layout.toolbar_home_learn_header_layout);
      layoutIdByTag.put("layout/toolbar_home_learn_payuser_0", R.layout.toolbar_home_learn_payuser);
      layoutIdByTag.put("layout/view_card_exhibition_coursearrange_0", R.layout.view_card_exhibition_coursearrange);
      layoutIdByTag.put("layout/view_card_exhibition_courseresource_0", R.layout.view_card_exhibition_courseresource);
      layoutIdByTag.put("layout/view_card_exhibition_examtool_0", R.layout.view_card_exhibition_examtool);
      layoutIdByTag.put("layout/view_card_exhibition_importantmark_0", R.layout.view_card_exhibition_importantmark);
      layoutIdByTag.put("layout/view_card_exhibition_myqustionbank_0", R.layout.view_card_exhibition_myqustionbank);
      layoutIdByTag.put("layout/view_card_exhibition_pineapple_0", R.layout.view_card_exhibition_pineapple);
      layoutIdByTag.put("layout/view_card_exhibition_predict_0", R.layout.view_card_exhibition_predict);
      layoutIdByTag.put("layout/view_card_exhibition_todaystudy_0", R.layout.view_card_exhibition_todaystudy);
      layoutIdByTag.put("layout/view_card_exhibition_universal_0", R.layout.view_card_exhibition_universal);
      layoutIdByTag.put("layout/view_course_shop_detail_contact_costomer_layout_0", R.layout.view_course_shop_detail_contact_costomer_layout);
      // Every key here repeats its layout name exactly as that name is spelled in the R.layout
      // constant and in the case literal. Changing a name in any one of those places without the
      // others stops the tag from matching, and the lookup returns 0 or the group method throws.
      layoutIdByTag.put("layout/view_course_shop_detial_live_time_layout_0", R.layout.view_course_shop_detial_live_time_layout);
    }
  }
}
