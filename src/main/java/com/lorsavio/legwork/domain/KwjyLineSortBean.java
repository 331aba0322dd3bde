/*
 * Orders KwjyLineInfo objects by comparing their codes with compareTo, which sorts lines ascending
 * by code.
 */
package com.lorsavio.legwork.domain;

import java.util.Comparator;

public class KwjyLineSortBean implements Comparator<KwjyLineInfo> {
	public int compare(KwjyLineInfo o1, KwjyLineInfo o2) {
		return o1.getCode().compareTo(o2.getCode());
	}
}
