/*
 * Builds a select field with barcode scanning. A SelectBarcode view is filled from the cell, given
 * the fragment and layout params, and then wrapped in a SelectBarcodeScanViewUnit. The view then
 * gets that unit back as a reference, so view and unit point at each other.
 */
package com.lorsavio.lib.configuration.factorymode.component;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectBarcodeScanComponentCell;
import com.lorsavio.lib.configuration.activity.SelectBarcode;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectBarcodeScanViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

/**
 * 选择带条码扫描的组件
 *
 */
public class SelectBarcodeScanViewCreator implements ICreateCell
{

    /**
     * 创建一个选择带条码扫描的组件
     *
     * @param context  上下文
     * @param fragment 所在的fragment
     * @param cell     该组件的配置
     * @return 创建好的组件
     */
    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, final AbstractComponentCell cell) {
        // 获取该组件的配置
        final SelectBarcodeScanComponentCell componentCell = (SelectBarcodeScanComponentCell) cell;

        // 创建一个选择带条码扫描视图
        final SelectBarcode selectBarcodeView = new SelectBarcode(context);
        // The cell must be a SelectBarcodeScanComponentCell, or the cast above throws
        // ClassCastException.
        selectBarcodeView.setinfo(componentCell);
        selectBarcodeView.setFragment(fragment);

        LayoutParamsUtil.initLayoutParams(cell, selectBarcodeView);
        SelectBarcodeScanViewUnit unit = new SelectBarcodeScanViewUnit(context, fragment, componentCell, selectBarcodeView);
        // The back reference can only be set here, after the unit has been built around the
        // finished view, and the same unit is returned.
        selectBarcodeView.setUnit(unit);
        return unit;
    }
}
