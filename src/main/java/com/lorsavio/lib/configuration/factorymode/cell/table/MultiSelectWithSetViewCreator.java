/*
 * Builds a field that chooses from a fixed option set configured on the cell, in one of two forms.
 * With the radio-style flag set, the options become inline radio items, and checking one writes
 * its value straight back to the cell. Otherwise a button shows the current value. Unless its unit
 * is read-only, the button starts a multi-select activity with the option names, plus id/name
 * pairs when ids are configured. The result comes back to the host activity with the cell id as
 * the request code.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.base.bean.IdName;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.MultiSelectWithSetCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectWithSetViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MultiSelectWithSetActivity;
import com.lorsavio.lib.view.SingleRadioView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public class MultiSelectWithSetViewCreator implements ICreateCell {

    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell abstractComponentCell) {
        final MultiSelectWithSetCell scell = (MultiSelectWithSetCell) abstractComponentCell;
        // The flag picks the inline radio form; when it is false the button form below is built
        // instead.
        boolean selectAll = scell.isUseSingleRadioStyle();
        if(selectAll){
            final SingleRadioView singleRadioView = new SingleRadioView(context);
            List<String> selectIds = scell.getSelectIdSet();
            List<String> selectSet = scell.getSelectSet();
            List<IdName> idNameList = new ArrayList<>();
            for(int i = 0; i < selectSet.size(); i++){
                IdName idName = new IdName();
                String selectName = selectSet.get(i);
                idName.setName(selectName);
                // The names drive the loop. When the id list is non-empty, ids are read at the
                // same index, so that list must hold at least as many entries as the names. When
                // it is empty, each name doubles as its id; for example, names [A, B] with ids []
                // give items A/A and B/B.
                if(selectIds.size() > 0){
                    String selectId = selectIds.get(i);
                    idName.setId(selectId);
                }else{
                    idName.setId(selectName);
                }
                idNameList.add(idName);
            }
            singleRadioView.setData(idNameList);
            singleRadioView.setCheckedListener(new SingleRadioView.CheckedListener() {
                @Override
                public void onChecked(String checkedValue) {
                    // The radio form has no activity round trip; the cell value changes as soon as
                    // an item is checked.
                    scell.setValue(checkedValue);
                }
            });
            LayoutParamsUtil.initLayoutParams(scell, singleRadioView);
            return new SelectWithSetViewUnit(context, fragment, scell, singleRadioView);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        final Button singleSelectViewButton = (Button) inflater.inflate(LayoutIds.selectButton, null);
        LayoutParamsUtil.initLayoutParams(scell,singleSelectViewButton);
        // An empty value and the literal "%%" both fall back to the placeholder text.
        if (!StringUtils.isEmpty(scell.getValue()) && !abstractComponentCell.getValue().equals("%%")) {
            singleSelectViewButton.setText(scell.getValue());
        } else {
            singleSelectViewButton.setText("点击选择");
        }
        // The unit is created before the listener so the click handler checks its read-only state
        // at click time, not at build time.
        final AbstractUnit unit = new SelectWithSetViewUnit(context, fragment, scell, singleSelectViewButton);
        singleSelectViewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (unit.isReadonly())
                    return;
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(scell.getSelectSet());
                Intent intent = new Intent(context, MultiSelectWithSetActivity.class);
                intent.putExtra("data", dataInfo);

                List<String> selectIds = scell.getSelectIdSet();
                List<String> selectSet = scell.getSelectSet();
                // Pairs are sent only when ids exist, and pair i joins the i-th id with the i-th
                // name. Here the name list must be at least as long as the id list. With no ids,
                // only the name list travels in the intent.
                if(selectIds.size() > 0){
                    List<Map<String, String>> objList = new ArrayList<>();
                    for(int i = 0; i < selectIds.size(); i++){
                        Map<String, String> objMap = new HashMap<>();
                        String selectId = selectIds.get(i);
                        String selectName = selectSet.get(i);
                        objMap.put("id", selectId);
                        objMap.put("name", selectName);
                        objList.add(objMap);
                    }
                    if(objList.size() > 0){
                        DataInfo objectDataInfo = new DataInfo();
                        objectDataInfo.setList(objList);
                        intent.putExtra("mapData", objectDataInfo);
                    }
                }

                ((Activity) context).startActivityForResult(intent, Integer.parseInt(scell.getId()));
            }
        });
        return unit;
    }
}
