/*
 * Builds a TextView that shows the label mapped from the cell's stored value rather than the value
 * itself. It uses fixed main-text styling, optional right alignment and an optional minimum line
 * count. When enabled, it posts each later text change as a KeyValueEvent on the default EventBus.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.StyleRes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewWithMapCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TextViewWithMapUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import de.greenrobot.event.EventBus;

public class TextViewWithMapCreator implements ICreateCell {

  @Override
  public AbstractUnit createCell(Context context,final BasicFragment fragment,final AbstractComponentCell cell) {
    final TextViewWithMapCell tcell=(TextViewWithMapCell)cell;
    TextView tv=new TextView(context);
    tv.setTextAppearance(context, StyleRes.list_main_text);
    LayoutParamsUtil.initLayoutParams(cell, tv);
    // The stored value is a key into the cell's map: for the map {"1":"Open"} and value "1", the
    // view shows "Open". A null value, a null map or a missing key leaves the text empty.
    if(tcell.getValue()!=null&&tcell.getMap()!=null){
      String str=tcell.getMap().get(tcell.getValue());
      if(str!=null){
        tv.setText(str);
      }
    }
    String gravity=tcell.getGravity();
    if(gravity!=null){
      // Only "right" is honoured here, so "center" and every other string keep the default
      // alignment.
      if(gravity.equals("right"))
        tv.setGravity(Gravity.RIGHT);
    }
    int minLine = tcell.getMinLine();
    if(minLine > 0)
      tv.setMinLines(minLine);
    
    if(tcell.isCanSendLinkMsg()){
      // The watcher is attached after the mapped label is set, so that label is not posted. Later
      // events carry the displayed text, not the raw value.
      tv.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          KeyValueEvent event =new KeyValueEvent(tcell.getKey(),s.toString());
          EventBus.getDefault().post(event);
        }
      });
    }
    return new TextViewWithMapUnit(context,fragment,tcell,tv);
  }
}
