/*
 * Shows a two-button picker that fills one field of a form, either from a searchable selection
 * screen or from a scanned barcode. setinfo must be called before either button is clicked,
 * because both click handlers read the cell configuration when they run, and both launch their
 * screen with the cell id as the request code. The selection button builds an SQL query from the
 * cell, replacing its placeholders with the current form values that the fragment and unit supply.
 * The host activity has to forward onActivityResult here, and only a scan result is turned into a
 * stored id and a button caption.
 */
package com.lorsavio.lib.configuration.activity;

import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.util.StringUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectBarcodeScanComponentCell;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectBarcodeScanViewUnit;
import com.uuzuche.lib_zxing.activity.ScanCodeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBarcode extends LinearLayout {
    private Context mContext;
    private BasicFragment fragment;
    private Button btnSelect;
    private SelectBarcodeScanViewUnit unit;

    private SelectBarcodeScanComponentCell info;

    /**
     * Raw text of the last scan; it is kept after the lookup, whether or not a matching row was
     * found.
     */
    private String mBarcode = null;
    /**
     * Id returned by getValue; it is written by setValue or by a successful barcode lookup, and is
     * null until then.
     */
    private String idString;
    private String namesString;

    public SelectBarcode(Context context) {
        super(context);

        mContext = context;
        LayoutInflater.from(context).inflate(LayoutIds.selectBarcode, this);
        init(context);
    }

    /**
     * Listeners capture the context and cast it to Activity, so the view must be created with an
     * Activity context or the click throws ClassCastException.
     */
    private void init(final Context context) {
        btnSelect = (Button) findViewById(ViewIds.btnSelect);
        Button btnScanBarcode = (Button) findViewById(ViewIds.btnScan);

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setObjectInfo(info);
                Intent intent = new Intent(context, InfoSelectWithConditionActivity.class);
                intent.putExtra("data", dataInfo);
                intent.putExtra("isBtnShow", info.isBtnShow());
                intent.putExtra("tabname", info.getModel());
                intent.putExtra("infoname", info.getCaption());
                intent.putExtra("model", info.getModel());
                intent.putExtra("nameKey", info.getNameKey());
                String sql = info.getSql();
                // Without a configured query the whole model table is listed by name, for example
                // model "customer" gives "select * from customer where 1 = 1 order by name".
                if (sql == null) {
                    sql = "select * from " + info.getModel() + " where 1 = 1 order by name";
                } else {
                    sql = replaceSqlValue(sql);
                }
                intent.putExtra("sql", sql);
                intent.putExtra("EXTRAKEY_ADDFEATURECODE", info.getAddFeatureCode());
                List<String> columnNames = info.getAddDataKeys();
                if (columnNames != null) {
                    DataInfo addDataInfo = new DataInfo();
                    // The form's current values for the listed columns travel with the request;
                    // the fragment is cast to TableFragment here without a check.
                    addDataInfo.setMap(((TableFragment) fragment).getModuleView().getMapData(columnNames));
                    intent.putExtra("EXTRAKEY_ADDDATAKEY", addDataInfo);
                }
                List<String> selectKeyList = info.getSelectKeyList();
                if (selectKeyList != null && !selectKeyList.isEmpty()) {
                    DataInfo selectInfo = new DataInfo();
                    selectInfo.setList(selectKeyList);
                    intent.putExtra("dataInfo", selectInfo);
                }
                ((Activity) context).startActivityForResult(intent, Integer.parseInt(info.getId()));
            }
        });


        btnScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ScanCodeActivity.class);
                ((Activity) context).startActivityForResult(intent, Integer.parseInt(info.getId()));
            }
        });
    }

    /**
     * Placeholders are only substituted when the fragment is a TableFragment, otherwise the SQL
     * comes back unchanged. The unit's link map is preferred; when it is null or empty, a fresh
     * map is filled from the module view instead.
     */
    private String replaceSqlValue(String sql) {
        if (fragment instanceof TableFragment) {
            Map<String, String> linkMap = unit.getLinkValueMap();
            if (linkMap == null || linkMap.isEmpty()) {
                linkMap = new HashMap<String, String>();
                ((TableFragment) fragment).getModuleView().getMapData(linkMap);
            }
            for (String key : linkMap.keySet()) {
                String tempKey = linkMap.get(key);
                // An empty value or the unselected-prompt text both become "%", so a "LIKE"
                // condition on that key matches every row instead of none.
                if (StringUtils.isEmpty(tempKey) || "点击选择".equals(tempKey)) {
                    tempKey = "%";//当输入框值为空时，LIKE后为%
                }
                sql = AbstractUnit.replaceSqlValue(sql, key, tempKey);
            }
        }
        return sql;
    }

    public String getValue() {
        return idString;
    }

    /**
     * Only resultCode 1212 with result_type 1 is processed. The barcode is passed as a bound
     * parameter, so its text never becomes part of the SQL. If no unique row comes back, the id
     * and the button caption stay as they were.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1212) {
            if (data != null) {
                int type = data.getIntExtra("result_type", 0);
                if (type == 1) {
                    mBarcode = data.getStringExtra("result_string");
                    String sql = "select * from " + info.getModel() + " where " + info.getBarcodeKey()
                            + "=?";
                    Map<String, String> map = Database.getUniqueResult(mContext, sql, new String[]{mBarcode});
                    if (map != null) {
                        idString = map.get(info.getIdKey());
                        namesString = map.get(info.getNameKey());
                        btnSelect.setText(namesString);
                    }
                }
            }
        }
    }

    public void setFragment(BasicFragment fragment) {
        this.fragment = fragment;
    }

    public void setValue(String value) {
        this.idString = value;
    }

    public void setinfo(SelectBarcodeScanComponentCell info) {
        this.info = info;
    }

    public void setUnit(SelectBarcodeScanViewUnit unit) {
        this.unit = unit;
    }

}
