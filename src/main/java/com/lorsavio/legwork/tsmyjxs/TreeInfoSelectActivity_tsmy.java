/*
 * Builds a four-level product tree from the local database (warehouse, product category, brand,
 * product), lets the user tick products in a multi-select tree view, and hands the ticked items
 * back to the calling screen. onCreate sets up the views and starts a background refresh of the
 * warehouse and category tables. The tree is first built, unfiltered, only when that run finishes.
 * Every edit in the search box rebuilds the whole tree with a name filter. The back key, the back
 * button and the top-right button each put the tree view's selected items in the result intent
 * under EXTRA_DATAINFO with RESULTCODE and finish.
 */
package com.lorsavio.legwork.tsmyjxs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.view.MyTreeView;

import app.business.DataMgr;
import app.util2.StringMapHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 产品选择界面
 */
public class TreeInfoSelectActivity_tsmy extends BaseStatusActivity {
    /**
     * Result code given to setResult on every exit path, so the caller must test for this value
     * rather than RESULT_OK.
     */
    public static final int RESULTCODE = 1835;
    public static final String EXTRA_DATAINFO = "dataInfo";
    /**
     * Root of the tree currently shown; initTreeInfo replaces it with a fresh root on each
     * rebuild.
     */
    private TreeElement mTreeElement;
    private MyTreeView mTreeView;
    /**
     * Handler bound to the thread that creates the activity; it is passed to the update thread
     * together with the completion Runnable.
     */
    private Handler mUIHandler=new Handler();
    private static final String KEY = "t_ha_warehouse";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_info_select);
        initUI();
        refreshData();
    }

    private void initUI(){
        mTreeView=(MyTreeView)findViewById(R.id.content_panel);
        ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
        TextView text=(TextView)findViewById(R.id.title);
        ImageView btn_temp=(ImageView)findViewById(R.id.btn_temp);
        EditText searchEdit =(EditText)findViewById(R.id.info_seach);

        text.setText("产品选择");
        mTreeView.setSelectType(2);
        mTreeView.setManyDatas(true);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        btn_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setMultiSelectResults(intent);
                setResult(RESULTCODE, intent);
                finish();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Wraps the text for SQL LIKE: typing tea gives %tea%, which matches any product
                // name containing it. A cleared box gives %%, which still counts as a filter, so
                // the tree stays fully expanded. Each keystroke reruns every query on the UI
                // thread.
                String key="%"+s.toString()+"%";
                initTreeInfo(key);
            }
        });
    }

    private void refreshData(){
        // The dialog stays up until the completion Runnable below closes it.
        showWaitDialog("加载界面中...", true);
        String[] tables=new String[]{"t_ha_warehouse","t_store_product_type"};
        DataMgr.UpdateThread updateThread = new DataMgr.UpdateThread(this, tables, mUIHandler, new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
                // A null key means no name filter, and the nodes below the root stay collapsed.
                initTreeInfo(null);
            }
        });
        updateThread.start();
    }

    private void initTreeElement() {
        mTreeElement=new TreeElement("0","root",null);
        // The root starts expanded so the warehouses show as the first visible level.
        mTreeElement.expanded=true;
    }

    /**
     * Rebuilds the tree from scratch for a LIKE pattern or for null. Warehouses are always all
     * listed, because their query ignores the key. Categories, brands and products are limited to
     * products whose name matches. With a key, every node is expanded so matches are visible at
     * once.
     */
    private void initTreeInfo(String key) {
        String sql="select * from t_ha_warehouse;";

        List<Map<String,String>> list_warehouse=Database.execQuery(this, sql, null);
        initTreeElement();
        for (Map<String,String> map : list_warehouse) {
            String level1_id=map.get("id");
            String level1_name=map.get("name");
            TreeElement element=new TreeElement(level1_id, level1_name);
            element.useSelectStatus=false;//仓库没有复选框
            element.canSelected = false;
            if (key != null) element.expanded = true;
            mTreeElement.addChild(element);
            // Joining to ag_productinfo and grouping by category id lists each category once, and
            // only if this warehouse has at least one product in it (one with a matching name when
            // filtering).
            List<Map<String,String>> list_productType=key==null
                    ?Database.execQuery(this, "select c.id,c.name from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.warehouse_id = ? group by c.id", new String[]{level1_id})
                    :Database.execQuery(this, "select c.id,c.name from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.warehouse_id = ? and p.name like ? group by c.id", new String[]{level1_id, key});
            for (Map<String,String> map_1:list_productType) {
                String level2_id=map_1.get("id");
                String level2_name=map_1.get("name");
                TreeElement level2Element=new TreeElement(level2_id, level2_name);
                level2Element.useSelectStatus=false;
                level2Element.canSelected = false;
                if (key != null) level2Element.expanded = true;
                element.addChild(level2Element);

                List<Ag_ProductInfo> products;
                if (key == null){
                    products=Database.queryList(this, Ag_ProductInfo.class, "select * from ag_productinfo where categoryid = ? and warehouse_id = ?", new String[]{level2_id, level1_id});
                } else {
                    products=Database.queryList(this, Ag_ProductInfo.class, "select * from ag_productinfo where categoryid = ? and warehouse_id = ? and name like ?", new String[]{level2_id, level1_id, key});
                }

                // The HashSet keeps one brand node per group of equal TreeElements and has no
                // fixed order, so brands need not appear in query order.
                Set<TreeElement> brandSets = new HashSet<>();
                // Product nodes grouped by brand id; the loop below reads them back through each
                // brand node's id.
                Map<String, List<TreeElement>> productMaps = new HashMap<>();

                for (Ag_ProductInfo product:products) {
                    String level3_id=product.getBrand_id();
                    String level3_name=product.getBrand_name();
                    TreeElement level3Element = new TreeElement(level3_id, level3_name);
                    level3Element.useSelectStatus = false;
                    level3Element.canSelected = false;
                    if (key != null) level3Element.expanded = true;
                    brandSets.add(level3Element);

                    String level4_id=product.getId();
                    String level4_name=product.getName();
                    TreeElement level4Element=new TreeElement(level4_id,level4_name);//当前是具体的商品
                    // Only these product leaves are selectable. Each carries its Ag_ProductInfo in
                    // extraElementInfo, while the three upper levels disable selection.
                    level4Element.isExtraElement=true;
                    level4Element.extraElementInfo=product;
                    StringMapHelper.putAddWhenEqual(productMaps, level3_id, level4Element);
                }
                for (TreeElement brandElement : brandSets) {
                    level2Element.addChild(brandElement);
                    // Each brand id was added to productMaps in the same loop pass that added its
                    // brand node, so this lookup finds that brand's products.
                    List<TreeElement> products2 = productMaps.get(brandElement.id);
                    for (TreeElement treeElement : products2) {
                        brandElement.addChild(treeElement);
                    }
                }


            }
        }
        // Clearing first stops a filtered result from stacking on top of the previous tree.
        mTreeView.clearData();
        mTreeView.setData(mTreeElement);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack sets the selection result before the default back-key handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        Intent intent = new Intent();
        setMultiSelectResults(intent);
        setResult(RESULTCODE, intent);
        finish();
    }

    /**
     * 将多选选择的结果放入intent
     * @param intent
     */
    private void setMultiSelectResults(Intent intent)
    {
        // The tree view's selected-items map, returned to the caller under EXTRA_DATAINFO.
        DataInfo dataInfo=new DataInfo();
        dataInfo.setMap(mTreeView.getmSelectedItems());
        DataInfo ignoreDataInfo = new DataInfo();
        ignoreDataInfo.setMap(mTreeView.getmIgnoreSelectedItems());
        intent.putExtra(EXTRA_DATAINFO, dataInfo);
    }
}
