package com.lorsavio.legwork.configuration.domain;

/**
 * A configuration item that checks itself. Each method returns "" when there is nothing to report.
 */
public interface ICheckError {

    String checkError();

    String checkWarning();
}
