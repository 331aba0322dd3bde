/*
 * Works out a configured numeric value by applying a named arithmetic operation to the two
 * operands of an OperateCondition.
 */
package com.lorsavio.lib.configuration.util;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;

public class ConfigurationUtil {

    //计算动态配置值
    public static double culValue(OperateCondition condition){
        // Operation names are matched exactly and case-sensitively. Because the literal is the
        // receiver of equals, a null operation falls through to the 0 result.
        if("add".equals(condition.getOperation())){
            return condition.getNumFirstValue() + condition.getNumSecondValue();
        }else if("sub".equals(condition.getOperation())){
            return condition.getNumFirstValue() - condition.getNumSecondValue();
        }else if("mul".equals(condition.getOperation())){
            return condition.getNumFirstValue() * condition.getNumSecondValue();
        }else if("div".equals(condition.getOperation()) && condition.getNumSecondValue() != 0){
            return condition.getNumFirstValue() / condition.getNumSecondValue();
        }
        //未定义的运算及除数为0时返回0
        return 0;
    }
}
