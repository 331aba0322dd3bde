/*
 * Builds a barcode scanning field from its cell config. A BarcodeScanView is created, given the
 * cell id and whether it is a query field, and sized from the cell. It also gets a listener that
 * may start a query on the host fragment. View and cell are then wrapped in a BarcodeUnit.
 */
package com.lorsavio.lib.configuration.factorymode.component;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.BarcodeUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.BarcodeScanView;

/**
 * 条码扫描组件
 *
 */
public class BarcodeViewCreator implements ICreateCell
{

    /**
     * 创建一个条码扫描组件
     *
     * @param context 上下文
     * @param fragment 所在的fragment
     * @param cell 该组件的配置
     * @return 创建好的组件
     */
    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, final AbstractComponentCell cell)
    {
        // 创建视图
        final BarcodeScanView barcodeScanView = new BarcodeScanView(context);
        // The second argument is true only when the field type equals type_query_field.
        barcodeScanView.setData(cell.getId(), cell.getFieldType() == AbstractComponentCell.type_query_field);

        LayoutParamsUtil.initLayoutParams(cell, barcodeScanView);
        barcodeScanView.setListener(new BarcodeScanView.BarcodeChangeListener() {

            /**
             * 通知视图数据已变化
             *
             * @param value
             */
            @Override
            public void notifyBarcodeChanged(String value) {
                // isQueryImmediate is read on every barcode change, not once at creation. When it
                // is set, the host must be a QueryHeaderFragment or the cast throws
                // ClassCastException, while a null fragment just skips the query.
                if (cell.isQueryImmediate()) {
                    //  条码变化后立即查询
                    if (fragment != null) {
                        ((QueryHeaderFragment) fragment).startQuery();
                    }
                }
            }
        });
        // The unit wraps the same view instance the listener was attached to.
        return new BarcodeUnit(context, fragment, cell, barcodeScanView);
    }
}
