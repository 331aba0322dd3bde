/*
 * Binds one detail layout whose root is a LinearLayout to typed references for its 19 child views.
 * Callers either call inflate, which builds the view tree and hands its root to bind, or call bind
 * directly on a view they already inflated. bind looks up every id in a fixed order and builds the
 * object only when all of them are found, so code holding an instance can use each field without
 * null checks. The fields are final and set once, so an instance stays tied to the one view tree
 * it was bound to.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyDateView;

/**
 * Holds the root and the child views found by bind; the constructor is private, so bind is the
 * only way to get an instance.
 */
public final class AnbaoXunchaSearchDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, and typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor to a view below the root. A view of a
   * different type under that id makes bind throw ClassCastException at the assignment instead of
   * breaking out.
   */
  @NonNull
  public final TextView addr;

  @NonNull
  public final ImageOperateView afterImgid;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView datatime;

  @NonNull
  public final TextView deptname;

  @NonNull
  public final TextView dismantleSituation;

  @NonNull
  public final MyDateView dismantleTime;

  @NonNull
  public final TextView empname;

  @NonNull
  public final TextView gtsOpinion;

  @NonNull
  public final ImageOperateView imgid;

  @NonNull
  public final TextView jdOpinion;

  @NonNull
  public final TextView landLocated;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView patrolNo;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView situation;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final TextView zfddOpinion;

  /**
   * Only stores references, with no checks of its own; bind has already made sure no argument is
   * null before calling it.
   */
  private AnbaoXunchaSearchDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addr,
      @NonNull ImageOperateView afterImgid, @NonNull TextView area, @NonNull TextView datatime,
      @NonNull TextView deptname, @NonNull TextView dismantleSituation,
      @NonNull MyDateView dismantleTime, @NonNull TextView empname, @NonNull TextView gtsOpinion,
      @NonNull ImageOperateView imgid, @NonNull TextView jdOpinion,
      @NonNull TextView landLocated, @NonNull LinearLayout ll, @NonNull TextView patrolNo,
      @NonNull EditText remark, @NonNull TextView situation, @NonNull TextView unit,
      @NonNull TextView useTime, @NonNull TextView zfddOpinion) {
    this.rootView = rootView;
    this.addr = addr;
    this.afterImgid = afterImgid;
    this.area = area;
    this.datatime = datatime;
    this.deptname = deptname;
    this.dismantleSituation = dismantleSituation;
    this.dismantleTime = dismantleTime;
    this.empname = empname;
    this.gtsOpinion = gtsOpinion;
    this.imgid = imgid;
    this.jdOpinion = jdOpinion;
    this.landLocated = landLocated;
    this.ll = ll;
    this.patrolNo = patrolNo;
    this.remark = remark;
    this.situation = situation;
    this.unit = unit;
    this.useTime = useTime;
    this.zfddOpinion = zfddOpinion;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnbaoXunchaSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnbaoXunchaSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent is only used
    // to build layout parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.anbao_xuncha_search_detail, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so the lookups stay inside this layout even after it
    // has been added to parent.
    return bind(root);
  }

  /**
   * Checks the 19 ids in declaration order and stops at the first one with no matching view below
   * rootView; the success path also requires rootView to be a LinearLayout.
   */
  @NonNull
  public static AnbaoXunchaSearchDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block, and the code after it runs only on such a
    // break, so id always names the missing view. Example: if addr and after_imgid are found but
    // area is not, the block exits with id = R.id.area and the 16 later lookups never run.
    missingId: {
      id = R.id.addr;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.after_imgid;
      ImageOperateView afterImgid = ViewBindings.findChildViewById(rootView, id);
      if (afterImgid == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.datatime;
      TextView datatime = ViewBindings.findChildViewById(rootView, id);
      if (datatime == null) {
        break missingId;
      }

      id = R.id.deptname;
      TextView deptname = ViewBindings.findChildViewById(rootView, id);
      if (deptname == null) {
        break missingId;
      }

      id = R.id.dismantle_situation;
      TextView dismantleSituation = ViewBindings.findChildViewById(rootView, id);
      if (dismantleSituation == null) {
        break missingId;
      }

      id = R.id.dismantle_time;
      MyDateView dismantleTime = ViewBindings.findChildViewById(rootView, id);
      if (dismantleTime == null) {
        break missingId;
      }

      id = R.id.empname;
      TextView empname = ViewBindings.findChildViewById(rootView, id);
      if (empname == null) {
        break missingId;
      }

      id = R.id.gts_opinion;
      TextView gtsOpinion = ViewBindings.findChildViewById(rootView, id);
      if (gtsOpinion == null) {
        break missingId;
      }

      id = R.id.imgid;
      ImageOperateView imgid = ViewBindings.findChildViewById(rootView, id);
      if (imgid == null) {
        break missingId;
      }

      id = R.id.jd_opinion;
      TextView jdOpinion = ViewBindings.findChildViewById(rootView, id);
      if (jdOpinion == null) {
        break missingId;
      }

      id = R.id.land_located;
      TextView landLocated = ViewBindings.findChildViewById(rootView, id);
      if (landLocated == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.patrol_no;
      TextView patrolNo = ViewBindings.findChildViewById(rootView, id);
      if (patrolNo == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.situation;
      TextView situation = ViewBindings.findChildViewById(rootView, id);
      if (situation == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.use_time;
      TextView useTime = ViewBindings.findChildViewById(rootView, id);
      if (useTime == null) {
        break missingId;
      }

      id = R.id.zfdd_opinion;
      TextView zfddOpinion = ViewBindings.findChildViewById(rootView, id);
      if (zfddOpinion == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new AnbaoXunchaSearchDetailBinding((LinearLayout) rootView, addr, afterImgid, area,
          datatime, deptname, dismantleSituation, dismantleTime, empname, gtsOpinion, imgid,
          jdOpinion, landLocated, ll, patrolNo, remark, situation, unit, useTime, zfddOpinion);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
