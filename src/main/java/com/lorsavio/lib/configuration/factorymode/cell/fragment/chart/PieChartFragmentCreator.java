/*
 * Creates a new PieChartFragment for every request; the parent fragment and cell description play
 * no part, so any chart data or settings must be applied after creation.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment.chart;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.chart.PieChartFragment;

/**
 * 饼状图表Fragment创建类
 */
public class PieChartFragmentCreator implements ICreateFragment {
    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new PieChartFragment();
    }
}
