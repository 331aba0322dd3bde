package com.lorsavio.legwork.config.domain.querymodel.filter;

/**
 * 查询操作符. FilterCondition.operationMap gives each its SQL text.
 */
public enum FilterOperation {
    EQUAL,  // =
    LIKE,   // like
    GT,     // >
    LT,     // <
    EOGT,   // >=
    EOLT    // <=
}
