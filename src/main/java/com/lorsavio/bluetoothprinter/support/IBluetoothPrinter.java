/*
 * Contract for printing a PrintContent; implementations are Serializable and report failures with
 * IOException.
 */
package com.lorsavio.bluetoothprinter.support;

import java.io.IOException;
import java.io.Serializable;

import printer.PrintContent;

public interface IBluetoothPrinter extends Serializable {
    void print(PrintContent printContent) throws IOException;
}
