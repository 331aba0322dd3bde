/*
 * The update sources a cell can be tagged with: none, network or local.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

public enum UpdateType {
    UpdateNone,
    UpdateFromNet,
    UpdateFromLocal
}
