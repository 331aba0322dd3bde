/*
 * Ties the dialog_xinxiandu_linqi_change layout, rooted at a LinearLayout, to ten non-null fields:
 * one ImageView, one ScrollView, one EditText and seven TextViews. inflate always goes through
 * bind, which checks each id in turn and throws on the first with no matching view, so a returned
 * binding has every field set.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogXinxianduLinqiChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCountClear;

  @NonNull
  public final ScrollView contentPanel;

  /**
   * The only editable field in this binding; a view with the xxd_count id that is not an EditText
   * fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText xxdCount;

  @NonNull
  public final TextView xxdCountConf;

  @NonNull
  public final TextView xxdDays;

  @NonNull
  public final TextView xxdDaysConf;

  @NonNull
  public final TextView xxdGoodscode;

  @NonNull
  public final TextView xxdGoodscodeConf;

  @NonNull
  public final TextView xxdOverdate;

  @NonNull
  public final TextView xxdOverdateConf;

  /**
   * Private; reached only from bind after every lookup has returned a non-null view.
   */
  private DialogXinxianduLinqiChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCountClear, @NonNull ScrollView contentPanel,
      @NonNull EditText xxdCount, @NonNull TextView xxdCountConf, @NonNull TextView xxdDays,
      @NonNull TextView xxdDaysConf, @NonNull TextView xxdGoodscode,
      @NonNull TextView xxdGoodscodeConf, @NonNull TextView xxdOverdate,
      @NonNull TextView xxdOverdateConf) {
    this.rootView = rootView;
    this.btnCountClear = btnCountClear;
    this.contentPanel = contentPanel;
    this.xxdCount = xxdCount;
    this.xxdCountConf = xxdCountConf;
    this.xxdDays = xxdDays;
    this.xxdDaysConf = xxdDaysConf;
    this.xxdGoodscode = xxdGoodscode;
    this.xxdGoodscodeConf = xxdGoodscodeConf;
    this.xxdOverdate = xxdOverdate;
    this.xxdOverdateConf = xxdOverdateConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXinxianduLinqiChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same two-step flow as the one-argument overload relies on: inflate detached with parent for
   * layout parameters, then addView only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static DialogXinxianduLinqiChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_xinxiandu_linqi_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXinxianduLinqiChangeBinding bind(@NonNull View rootView) {
    // Keeps the current id; each lookup overwrites it, so after a break it names exactly the view
    // that failed.
    int id;
    // Any break leaves this block for the throw below; if several ids are absent, only the first
    // checked, starting with btn_count_clear, is reported.
    missingId: {
      id = R.id.btn_count_clear;
      ImageView btnCountClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCountClear == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.xxd_count;
      EditText xxdCount = ViewBindings.findChildViewById(rootView, id);
      if (xxdCount == null) {
        break missingId;
      }

      id = R.id.xxd_count_conf;
      TextView xxdCountConf = ViewBindings.findChildViewById(rootView, id);
      if (xxdCountConf == null) {
        break missingId;
      }

      id = R.id.xxd_days;
      TextView xxdDays = ViewBindings.findChildViewById(rootView, id);
      if (xxdDays == null) {
        break missingId;
      }

      id = R.id.xxd_days_conf;
      TextView xxdDaysConf = ViewBindings.findChildViewById(rootView, id);
      if (xxdDaysConf == null) {
        break missingId;
      }

      id = R.id.xxd_goodscode;
      TextView xxdGoodscode = ViewBindings.findChildViewById(rootView, id);
      if (xxdGoodscode == null) {
        break missingId;
      }

      id = R.id.xxd_goodscode_conf;
      TextView xxdGoodscodeConf = ViewBindings.findChildViewById(rootView, id);
      if (xxdGoodscodeConf == null) {
        break missingId;
      }

      id = R.id.xxd_overdate;
      TextView xxdOverdate = ViewBindings.findChildViewById(rootView, id);
      if (xxdOverdate == null) {
        break missingId;
      }

      id = R.id.xxd_overdate_conf;
      TextView xxdOverdateConf = ViewBindings.findChildViewById(rootView, id);
      if (xxdOverdateConf == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeed; a root other than a LinearLayout then fails with
      // ClassCastException rather than the missing-view message.
      return new DialogXinxianduLinqiChangeBinding((LinearLayout) rootView, btnCountClear,
          contentPanel, xxdCount, xxdCountConf, xxdDays, xxdDaysConf, xxdGoodscode,
          xxdGoodscodeConf, xxdOverdate, xxdOverdateConf);
    }
    // Example: with xxd_overdate absent but all earlier ids present, id holds R.id.xxd_overdate
    // and the NullPointerException message ends with package:id/xxd_overdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
