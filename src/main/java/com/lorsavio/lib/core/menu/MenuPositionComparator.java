/*
 * Orders MyMenu items by ascending position, and equal positions compare as 0, so a stable sort
 * keeps their existing order.
 */
package com.lorsavio.lib.core.menu;

import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.Comparator;

/**
 * 
 * 按照菜单位置比较
 *
 */
public class MenuPositionComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		// Entry point for the raw Comparator; an argument that is not a MyMenu throws
		// ClassCastException.
		return this.compare((MyMenu) arg0, (MyMenu) arg1);
	}
	public int compare(MyMenu menu1, MyMenu menu2) {
		int menu1Position = menu1.position;
		int menu2Position = menu2.position;
		if (menu1Position > menu2Position) {
			return 1;
		} else if (menu1Position < menu2Position) {
			return -1;
		}
		return 0;
	}
}
