/*
 * Binds the bxtyy_statisticbyday layout to typed fields. The root is a LinearLayout holding a
 * ScrollView, a statisticCurrDate text, the statisticLastDate and statisticNextDate image views,
 * and eight numbered statistic slots. Each slot is made of a frame, a data text and a label text,
 * with icons for slots 1 to 6 and 8. inflate builds the tree from the layout resource, attaches it
 * to a parent only on request, and passes the root to bind. bind resolves thirty-five child ids
 * one after another and either returns a binding with every field set or throws a
 * NullPointerException naming the first id not found. getRoot then returns the LinearLayout that
 * bind received.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Implementing ViewBinding exposes the root through getRoot to code that handles bindings by that
 * interface. All view references are final, so one binding always describes the single tree it was
 * built from.
 */
public final class BxtyyStatisticbydayBinding implements ViewBinding {
  /**
   * The view bind received, stored as a LinearLayout after the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lookups search the whole tree below the root, so bound views are found wherever they sit in
   * the layout, including inside this ScrollView.
   */
  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView statisticCurrDate;

  /**
   * Slot number n links statisticDataN with statisticLabelN, statisticFrameN and, except for 7,
   * statisticIconN. The binding holds them as separate fields, not arrays, so code that treats
   * slots by index has to select the matching fields itself.
   */
  @NonNull
  public final TextView statisticData1;

  @NonNull
  public final TextView statisticData2;

  @NonNull
  public final TextView statisticData3;

  @NonNull
  public final TextView statisticData4;

  @NonNull
  public final TextView statisticData5;

  @NonNull
  public final TextView statisticData6;

  @NonNull
  public final TextView statisticData7;

  @NonNull
  public final TextView statisticData8;

  /**
   * Frames are typed RelativeLayout. If a statistic_frame id sits on a view of another type, bind
   * throws ClassCastException at that lookup rather than the missing-id exception.
   */
  @NonNull
  public final RelativeLayout statisticFrame1;

  @NonNull
  public final RelativeLayout statisticFrame2;

  @NonNull
  public final RelativeLayout statisticFrame3;

  @NonNull
  public final RelativeLayout statisticFrame4;

  @NonNull
  public final RelativeLayout statisticFrame5;

  @NonNull
  public final RelativeLayout statisticFrame6;

  @NonNull
  public final RelativeLayout statisticFrame7;

  @NonNull
  public final RelativeLayout statisticFrame8;

  /**
   * Icons are bound for slots 1 to 6 and 8 only; there is no statisticIcon7 field, so slot 7 has a
   * frame, data and label here but no icon reference.
   */
  @NonNull
  public final ImageView statisticIcon1;

  @NonNull
  public final ImageView statisticIcon2;

  @NonNull
  public final ImageView statisticIcon3;

  @NonNull
  public final ImageView statisticIcon4;

  @NonNull
  public final ImageView statisticIcon5;

  @NonNull
  public final ImageView statisticIcon6;

  @NonNull
  public final ImageView statisticIcon8;

  /**
   * Label texts use the same 1 to 8 numbering as the data texts and frames.
   */
  @NonNull
  public final TextView statisticLabel1;

  @NonNull
  public final TextView statisticLabel2;

  @NonNull
  public final TextView statisticLabel3;

  @NonNull
  public final TextView statisticLabel4;

  @NonNull
  public final TextView statisticLabel5;

  @NonNull
  public final TextView statisticLabel6;

  @NonNull
  public final TextView statisticLabel7;

  @NonNull
  public final TextView statisticLabel8;

  @NonNull
  public final ImageView statisticLastDate;

  @NonNull
  public final ImageView statisticNextDate;

  /**
   * Private and called only from bind; parameters follow the same order as the lookups there.
   * Adding a view means changing the field, this parameter list, its assignment, the lookup and
   * the constructor call together.
   */
  private BxtyyStatisticbydayBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull TextView statisticCurrDate,
      @NonNull TextView statisticData1, @NonNull TextView statisticData2,
      @NonNull TextView statisticData3, @NonNull TextView statisticData4,
      @NonNull TextView statisticData5, @NonNull TextView statisticData6,
      @NonNull TextView statisticData7, @NonNull TextView statisticData8,
      @NonNull RelativeLayout statisticFrame1, @NonNull RelativeLayout statisticFrame2,
      @NonNull RelativeLayout statisticFrame3, @NonNull RelativeLayout statisticFrame4,
      @NonNull RelativeLayout statisticFrame5, @NonNull RelativeLayout statisticFrame6,
      @NonNull RelativeLayout statisticFrame7, @NonNull RelativeLayout statisticFrame8,
      @NonNull ImageView statisticIcon1, @NonNull ImageView statisticIcon2,
      @NonNull ImageView statisticIcon3, @NonNull ImageView statisticIcon4,
      @NonNull ImageView statisticIcon5, @NonNull ImageView statisticIcon6,
      @NonNull ImageView statisticIcon8, @NonNull TextView statisticLabel1,
      @NonNull TextView statisticLabel2, @NonNull TextView statisticLabel3,
      @NonNull TextView statisticLabel4, @NonNull TextView statisticLabel5,
      @NonNull TextView statisticLabel6, @NonNull TextView statisticLabel7,
      @NonNull TextView statisticLabel8, @NonNull ImageView statisticLastDate,
      @NonNull ImageView statisticNextDate) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.statisticCurrDate = statisticCurrDate;
    this.statisticData1 = statisticData1;
    this.statisticData2 = statisticData2;
    this.statisticData3 = statisticData3;
    this.statisticData4 = statisticData4;
    this.statisticData5 = statisticData5;
    this.statisticData6 = statisticData6;
    this.statisticData7 = statisticData7;
    this.statisticData8 = statisticData8;
    this.statisticFrame1 = statisticFrame1;
    this.statisticFrame2 = statisticFrame2;
    this.statisticFrame3 = statisticFrame3;
    this.statisticFrame4 = statisticFrame4;
    this.statisticFrame5 = statisticFrame5;
    this.statisticFrame6 = statisticFrame6;
    this.statisticFrame7 = statisticFrame7;
    this.statisticFrame8 = statisticFrame8;
    this.statisticIcon1 = statisticIcon1;
    this.statisticIcon2 = statisticIcon2;
    this.statisticIcon3 = statisticIcon3;
    this.statisticIcon4 = statisticIcon4;
    this.statisticIcon5 = statisticIcon5;
    this.statisticIcon6 = statisticIcon6;
    this.statisticIcon8 = statisticIcon8;
    this.statisticLabel1 = statisticLabel1;
    this.statisticLabel2 = statisticLabel2;
    this.statisticLabel3 = statisticLabel3;
    this.statisticLabel4 = statisticLabel4;
    this.statisticLabel5 = statisticLabel5;
    this.statisticLabel6 = statisticLabel6;
    this.statisticLabel7 = statisticLabel7;
    this.statisticLabel8 = statisticLabel8;
    this.statisticLastDate = statisticLastDate;
    this.statisticNextDate = statisticNextDate;
  }

  /**
   * Returns the same LinearLayout the binding was built from. The covariant return type lets
   * callers use it as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BxtyyStatisticbydayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BxtyyStatisticbydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater. Attachment is done
    // below so bind always receives the layout's own root rather than the parent. attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.bxtyy_statisticbyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-built tree and inflates nothing. Its root must be a LinearLayout and
   * contain all thirty-five ids.
   */
  @NonNull
  public static BxtyyStatisticbydayBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Lookup order is content_panel, statistic_currDate, data 1 to 8, frames 1 to 8, icons, labels
    // 1 to 8, then the two date views. A missing view stops the search there.
    missingId: {
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // The order of these checks only decides which id the exception names; when every view is
      // present the result is the same.
      id = R.id.statistic_currDate;
      TextView statisticCurrDate = ViewBindings.findChildViewById(rootView, id);
      if (statisticCurrDate == null) {
        break missingId;
      }

      id = R.id.statistic_data1;
      TextView statisticData1 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData1 == null) {
        break missingId;
      }

      id = R.id.statistic_data2;
      TextView statisticData2 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData2 == null) {
        break missingId;
      }

      id = R.id.statistic_data3;
      TextView statisticData3 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData3 == null) {
        break missingId;
      }

      id = R.id.statistic_data4;
      TextView statisticData4 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData4 == null) {
        break missingId;
      }

      id = R.id.statistic_data5;
      TextView statisticData5 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData5 == null) {
        break missingId;
      }

      id = R.id.statistic_data6;
      TextView statisticData6 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData6 == null) {
        break missingId;
      }

      id = R.id.statistic_data7;
      TextView statisticData7 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData7 == null) {
        break missingId;
      }

      id = R.id.statistic_data8;
      TextView statisticData8 = ViewBindings.findChildViewById(rootView, id);
      if (statisticData8 == null) {
        break missingId;
      }

      // Frames are looked up after all eight data texts. So a layout lacking both statistic_data8
      // and statistic_frame1 reports statistic_data8.
      id = R.id.statistic_frame1;
      RelativeLayout statisticFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame1 == null) {
        break missingId;
      }

      id = R.id.statistic_frame2;
      RelativeLayout statisticFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame2 == null) {
        break missingId;
      }

      id = R.id.statistic_frame3;
      RelativeLayout statisticFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame3 == null) {
        break missingId;
      }

      id = R.id.statistic_frame4;
      RelativeLayout statisticFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame4 == null) {
        break missingId;
      }

      id = R.id.statistic_frame5;
      RelativeLayout statisticFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame5 == null) {
        break missingId;
      }

      id = R.id.statistic_frame6;
      RelativeLayout statisticFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame6 == null) {
        break missingId;
      }

      id = R.id.statistic_frame7;
      RelativeLayout statisticFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame7 == null) {
        break missingId;
      }

      id = R.id.statistic_frame8;
      RelativeLayout statisticFrame8 = ViewBindings.findChildViewById(rootView, id);
      if (statisticFrame8 == null) {
        break missingId;
      }

      id = R.id.statistic_icon1;
      ImageView statisticIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon1 == null) {
        break missingId;
      }

      id = R.id.statistic_icon2;
      ImageView statisticIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon2 == null) {
        break missingId;
      }

      id = R.id.statistic_icon3;
      ImageView statisticIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon3 == null) {
        break missingId;
      }

      id = R.id.statistic_icon4;
      ImageView statisticIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon4 == null) {
        break missingId;
      }

      id = R.id.statistic_icon5;
      ImageView statisticIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon5 == null) {
        break missingId;
      }

      id = R.id.statistic_icon6;
      ImageView statisticIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon6 == null) {
        break missingId;
      }

      // The icon lookups go from statistic_icon6 straight to statistic_icon8. No statistic_icon7
      // lookup happens, so a layout without that id still binds.
      id = R.id.statistic_icon8;
      ImageView statisticIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon8 == null) {
        break missingId;
      }

      id = R.id.statistic_label1;
      TextView statisticLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel1 == null) {
        break missingId;
      }

      id = R.id.statistic_label2;
      TextView statisticLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel2 == null) {
        break missingId;
      }

      id = R.id.statistic_label3;
      TextView statisticLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel3 == null) {
        break missingId;
      }

      id = R.id.statistic_label4;
      TextView statisticLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel4 == null) {
        break missingId;
      }

      id = R.id.statistic_label5;
      TextView statisticLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel5 == null) {
        break missingId;
      }

      id = R.id.statistic_label6;
      TextView statisticLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel6 == null) {
        break missingId;
      }

      id = R.id.statistic_label7;
      TextView statisticLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel7 == null) {
        break missingId;
      }

      id = R.id.statistic_label8;
      TextView statisticLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel8 == null) {
        break missingId;
      }

      // The date image views come last. A layout missing only statistic_lastDate fails after
      // thirty-three successful lookups: 2 single views, 8 data, 8 frames, 7 icons and 8 labels.
      id = R.id.statistic_lastDate;
      ImageView statisticLastDate = ViewBindings.findChildViewById(rootView, id);
      if (statisticLastDate == null) {
        break missingId;
      }

      id = R.id.statistic_nextDate;
      ImageView statisticNextDate = ViewBindings.findChildViewById(rootView, id);
      if (statisticNextDate == null) {
        break missingId;
      }

      // Reached only after all thirty-five lookups succeed. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BxtyyStatisticbydayBinding((LinearLayout) rootView, contentPanel,
          statisticCurrDate, statisticData1, statisticData2, statisticData3, statisticData4,
          statisticData5, statisticData6, statisticData7, statisticData8, statisticFrame1,
          statisticFrame2, statisticFrame3, statisticFrame4, statisticFrame5, statisticFrame6,
          statisticFrame7, statisticFrame8, statisticIcon1, statisticIcon2, statisticIcon3,
          statisticIcon4, statisticIcon5, statisticIcon6, statisticIcon8, statisticLabel1,
          statisticLabel2, statisticLabel3, statisticLabel4, statisticLabel5, statisticLabel6,
          statisticLabel7, statisticLabel8, statisticLastDate, statisticNextDate);
    }
    // getResourceName returns the id's full package:type/entry name, so the message identifies the
    // view. For example, a missing statistic_nextDate gives a name ending in
    // id/statistic_nextDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
