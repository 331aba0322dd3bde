/*
 * Barcode query field that reuses EditViewQueryCell, including its caption, and only changes the
 * reported type to CellType.BarCodeQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 条码查询控件
 *
 */
public class BarcodeQueryCell
    extends EditViewQueryCell
{
    private static final long serialVersionUID = 3484911964829411721L;

    public BarcodeQueryCell()
    {
        // Sets canSubmit to true again even though the EditViewQueryCell constructor, which runs
        // first, has already done so.
        this.canSubmit = true;
    }

    @Override
    public CellType getType()
    {
        return CellType.BarCodeQueryView;
    }
}
