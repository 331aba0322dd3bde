/*
 * Compound barcode field: an EditText whose trimmed text is cached as the current barcode, plus a
 * button that starts ScanCodeActivity for a result. Every change ends in dispatchBarcodeChanged,
 * which forwards the value to the optional listener, whether the change was typed, set in code or
 * returned by the scanner. The host Activity must pass its onActivityResult calls on to this view.
 * The request code stays 0 until setData sets it. The context must be an Activity, because
 * starting the scanner casts it to one.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.uuzuche.lib_zxing.activity.ScanCodeActivity;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;

public class BarcodeScanView extends LinearLayout {
    private final String TAG = "BarcodeScanView";
    private EditText barcodeEdit;
    private Button scanButton;
    private Context context;
    private String barcode;
    /**
     * Used both to start the scanner and to match its result in onActivityResult. It is set to 1
     * when setData cannot parse its string.
     */
    private int requestCode;
    private boolean isScanEnable;
    private BarcodeChangeListener listener;



    public BarcodeScanView(Context context) {
        super(context);
        this.isScanEnable = true;
        this.context = context;
        initViews();
    }

    public BarcodeScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isScanEnable = true;
        this.context = context;
        initViews();
    }

    /**
     * Both constructors call this, so the child views exist before any setter runs.
     */
    private void initViews() {
        LayoutInflater.from(this.context).inflate(LayoutRes.barcode_scan_view, this);
        this.barcodeEdit = (EditText) findViewById(DrawableRes2.barcode_edit);
        this.scanButton = (Button) findViewById(DrawableRes2.scan_button);
        this.barcodeEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Caches the trimmed text, so "  123 " is stored and dispatched as "123". This
                // cache is what getmBarcode returns.
                BarcodeScanView.this.barcode = BarcodeScanView.this.barcodeEdit.getText().toString().trim();
                dispatchBarcodeChanged(BarcodeScanView.this.barcode);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.scanButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The cast to Activity is needed for startActivityForResult, and the scan comes
                // back through the host's onActivityResult.
                Intent intent = new Intent(BarcodeScanView.this.context, ScanCodeActivity.class);
                ((Activity) BarcodeScanView.this.context).startActivityForResult(intent, BarcodeScanView.this.requestCode);
            }
        });
    }

    private void dispatchBarcodeChanged(String barcode) {
        if (this.listener != null) {
            this.listener.notifyBarcodeChanged(barcode);
        }
    }

    public String getmBarcode() {
        return this.barcode;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result carrying this view's request code is accepted, and it also needs result
        // code 1212, non-null data and a result_type extra of 1. Anything else is ignored.
        if (requestCode == this.requestCode && resultCode == 1212 && intent != null && intent.getIntExtra("result_type", 0) == 1) {
            this.barcode = intent.getStringExtra("result_string");
            // setText fires the TextWatcher, which trims and dispatches first, so listeners
            // receive the scanned value twice.
            this.barcodeEdit.setText(this.barcode);
            dispatchBarcodeChanged(this.barcode);
        }
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
        // As in onActivityResult, setText triggers the watcher, so this path also dispatches
        // twice.
        this.barcodeEdit.setText(barcode);
        dispatchBarcodeChanged(this.barcode);
    }

    /**
     * If parsing fails, the catch sets the request code to 1 and the scan-enable settings are
     * skipped. With scanning disabled, the button is hidden and a long-press on the field starts
     * the scanner instead.
     */
    public void setData(String requestCode, boolean isScanEnable) {
        try {
            this.requestCode = Integer.parseInt(requestCode);
            this.isScanEnable = isScanEnable;
            if (!isScanEnable) {
                this.barcodeEdit.setHint("长按扫描条码");
                this.barcodeEdit.setCompoundDrawables(null, null, null, null);
                this.scanButton.setVisibility(GONE);
                this.barcodeEdit.setOnLongClickListener(new OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        Intent intent = new Intent(BarcodeScanView.this.context, ScanCodeActivity.class);
                        ((Activity) BarcodeScanView.this.context).startActivityForResult(intent, BarcodeScanView.this.requestCode);
                        // Returning false leaves the long-press unconsumed, so the EditText's own
                        // long-press handling still runs.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            this.requestCode = 1;
            DebugLog.log(TAG, "初始化ID异常：" + requestCode);
            e.printStackTrace();
        }
    }

    public void setListener(BarcodeChangeListener listener) {
        this.listener = listener;
    }

    public interface BarcodeChangeListener {
        void notifyBarcodeChanged(String str);
    }
}
