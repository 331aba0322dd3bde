/*
 * A form screen for picking one item and entering its quantity, which it returns to the screen
 * that launched it. It can start empty to add an item, or with itemsid, itemsname, quantity and
 * position extras to edit one; init copies those extras into itemData and the views. Tapping the
 * item name opens a selection screen that queries the table named by the biztype extra, and
 * onActivityResult writes the chosen id and name into itemData. Submit validates the form, stores
 * the trimmed quantity in itemData and returns id, name, number and position with RESULT_OK.
 */
package mirorel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.info.CommonTools;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GoodsAdd extends BaseStatusActivity {
    private Context hostContext;
    private ImageView backButton;
    private TextView titleView;
    private TextView itemNameView;
    private EditText quantityEdit;
    private Button submitButton;
    /**
     * Holds string values under the keys id, name and number. It is created in onCreate before
     * init runs, because both init and onActivityResult write into it.
     */
    private Map itemData;

    /**
     * Static accessors like this one let the anonymous listeners in init read private fields; each
     * simply returns the field.
     */
    static EditText getQuantityEdit(GoodsAdd activity) {
        return activity.quantityEdit;
    }

    static Context getHostContext(GoodsAdd activity) {
        return activity.hostContext;
    }

    /**
     * Must run after setContentView, because it looks views up by id.
     */
    private void init() {
        Intent intent = this.getIntent();
        this.backButton = (ImageView) this.findViewById(DrawableIds.backButtonId);
        this.titleView = (TextView) this.findViewById(DrawableIds.titleId);
        this.itemNameView = (TextView) this.findViewById(DrawableIds.itemNameId);
        this.quantityEdit = (EditText) this.findViewById(DrawableIds.quantityInputId);
        this.submitButton = (Button) this.findViewById(DrawableIds.submitButtonId);
        this.titleView.setText("数据添加");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsAdd.this.finish();
            }
        });
        this.itemNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // InOfSubmit passes biztype already prefixed, so bizType "goods" arrives as
                // "t_goods" and the query becomes "select * from t_goods".
                String bizType = intent.getStringExtra("biztype");
                intent.getStringExtra("objid");
                Intent selectIntent = new Intent(GoodsAdd.getHostContext(GoodsAdd.this), InfoSelectWithConditionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sql", "select * from " + bizType);
                selectIntent.putExtras(bundle);
                // Request code 1 is the only one that onActivityResult handles.
                GoodsAdd.this.startActivityForResult(selectIntent, 1);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item counts as not chosen while the name view's text still equals this
                // literal.
                if(GoodsAdd.getItemNameView(GoodsAdd.this).getText().toString().equals("点击选择")) {
                    CommonTools.alert(GoodsAdd.getHostContext(GoodsAdd.this), "请选择物品", 2);
                }
                else if(TextUtils.isEmpty(GoodsAdd.getQuantityEdit(GoodsAdd.this).getText())) {
                    CommonTools.alert(GoodsAdd.getHostContext(GoodsAdd.this), "请填写数量", 2);
                }
                else if(GoodsAdd.getQuantityEdit(GoodsAdd.this).getText().toString().trim().equals("0")) {
                    CommonTools.alert(GoodsAdd.getHostContext(GoodsAdd.this), "物品数量不能为0", 2);
                }
                else {
                    // The position is -1 when the screen was opened to add an item, and the list
                    // index when opened to edit one; it is echoed back so the caller can update
                    // that row.
                    int position = intent.getIntExtra("position", -1);
                    String number = GoodsAdd.getQuantityEdit(GoodsAdd.this).getText().toString().trim();
                    // The quantity goes into itemData first, so the number copied into the result
                    // is the edited value rather than the prefilled one.
                    GoodsAdd.getItemData(GoodsAdd.this).put("number", number);
                    Intent result = new Intent();
                    result.putExtra("position", position);
                    result.putExtra("id", (String) GoodsAdd.getItemData(GoodsAdd.this).get("id"));
                    result.putExtra("name", (String) GoodsAdd.getItemData(GoodsAdd.this).get("name"));
                    result.putExtra("number", (String) GoodsAdd.getItemData(GoodsAdd.this).get("number"));
                    // -1 is Activity.RESULT_OK, which the caller checks before using the extras.
                    GoodsAdd.this.setResult(-1, result);
                    GoodsAdd.this.finish();
                }
            }
        });
        String itemsId = intent.getStringExtra("itemsid");
        // Edit mode: if an item id was passed, itemData and both views are prefilled, so
        // submitting without changes returns the same values.
        if(itemsId != null) {
            this.itemData.put("id", itemsId);
            this.itemData.put("name", intent.getStringExtra("itemsname"));
            this.itemNameView.setText(intent.getStringExtra("itemsname"));
            this.itemData.put("number", intent.getStringExtra("quantity"));
            this.quantityEdit.setText(intent.getStringExtra("quantity"));
        }
    }

    static Map getItemData(GoodsAdd activity) {
        return activity.itemData;
    }

    static TextView getItemNameView(GoodsAdd activity) {
        return activity.itemNameView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked, so any returned data carrying infoid and infoname
        // replaces the current selection.
        if(requestCode == 1 && data != null) {
            Bundle extras = data.getExtras();
            String infoId = extras.getString("infoid");
            String infoName = extras.getString("infoname");
            this.itemNameView.setText(infoName);
            this.itemData.put("id", infoId);
            this.itemData.put("name", infoName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is kept in a local variable so the same root can be passed to
        // AppUtils.config after init.
        View view = this.getLayoutInflater().inflate(AppResourceIds.goodsAddLayout, null);
        this.setContentView(view);
        this.hostContext = this;
        this.itemData = new HashMap();
        this.init();
        // The key passed is the lowercased class name, "goodsadd".
        AppUtils.config(this, view, "GoodsAdd".toLowerCase(Locale.getDefault()));
    }
}
