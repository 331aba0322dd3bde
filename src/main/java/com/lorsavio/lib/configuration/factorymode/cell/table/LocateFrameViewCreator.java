/*
 * Builds a location form field that can show a map. The cell is cast to its location type and its
 * flags are copied onto a new location view: GPS only, refresh allowed, submit detailed info, show
 * map, and display style. Layout params from the cell are applied, and the view and cell are
 * wrapped together in a unit for the caller.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.LocateFrameViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.LocateFrameViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MyLocateFrameView;

/**
 * @describe 嵌入地图的定位表单创建器
 */
public class LocateFrameViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(Context context, BasicFragment basicFragment, AbstractComponentCell abstractComponentCell) {
        // The cast assumes only location cells reach this creator; any other cell type throws
        // ClassCastException.
        LocateFrameViewCell locateFrameViewCell = (LocateFrameViewCell) abstractComponentCell;
        MyLocateFrameView locateFrameView = new MyLocateFrameView(context);
        locateFrameView.setGpsOnly(locateFrameViewCell.isGpsOnly());  //是否仅GPS
        locateFrameView.setCanLocate(locateFrameViewCell.isUpdateLocate());  //是否允许刷新
        locateFrameView.setSubmitDetailInfo(locateFrameViewCell.isSubmitDetailInfo());  //是否提交详细信息
        locateFrameView.setShowMap(locateFrameViewCell.isShowMap());  //是否显示地图
        // Without a fragment no scroll container is given to the map view, so the view is built
        // with no container reference.
        if (basicFragment != null) {
            locateFrameView.setMapContainerView(basicFragment.getScroolView());  //设置地图所在的滚动容器
        }
        locateFrameView.setShowStyle(locateFrameViewCell.getShowStyle());  //设置显示样式
        LayoutParamsUtil.initLayoutParams(abstractComponentCell, locateFrameView);
        return new LocateFrameViewUnit(context, basicFragment, locateFrameViewCell, locateFrameView);
    }
}
