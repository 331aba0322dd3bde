/*
 * Holds typed references to thirty-seven views of the caseinfo_submit layout, so callers reach
 * them as fields instead of repeated findViewById calls. Control enters through either inflate
 * overload or through bind. The inflate overloads create the view tree from
 * R.layout.caseinfo_submit and pass its root to bind, which looks up each view below that root in
 * a fixed order. Only when every lookup succeeds does bind call the private constructor, which
 * stores the root and each view in final fields. If any lookup fails, no binding is returned and a
 * NullPointerException names the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.hjsfj.view.CaseMemberView;
import com.lorsavio.lib.view.DateAndTimeView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its only constructor is private, so instances come only from bind,
 * directly or through inflate; each instance therefore has every field filled with a view that was
 * found in the tree.
 */
public final class CaseinfoSubmitBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, and every public field below is a descendant
   * of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The applyitems, money, remark, resultremark and specialmediators entries each pair an EditText
   * with a TextView whose name ends in Pre; the two are looked up separately, so the layout must
   * keep both ids.
   */
  @NonNull
  public final EditText caseinfoApplyitems;

  @NonNull
  public final TextView caseinfoApplyitemsPre;

  /**
   * The complexity, result, source, time and type entries each come as four fields: a TextView, an
   * ImageView ending in Icon, a LinearLayout ending in Layout and a TextView ending in Pre.
   * Removing any one of the four ids from the layout makes bind throw.
   */
  @NonNull
  public final TextView caseinfoComplexity;

  @NonNull
  public final ImageView caseinfoComplexityIcon;

  @NonNull
  public final LinearLayout caseinfoComplexityLayout;

  @NonNull
  public final TextView caseinfoComplexityPre;

  /**
   * Library view types are fixed here, so the layout must use exactly these classes or subclasses
   * at these ids; a plain view at the id makes bind fail with a ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final ImageOperateView caseinfoImage;

  @NonNull
  public final MyLocateFrameView caseinfoLocate;

  @NonNull
  public final EditText caseinfoMoney;

  @NonNull
  public final TextView caseinfoMoneyPre;

  @NonNull
  public final EditText caseinfoRemark;

  @NonNull
  public final TextView caseinfoRemarkPre;

  @NonNull
  public final TextView caseinfoResult;

  @NonNull
  public final ImageView caseinfoResultIcon;

  @NonNull
  public final LinearLayout caseinfoResultLayout;

  @NonNull
  public final TextView caseinfoResultPre;

  @NonNull
  public final EditText caseinfoResultremark;

  @NonNull
  public final TextView caseinfoResultremarkPre;

  @NonNull
  public final TextView caseinfoSource;

  @NonNull
  public final ImageView caseinfoSourceIcon;

  @NonNull
  public final LinearLayout caseinfoSourceLayout;

  @NonNull
  public final TextView caseinfoSourcePre;

  @NonNull
  public final EditText caseinfoSpecialmediators;

  @NonNull
  public final TextView caseinfoSpecialmediatorsPre;

  @NonNull
  public final DateAndTimeView caseinfoTime;

  @NonNull
  public final ImageView caseinfoTimeIcon;

  @NonNull
  public final LinearLayout caseinfoTimeLayout;

  @NonNull
  public final TextView caseinfoTimePre;

  @NonNull
  public final TextView caseinfoType;

  @NonNull
  public final ImageView caseinfoTypeIcon;

  @NonNull
  public final LinearLayout caseinfoTypeLayout;

  @NonNull
  public final TextView caseinfoTypePre;

  /**
   * Three distinct ids each map to their own CaseMemberView field, and the layout must hold all
   * three for bind to succeed.
   */
  @NonNull
  public final CaseMemberView casememberFirst;

  @NonNull
  public final CaseMemberView casememberSecond;

  @NonNull
  public final CaseMemberView casememberThird;

  /**
   * contentPanel is found below the root like the other fields; it is not the root, which is the
   * LinearLayout.
   */
  @NonNull
  public final ScrollView contentPanel;

  /**
   * Only stores the arguments and performs no checks of its own, relying on bind to pass non-null
   * views. Many neighbouring parameters share a type, so the argument order here must match the
   * call in bind exactly or views land in the wrong fields without any compile error.
   */
  private CaseinfoSubmitBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText caseinfoApplyitems, @NonNull TextView caseinfoApplyitemsPre,
      @NonNull TextView caseinfoComplexity, @NonNull ImageView caseinfoComplexityIcon,
      @NonNull LinearLayout caseinfoComplexityLayout, @NonNull TextView caseinfoComplexityPre,
      @NonNull ImageOperateView caseinfoImage, @NonNull MyLocateFrameView caseinfoLocate,
      @NonNull EditText caseinfoMoney, @NonNull TextView caseinfoMoneyPre,
      @NonNull EditText caseinfoRemark, @NonNull TextView caseinfoRemarkPre,
      @NonNull TextView caseinfoResult, @NonNull ImageView caseinfoResultIcon,
      @NonNull LinearLayout caseinfoResultLayout, @NonNull TextView caseinfoResultPre,
      @NonNull EditText caseinfoResultremark, @NonNull TextView caseinfoResultremarkPre,
      @NonNull TextView caseinfoSource, @NonNull ImageView caseinfoSourceIcon,
      @NonNull LinearLayout caseinfoSourceLayout, @NonNull TextView caseinfoSourcePre,
      @NonNull EditText caseinfoSpecialmediators, @NonNull TextView caseinfoSpecialmediatorsPre,
      @NonNull DateAndTimeView caseinfoTime, @NonNull ImageView caseinfoTimeIcon,
      @NonNull LinearLayout caseinfoTimeLayout, @NonNull TextView caseinfoTimePre,
      @NonNull TextView caseinfoType, @NonNull ImageView caseinfoTypeIcon,
      @NonNull LinearLayout caseinfoTypeLayout, @NonNull TextView caseinfoTypePre,
      @NonNull CaseMemberView casememberFirst, @NonNull CaseMemberView casememberSecond,
      @NonNull CaseMemberView casememberThird, @NonNull ScrollView contentPanel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.caseinfoApplyitems = caseinfoApplyitems;
    this.caseinfoApplyitemsPre = caseinfoApplyitemsPre;
    this.caseinfoComplexity = caseinfoComplexity;
    this.caseinfoComplexityIcon = caseinfoComplexityIcon;
    this.caseinfoComplexityLayout = caseinfoComplexityLayout;
    this.caseinfoComplexityPre = caseinfoComplexityPre;
    this.caseinfoImage = caseinfoImage;
    this.caseinfoLocate = caseinfoLocate;
    this.caseinfoMoney = caseinfoMoney;
    this.caseinfoMoneyPre = caseinfoMoneyPre;
    this.caseinfoRemark = caseinfoRemark;
    this.caseinfoRemarkPre = caseinfoRemarkPre;
    this.caseinfoResult = caseinfoResult;
    this.caseinfoResultIcon = caseinfoResultIcon;
    this.caseinfoResultLayout = caseinfoResultLayout;
    this.caseinfoResultPre = caseinfoResultPre;
    this.caseinfoResultremark = caseinfoResultremark;
    this.caseinfoResultremarkPre = caseinfoResultremarkPre;
    this.caseinfoSource = caseinfoSource;
    this.caseinfoSourceIcon = caseinfoSourceIcon;
    this.caseinfoSourceLayout = caseinfoSourceLayout;
    this.caseinfoSourcePre = caseinfoSourcePre;
    this.caseinfoSpecialmediators = caseinfoSpecialmediators;
    this.caseinfoSpecialmediatorsPre = caseinfoSpecialmediatorsPre;
    this.caseinfoTime = caseinfoTime;
    this.caseinfoTimeIcon = caseinfoTimeIcon;
    this.caseinfoTimeLayout = caseinfoTimeLayout;
    this.caseinfoTimePre = caseinfoTimePre;
    this.caseinfoType = caseinfoType;
    this.caseinfoTypeIcon = caseinfoTypeIcon;
    this.caseinfoTypeLayout = caseinfoTypeLayout;
    this.caseinfoTypePre = caseinfoTypePre;
    this.casememberFirst = casememberFirst;
    this.casememberSecond = casememberSecond;
    this.casememberThird = casememberThird;
    this.contentPanel = contentPanel;
  }

  /**
   * Returns the object passed into bind rather than creating a new view, so repeated calls yield
   * the same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's layout_ attributes have no parent to be resolved
   * against and the result is not attached anywhere; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static CaseinfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CaseinfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, while
    // a non-null parent still supplies layout parameters for it. bind needs that root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.caseinfo_submit, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing, the root has already been added to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; the root itself must be a LinearLayout, as
   * the final cast requires.
   */
  @NonNull
  public static CaseinfoSubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump. Any failed lookup breaks out to the throw after
    // the block, and the only normal exit from the block is the return at its end, so reaching the
    // code after it always means a view was missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported. For example, with btn_submit present and caseinfo_applyitems absent, id holds
      // R.id.caseinfo_applyitems when the block is left, and the later ids are never checked.
      id = R.id.btn_submit;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when the id is absent. Its generic result is cast to Button on assignment, so a different
      // view class at this id throws ClassCastException before the null check is reached.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.caseinfo_applyitems;
      EditText caseinfoApplyitems = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoApplyitems == null) {
        break missingId;
      }

      id = R.id.caseinfo_applyitems_pre;
      TextView caseinfoApplyitemsPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoApplyitemsPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_complexity;
      TextView caseinfoComplexity = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoComplexity == null) {
        break missingId;
      }

      id = R.id.caseinfo_complexity_icon;
      ImageView caseinfoComplexityIcon = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoComplexityIcon == null) {
        break missingId;
      }

      id = R.id.caseinfo_complexity_layout;
      LinearLayout caseinfoComplexityLayout = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoComplexityLayout == null) {
        break missingId;
      }

      id = R.id.caseinfo_complexity_pre;
      TextView caseinfoComplexityPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoComplexityPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_image;
      ImageOperateView caseinfoImage = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoImage == null) {
        break missingId;
      }

      id = R.id.caseinfo_locate;
      MyLocateFrameView caseinfoLocate = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoLocate == null) {
        break missingId;
      }

      id = R.id.caseinfo_money;
      EditText caseinfoMoney = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoMoney == null) {
        break missingId;
      }

      id = R.id.caseinfo_money_pre;
      TextView caseinfoMoneyPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoMoneyPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_remark;
      EditText caseinfoRemark = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoRemark == null) {
        break missingId;
      }

      id = R.id.caseinfo_remark_pre;
      TextView caseinfoRemarkPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoRemarkPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_result;
      TextView caseinfoResult = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResult == null) {
        break missingId;
      }

      id = R.id.caseinfo_result_icon;
      ImageView caseinfoResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResultIcon == null) {
        break missingId;
      }

      id = R.id.caseinfo_result_layout;
      LinearLayout caseinfoResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResultLayout == null) {
        break missingId;
      }

      id = R.id.caseinfo_result_pre;
      TextView caseinfoResultPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResultPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_resultremark;
      EditText caseinfoResultremark = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResultremark == null) {
        break missingId;
      }

      id = R.id.caseinfo_resultremark_pre;
      TextView caseinfoResultremarkPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoResultremarkPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_source;
      TextView caseinfoSource = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSource == null) {
        break missingId;
      }

      id = R.id.caseinfo_source_icon;
      ImageView caseinfoSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSourceIcon == null) {
        break missingId;
      }

      id = R.id.caseinfo_source_layout;
      LinearLayout caseinfoSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSourceLayout == null) {
        break missingId;
      }

      id = R.id.caseinfo_source_pre;
      TextView caseinfoSourcePre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSourcePre == null) {
        break missingId;
      }

      id = R.id.caseinfo_specialmediators;
      EditText caseinfoSpecialmediators = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSpecialmediators == null) {
        break missingId;
      }

      id = R.id.caseinfo_specialmediators_pre;
      TextView caseinfoSpecialmediatorsPre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoSpecialmediatorsPre == null) {
        break missingId;
      }

      id = R.id.caseinfo_time;
      DateAndTimeView caseinfoTime = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTime == null) {
        break missingId;
      }

      id = R.id.caseinfo_time_icon;
      ImageView caseinfoTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTimeIcon == null) {
        break missingId;
      }

      id = R.id.caseinfo_time_layout;
      LinearLayout caseinfoTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTimeLayout == null) {
        break missingId;
      }

      id = R.id.caseinfo_time_pre;
      TextView caseinfoTimePre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTimePre == null) {
        break missingId;
      }

      id = R.id.caseinfo_type;
      TextView caseinfoType = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoType == null) {
        break missingId;
      }

      id = R.id.caseinfo_type_icon;
      ImageView caseinfoTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTypeIcon == null) {
        break missingId;
      }

      id = R.id.caseinfo_type_layout;
      LinearLayout caseinfoTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTypeLayout == null) {
        break missingId;
      }

      id = R.id.caseinfo_type_pre;
      TextView caseinfoTypePre = ViewBindings.findChildViewById(rootView, id);
      if (caseinfoTypePre == null) {
        break missingId;
      }

      id = R.id.casemember_first;
      CaseMemberView casememberFirst = ViewBindings.findChildViewById(rootView, id);
      if (casememberFirst == null) {
        break missingId;
      }

      id = R.id.casemember_second;
      CaseMemberView casememberSecond = ViewBindings.findChildViewById(rootView, id);
      if (casememberSecond == null) {
        break missingId;
      }

      id = R.id.casemember_third;
      CaseMemberView casememberThird = ViewBindings.findChildViewById(rootView, id);
      if (casememberThird == null) {
        break missingId;
      }

      // content_panel is the last id checked; once it is found, every required view exists and the
      // block reaches the return.
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another class fails here
      // with ClassCastException even though every lookup succeeded. The arguments follow the
      // constructor's parameter order.
      return new CaseinfoSubmitBinding((LinearLayout) rootView, btnSubmit, caseinfoApplyitems,
          caseinfoApplyitemsPre, caseinfoComplexity, caseinfoComplexityIcon,
          caseinfoComplexityLayout, caseinfoComplexityPre, caseinfoImage, caseinfoLocate,
          caseinfoMoney, caseinfoMoneyPre, caseinfoRemark, caseinfoRemarkPre, caseinfoResult,
          caseinfoResultIcon, caseinfoResultLayout, caseinfoResultPre, caseinfoResultremark,
          caseinfoResultremarkPre, caseinfoSource, caseinfoSourceIcon, caseinfoSourceLayout,
          caseinfoSourcePre, caseinfoSpecialmediators, caseinfoSpecialmediatorsPre, caseinfoTime,
          caseinfoTimeIcon, caseinfoTimeLayout, caseinfoTimePre, caseinfoType, caseinfoTypeIcon,
          caseinfoTypeLayout, caseinfoTypePre, casememberFirst, casememberSecond, casememberThird,
          contentPanel);
    }
    // This line is only reached after a break, so id holds the failing lookup's id;
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
