/*
 * Lists the ways a cell's data can be updated, including none.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

/**
 * description:数据更新方式
 *
 */

public enum UpdateType {
	UpdateNone,
	UpdateFromNet,
	UpdateFromLocal
}
