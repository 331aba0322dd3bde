package com.lorsavio.legwork.domain;

import java.io.Serializable;

/**
 * One line of an Ag_OrderInfo. Serializable, since the order serializes its lines; no screen reads
 * or fills the lines yet.
 */
public class Ag_OrderInfoItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
