/*
 * Barcode control: the BarcodeScanView is the source of its value. setValue updates the cell, as
 * the base class does, and also updates the scan view.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.view.BarcodeScanView;

/**
 * barcode组件。
 */
public class BarcodeUnit extends BasicUnit {
    private BarcodeScanView barView;
    public BarcodeUnit(Context c, Fragment fragment, AbstractComponentCell componentCell, BarcodeScanView barView) {
        super(c, fragment, componentCell, barView);
        this.barView = barView;
    }

    @Override
    public String getValue() {
        // The value comes from the scan view, not the cell, so anything that reads getValue sees
        // the last scan result.
        return barView.getmBarcode();
    }

    @Override
    public void setValue(Context c, String value) {
        super.setValue(c, value);
        barView.setBarcode(value);
    }
}
