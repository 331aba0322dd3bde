package com.lorsavio.legwork.configuration.domain.cell.querycell;

/**
 * 查询操作符. FilterCondition.operationMap gives each its SQL text; IN has none there and is read by
 * name where it is sent.
 */
public enum FilterOperation {
    EQUAL,  // =
    LIKE,   // like
    GT,     // >
    LT,     // <
    EOGT,   // >=
    EOLT,   // <=
    IN      // in
}
