/*
 * Binds the tkrs_week_summary layout, a LinearLayout root holding thirty-three EditText fields, to
 * typed references so callers can read and write them without their own lookups. Callers start
 * from either inflate overload, which inflates the layout and hands the root to bind, or call bind
 * directly on a view that is already inflated. bind looks up each child by id in a fixed order and
 * passes all of them to the private constructor, so an instance exists only when every view was
 * found. The first missing view aborts binding with a NullPointerException that names its resource
 * id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class TkrsWeekSummaryBinding implements ViewBinding {
  /**
   * The layout root. getRoot returns it typed as LinearLayout, and bind casts the passed view to
   * that type, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The thirty-two edit fields come in pairs that share a prefix, one ending in Jh and one in Wc,
   * sixteen prefixes in all. Each pair maps to the ids edit_<prefix>_jh and edit_<prefix>_wc, for
   * example editCdaJh to edit_cda_jh.
   */
  @NonNull
  public final EditText editCdaJh;

  @NonNull
  public final EditText editCdaWc;

  @NonNull
  public final EditText editCjsysmhJh;

  @NonNull
  public final EditText editCjsysmhWc;

  @NonNull
  public final EditText editCjxrpxJh;

  @NonNull
  public final EditText editCjxrpxWc;

  @NonNull
  public final EditText editDsbdJh;

  @NonNull
  public final EditText editDsbdWc;

  @NonNull
  public final EditText editDsjysJh;

  @NonNull
  public final EditText editDsjysWc;

  @NonNull
  public final EditText editFycJh;

  @NonNull
  public final EditText editFycWc;

  @NonNull
  public final EditText editJcyfJh;

  @NonNull
  public final EditText editJcyfWc;

  @NonNull
  public final EditText editJsJh;

  @NonNull
  public final EditText editJsWc;

  @NonNull
  public final EditText editJsghJh;

  @NonNull
  public final EditText editJsghWc;

  /**
   * editMt2Jh is bound to edit_mt2_jh, a different id from the edit_mt_jh used by editMtJh, so the
   * Mt2 and Mt pairs are distinct views.
   */
  @NonNull
  public final EditText editMt2Jh;

  @NonNull
  public final EditText editMt2Wc;

  @NonNull
  public final EditText editMtJh;

  @NonNull
  public final EditText editMtWc;

  @NonNull
  public final EditText editQtbsJh;

  @NonNull
  public final EditText editQtbsWc;

  @NonNull
  public final EditText editQyshJh;

  @NonNull
  public final EditText editQyshWc;

  @NonNull
  public final EditText editXzrlJh;

  @NonNull
  public final EditText editXzrlWc;

  @NonNull
  public final EditText editZgktJh;

  @NonNull
  public final EditText editZgktWc;

  @NonNull
  public final EditText editZzydxJh;

  @NonNull
  public final EditText editZzydxWc;

  /**
   * The only EditText outside the pairs. It is bound to work_summary and is the last view bind
   * looks up.
   */
  @NonNull
  public final EditText workSummary;

  /**
   * Private, so bind is the only way to create an instance. Every argument comes from a lookup
   * that succeeded, which is what keeps all fields non-null.
   */
  private TkrsWeekSummaryBinding(@NonNull LinearLayout rootView, @NonNull EditText editCdaJh,
      @NonNull EditText editCdaWc, @NonNull EditText editCjsysmhJh,
      @NonNull EditText editCjsysmhWc, @NonNull EditText editCjxrpxJh,
      @NonNull EditText editCjxrpxWc, @NonNull EditText editDsbdJh, @NonNull EditText editDsbdWc,
      @NonNull EditText editDsjysJh, @NonNull EditText editDsjysWc, @NonNull EditText editFycJh,
      @NonNull EditText editFycWc, @NonNull EditText editJcyfJh, @NonNull EditText editJcyfWc,
      @NonNull EditText editJsJh, @NonNull EditText editJsWc, @NonNull EditText editJsghJh,
      @NonNull EditText editJsghWc, @NonNull EditText editMt2Jh, @NonNull EditText editMt2Wc,
      @NonNull EditText editMtJh, @NonNull EditText editMtWc, @NonNull EditText editQtbsJh,
      @NonNull EditText editQtbsWc, @NonNull EditText editQyshJh, @NonNull EditText editQyshWc,
      @NonNull EditText editXzrlJh, @NonNull EditText editXzrlWc, @NonNull EditText editZgktJh,
      @NonNull EditText editZgktWc, @NonNull EditText editZzydxJh, @NonNull EditText editZzydxWc,
      @NonNull EditText workSummary) {
    this.rootView = rootView;
    this.editCdaJh = editCdaJh;
    this.editCdaWc = editCdaWc;
    this.editCjsysmhJh = editCjsysmhJh;
    this.editCjsysmhWc = editCjsysmhWc;
    this.editCjxrpxJh = editCjxrpxJh;
    this.editCjxrpxWc = editCjxrpxWc;
    this.editDsbdJh = editDsbdJh;
    this.editDsbdWc = editDsbdWc;
    this.editDsjysJh = editDsjysJh;
    this.editDsjysWc = editDsjysWc;
    this.editFycJh = editFycJh;
    this.editFycWc = editFycWc;
    this.editJcyfJh = editJcyfJh;
    this.editJcyfWc = editJcyfWc;
    this.editJsJh = editJsJh;
    this.editJsWc = editJsWc;
    this.editJsghJh = editJsghJh;
    this.editJsghWc = editJsghWc;
    this.editMt2Jh = editMt2Jh;
    this.editMt2Wc = editMt2Wc;
    this.editMtJh = editMtJh;
    this.editMtWc = editMtWc;
    this.editQtbsJh = editQtbsJh;
    this.editQtbsWc = editQtbsWc;
    this.editQyshJh = editQyshJh;
    this.editQyshWc = editQyshWc;
    this.editXzrlJh = editXzrlJh;
    this.editXzrlWc = editXzrlWc;
    this.editZgktJh = editZgktJh;
    this.editZgktWc = editZgktWc;
    this.editZzydxJh = editZzydxJh;
    this.editZzydxWc = editZzydxWc;
    this.workSummary = workSummary;
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout, so callers can use layout methods without a
   * cast. It returns the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller
   * attaches it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static TkrsWeekSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TkrsWeekSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. parent is used only
    // to build layout params from the XML. The root is added by hand below so that bind receives
    // the root itself; an inflater that attached would return parent instead.
    View root = inflater.inflate(R.layout.tkrs_week_summary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from tkrs_week_summary, including one taken from a larger hierarchy.
   * The lookups search the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static TkrsWeekSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds exactly the id that failed.
      // The lookups run in this fixed order and only the first failure is reported: if both
      // edit_dsbd_wc and work_summary are absent, the message names edit_dsbd_wc.
      id = R.id.edit_cda_jh;
      // The generic result is cast to EditText at this assignment. A view with this id but an
      // unrelated class therefore throws ClassCastException instead of breaking out.
      EditText editCdaJh = ViewBindings.findChildViewById(rootView, id);
      if (editCdaJh == null) {
        break missingId;
      }

      id = R.id.edit_cda_wc;
      EditText editCdaWc = ViewBindings.findChildViewById(rootView, id);
      if (editCdaWc == null) {
        break missingId;
      }

      id = R.id.edit_cjsysmh_jh;
      EditText editCjsysmhJh = ViewBindings.findChildViewById(rootView, id);
      if (editCjsysmhJh == null) {
        break missingId;
      }

      id = R.id.edit_cjsysmh_wc;
      EditText editCjsysmhWc = ViewBindings.findChildViewById(rootView, id);
      if (editCjsysmhWc == null) {
        break missingId;
      }

      id = R.id.edit_cjxrpx_jh;
      EditText editCjxrpxJh = ViewBindings.findChildViewById(rootView, id);
      if (editCjxrpxJh == null) {
        break missingId;
      }

      id = R.id.edit_cjxrpx_wc;
      EditText editCjxrpxWc = ViewBindings.findChildViewById(rootView, id);
      if (editCjxrpxWc == null) {
        break missingId;
      }

      id = R.id.edit_dsbd_jh;
      EditText editDsbdJh = ViewBindings.findChildViewById(rootView, id);
      if (editDsbdJh == null) {
        break missingId;
      }

      id = R.id.edit_dsbd_wc;
      EditText editDsbdWc = ViewBindings.findChildViewById(rootView, id);
      if (editDsbdWc == null) {
        break missingId;
      }

      id = R.id.edit_dsjys_jh;
      EditText editDsjysJh = ViewBindings.findChildViewById(rootView, id);
      if (editDsjysJh == null) {
        break missingId;
      }

      id = R.id.edit_dsjys_wc;
      EditText editDsjysWc = ViewBindings.findChildViewById(rootView, id);
      if (editDsjysWc == null) {
        break missingId;
      }

      id = R.id.edit_fyc_jh;
      EditText editFycJh = ViewBindings.findChildViewById(rootView, id);
      if (editFycJh == null) {
        break missingId;
      }

      id = R.id.edit_fyc_wc;
      EditText editFycWc = ViewBindings.findChildViewById(rootView, id);
      if (editFycWc == null) {
        break missingId;
      }

      id = R.id.edit_jcyf_jh;
      EditText editJcyfJh = ViewBindings.findChildViewById(rootView, id);
      if (editJcyfJh == null) {
        break missingId;
      }

      id = R.id.edit_jcyf_wc;
      EditText editJcyfWc = ViewBindings.findChildViewById(rootView, id);
      if (editJcyfWc == null) {
        break missingId;
      }

      id = R.id.edit_js_jh;
      EditText editJsJh = ViewBindings.findChildViewById(rootView, id);
      if (editJsJh == null) {
        break missingId;
      }

      id = R.id.edit_js_wc;
      EditText editJsWc = ViewBindings.findChildViewById(rootView, id);
      if (editJsWc == null) {
        break missingId;
      }

      id = R.id.edit_jsgh_jh;
      EditText editJsghJh = ViewBindings.findChildViewById(rootView, id);
      if (editJsghJh == null) {
        break missingId;
      }

      id = R.id.edit_jsgh_wc;
      EditText editJsghWc = ViewBindings.findChildViewById(rootView, id);
      if (editJsghWc == null) {
        break missingId;
      }

      id = R.id.edit_mt2_jh;
      EditText editMt2Jh = ViewBindings.findChildViewById(rootView, id);
      if (editMt2Jh == null) {
        break missingId;
      }

      id = R.id.edit_mt2_wc;
      EditText editMt2Wc = ViewBindings.findChildViewById(rootView, id);
      if (editMt2Wc == null) {
        break missingId;
      }

      id = R.id.edit_mt_jh;
      EditText editMtJh = ViewBindings.findChildViewById(rootView, id);
      if (editMtJh == null) {
        break missingId;
      }

      id = R.id.edit_mt_wc;
      EditText editMtWc = ViewBindings.findChildViewById(rootView, id);
      if (editMtWc == null) {
        break missingId;
      }

      id = R.id.edit_qtbs_jh;
      EditText editQtbsJh = ViewBindings.findChildViewById(rootView, id);
      if (editQtbsJh == null) {
        break missingId;
      }

      id = R.id.edit_qtbs_wc;
      EditText editQtbsWc = ViewBindings.findChildViewById(rootView, id);
      if (editQtbsWc == null) {
        break missingId;
      }

      id = R.id.edit_qysh_jh;
      EditText editQyshJh = ViewBindings.findChildViewById(rootView, id);
      if (editQyshJh == null) {
        break missingId;
      }

      id = R.id.edit_qysh_wc;
      EditText editQyshWc = ViewBindings.findChildViewById(rootView, id);
      if (editQyshWc == null) {
        break missingId;
      }

      id = R.id.edit_xzrl_jh;
      EditText editXzrlJh = ViewBindings.findChildViewById(rootView, id);
      if (editXzrlJh == null) {
        break missingId;
      }

      id = R.id.edit_xzrl_wc;
      EditText editXzrlWc = ViewBindings.findChildViewById(rootView, id);
      if (editXzrlWc == null) {
        break missingId;
      }

      id = R.id.edit_zgkt_jh;
      EditText editZgktJh = ViewBindings.findChildViewById(rootView, id);
      if (editZgktJh == null) {
        break missingId;
      }

      id = R.id.edit_zgkt_wc;
      EditText editZgktWc = ViewBindings.findChildViewById(rootView, id);
      if (editZgktWc == null) {
        break missingId;
      }

      id = R.id.edit_zzydx_jh;
      EditText editZzydxJh = ViewBindings.findChildViewById(rootView, id);
      if (editZzydxJh == null) {
        break missingId;
      }

      id = R.id.edit_zzydx_wc;
      EditText editZzydxWc = ViewBindings.findChildViewById(rootView, id);
      if (editZzydxWc == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-three EditTexts were
      // found.
      id = R.id.work_summary;
      EditText workSummary = ViewBindings.findChildViewById(rootView, id);
      if (workSummary == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a wrong root
      // type shows up only once all the children are present.
      return new TkrsWeekSummaryBinding((LinearLayout) rootView, editCdaJh, editCdaWc,
          editCjsysmhJh, editCjsysmhWc, editCjxrpxJh, editCjxrpxWc, editDsbdJh, editDsbdWc,
          editDsjysJh, editDsjysWc, editFycJh, editFycWc, editJcyfJh, editJcyfWc, editJsJh, editJsWc,
          editJsghJh, editJsghWc, editMt2Jh, editMt2Wc, editMtJh, editMtWc, editQtbsJh, editQtbsWc,
          editQyshJh, editQyshWc, editXzrlJh, editXzrlWc, editZgktJh, editZgktWc, editZzydxJh,
          editZzydxWc, workSummary);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry such as
    // ...:id/work_summary, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a layout that lacks a required view as a NullPointerException, and no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
