/*
 * Behaves as FastEditViewFilterForm does and changes only the control type it reports, which is
 * the barcode kind.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class BarcodeFilterForm extends FastEditViewFilterForm {

	private static final long serialVersionUID = 3484911964829411721L;

	@Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.BarCodeFilter;
    }
}
