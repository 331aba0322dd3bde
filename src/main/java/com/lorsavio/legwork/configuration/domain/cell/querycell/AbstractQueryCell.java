package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public abstract class AbstractQueryCell extends AbstractComponentCell{

	private static final long serialVersionUID = 5381097412868240121L;

	/**
	 * Every query cell starts with fieldType 11 (查询条件字段类型), and subclasses may overwrite it.
	 */
	public AbstractQueryCell() {
		fieldType = type_query_field;
	}
}
