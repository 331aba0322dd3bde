/*
 * Lets the user count order items by scanning or typing barcodes, then returns the counts to the
 * caller. initData unpacks the item list passed in EXTRA_TOTALDATA, indexes each item by its
 * product barcode in totalDataMap, and shows only items whose count is already above zero.
 * handleBarcode is fed by both the camera callback and the confirm button; it raises an item's
 * count and adds the item to the visible list on its first hit. The operate button returns all
 * items, counted or not, in the same extra with RESULT_OK. The scanner follows the activity
 * lifecycle only while it is switched on.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsOrderItemInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticOrderItemListAdapter;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.uuzuche.lib_zxing.view.ScannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import scanutil.AnalyzeCallback;

public class LogisticOrderPickActivity extends BaseStatusActivity {
    public static final String EXTRA_TOTALDATA = "EXTRA_TOTALDATA";

    private ListView lv;
    private Button operateBtn;
    private ImageView turnScanBtn;
    private ScannerView scannerView;
    private EditText scanEditView;
    private Button scanConfirmBtn;

    private LogisticOrderItemListAdapter adapter;
    private boolean isOpenScan = true;
    /**
     * Keyed by product barcode. The same item objects sit in showDataList, so changing a count
     * here also changes the row shown. If two items share a barcode, only the later one is kept.
     */
    private Map<String,LogisticsOrderItemInfo> totalDataMap = new HashMap<String, LogisticsOrderItemInfo>();
    /**
     * Holds only items with a count above zero, in the order they first reached one.
     */
    private List<LogisticsOrderItemInfo> showDataList = new ArrayList<LogisticsOrderItemInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_order_pick);
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts and stops with the activity only while scanning is on; when scanning
        // is off, the toggle has already paused it.
        if(isOpenScan) openScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isOpenScan) closeScanner();
    }

    private void initUI() {
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        TextView titleView = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.panel_listview);

        operateBtn = (Button) findViewById(R.id.btn_operate1);
        turnScanBtn = (ImageView) findViewById(R.id.scanner_turn);
        scannerView = (ScannerView) findViewById(R.id.panel_scannerview);
        scanEditView = (EditText) findViewById(R.id.scanner_edit);
        scanConfirmBtn = (Button) findViewById(R.id.scanner_confirm);

        titleView.setText("扫码拣货");

        scannerView.setAnalyzeCallback(new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                handleBarcode(result);
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back();
            }
        });

        scanConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               // Typed codes are trimmed so that stray spaces still match a map key, then follow
               // the same path as a scanned code.
               String barcode = scanEditView.getText().toString().trim();
                handleBarcode(barcode);
            }
        });

        operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Every item in the map is returned, including ones never scanned, so the caller
                // gets the full list with its updated counts. The order follows HashMap iteration,
                // not the original list.
                List<LogisticsOrderItemInfo> dataList = new ArrayList<LogisticsOrderItemInfo>();
                for(LogisticsOrderItemInfo info : totalDataMap.values()){
                    dataList.add(info);
                }

                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(dataList);
                Intent i = new Intent();
                i.putExtra(EXTRA_TOTALDATA, dataInfo);
                setResult(RESULT_OK, i);
                back();
            }
        });

        turnScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The scanner view, the toggle icon, the list margin and the camera all follow the
                // new value.
                isOpenScan = !isOpenScan;
                if (isOpenScan) {
                    scannerView.setVisibility(View.VISIBLE);
                    turnScanBtn.setBackgroundResource(R.drawable.closescanner_picture);
                    turnDataUI(isOpenScan);
                    openScanner();
                } else {
                    scannerView.setVisibility(View.GONE);
                    turnScanBtn.setBackgroundResource(R.drawable.openscanner_picture);
                    turnDataUI(isOpenScan);
                    closeScanner();
                }
            }
        });
        // Matches the initial isOpenScan of true, so the list starts below the scanner.
        turnDataUI(true);
    }

    private void initData() {
        DataInfo dataInfo = (DataInfo) getIntent().getParcelableExtra(
                EXTRA_TOTALDATA);
        List<LogisticsOrderItemInfo> orderItemList = null;
        if (dataInfo != null) {
            orderItemList = dataInfo.getList();
        }
        // Without a list there is nothing to match barcodes against, so the screen alerts and
        // closes.
        if (orderItemList == null) {
            CommonTools.alert(this, "系统异常，请联系管理员！", 2);
            back();
            return;
        }
        for (LogisticsOrderItemInfo item : orderItemList) {
            totalDataMap.put(item.getPro_barcode(), item);
            // Items that arrive with a count above zero keep their rows visible.
            if(item.getInputCount()>0){
                showDataList.add(item);
            }
        }
        adapter = new LogisticOrderItemListAdapter(this,showDataList,2);
        lv.setAdapter(adapter);
    }

    private void openScanner(){
        if(scannerView !=null)
            scannerView.onResume();
    }

    private void closeScanner(){
        if(scannerView !=null)
            scannerView.onPause();
    }

    private void handleBarcode(String barcode){
        if (barcode != null) {
            LogisticsOrderItemInfo item = totalDataMap.get(barcode);
            if(item==null){
                CommonTools.alert(this,"没有找到对应的物品！",2);
            }else{
                int inputCount = item.getInputCount();
                // On the first hit the count becomes 1 and the row appears. For example, two scans
                // of one code take its count from 0 to 1 to 2, and the item is added to
                // showDataList only once.
                if(inputCount<=0){
                    item.setInputCount(1);
                    showDataList.add(item);
                }else{
                    item.setInputCount(inputCount+1);
                }
                // Needed for both branches, because the count shown in the row changes even when
                // no row is added.
                adapter.notifyDataSetChanged();
            }
        }
    }

    // leaves room above the list for the scanner view while it is shown
    private void turnDataUI(boolean isOpen) {
        if (isOpen) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lv.getLayoutParams();
            // Integer division: with a screenHeight of 1920 the margin is 1920*3/7 = 822, leaving
            // that band above the list for the scanner.
            param.topMargin = MyApplication.screenHeight * 3 / 7;
            lv.setLayoutParams(param);
        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lv.getLayoutParams();
            param.topMargin = 0;
            lv.setLayoutParams(param);
        }
    }
}
