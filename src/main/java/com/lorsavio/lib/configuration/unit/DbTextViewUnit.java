/*
 * Shows a name looked up in the database for a stored id, while the cell keeps the raw id.
 * setValue queries the cell's model table by its id column and reads the name column. If the value
 * is empty or no row is found, it shows the caption or a fixed "none" text instead. When
 * configured, it broadcasts the id and the name over EventBus. onEventMainThread is the receiving
 * side: when the event's key matches the link key, the incoming value goes through the same
 * lookup.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.DbTextViewCell;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;

import app.business.DataMgr;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import app.util.StringUtils;

public class DbTextViewUnit extends TextViewUnit{

    private DbTextViewCell dbCell;

    public DbTextViewUnit(Context context, Fragment frag,DbTextViewCell cell, View view) {
        super(context, frag,cell, view);
        dbCell = cell;
    }

    @Override
    public String getValue() {
        // Unless the cell is set to return the id, the visible name text is the unit's value.
        if(!dbCell.isGetIdValue()) {
            TextView tv = (TextView) view;
            return tv.getText().toString();
        } else {
            return dbCell.getValue();
        }
    }

    @Override
    public void onEventMainThread(KeyValueEvent ev) {
        if(dbCell.isCanReceiveLinkMsg()){
            String key = ev.getKey();
            String value;
            // Senders put the id in the event's value and the name in its name field. The cell
            // chooses which of the two to look up against its id column.
            if(dbCell.isUseLinkId()){
                value = ev.getValue();
            } else {
                value = ev.getName();
            }
            // A null key becomes empty, so equals cannot throw, and it then matches only an empty
            // link key.
            if(key == null) key = "";
            if(key.equals(dbCell.getLinkKey())){
                String sql = "select " + dbCell.getNameKey() + " from " + dbCell.getModel() + " where " + dbCell.getIdKey() + " = ?";
                List<Map<String,String>> list = Database.execQuery(context,sql,new String[]{value});
                if(list != null && list.size() > 0){
                    Map<String,String> map = list.get(0);
                    String name = map.get(dbCell.getNameKey());
                    // setValue stores the value and repeats the lookup itself, which may also
                    // forward an event. The setText that follows shows the name from this query.
                    setValue(context,value);
                    TextView tv = (TextView) view;
                    tv.setText(name);
                }
            }
        }
    }

    @Override
    public void reSetData() {
        super.reSetData();
        setValue(context,"无");
    }

    @Override
    public void setValue(Context context, String value) {
        dbCell.setValue(value);
        // An empty value runs no query. The caption is shown, or the fixed "none" text if the
        // caption is also empty.
        if(StringUtils.isEmpty(value)){
            String caption = dbCell.getCaption();
            if(StringUtils.isEmpty(caption)) {
                TextView tv = (TextView) view;
                tv.setText("无");
            } else {
                TextView tv = (TextView) view;
                tv.setText(caption);
            }
        } else {
            String sql = "select " + dbCell.getNameKey() + " from " + dbCell.getModel() + " where " + dbCell.getIdKey() + " = ?";

            List<Map<String,String>> list = Database.execQuery(context,sql,new String[]{value});
            if(list.isEmpty()){
                String caption = dbCell.getCaption();
                if(StringUtils.isEmpty(caption)) {
                    TextView tv = (TextView) view;
                    tv.setText("无");
                } else {
                    TextView tv = (TextView) view;
                    tv.setText(caption);
                }
            } else {
                // Only the first matching row is used. For example, if two rows share id 7, the
                // first row's name is shown and sent.
                Map<String,String> map = list.get(0);
                String name = map.get(dbCell.getNameKey());
                TextView tv = (TextView) view;
                tv.setText(name);
                if(dbCell.isCanSendLinkMsg()){
                    // The event's value carries the id and its name carries the looked-up name.
                    KeyValueEvent kvEvent = new KeyValueEvent(dbCell.getKey(),name,value);
                    EventBus.getDefault().post(kvEvent);
                }
            }


        }
    }

    @Override
    public boolean updateAction(Context context) {
        return DataMgr.updateAction(context,dbCell.getModel());
    }
}
