/*
 * Produces a new BarChartFragment2 for each request; neither argument is read, so it differs from
 * BarChartFragmentCreator only in the fragment class it instantiates.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment.chart;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.chart.BarChartFragment2;

/**
 * 条形图表Fragment创建类
 */
public class BarChartFragmentCreator2 implements ICreateFragment {
    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new BarChartFragment2();
    }
}
