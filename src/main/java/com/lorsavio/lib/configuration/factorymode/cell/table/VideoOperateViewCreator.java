/*
 * Wraps a VideoOperateView in a VideoOperateViewUnit. The view is configured with the cell's
 * numeric id and media type and sized by the cell's layout parameters.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.VideoOperateViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.VideoOperateViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.VideoOperateView;

import app.util.NumberUtils;

public class VideoOperateViewCreator implements ICreateCell {

    @Override
    public AbstractUnit createCell(Context context, BasicFragment parent,
                                   AbstractComponentCell cell) {
        VideoOperateViewCell imgsCell=(VideoOperateViewCell)cell;
        VideoOperateView videoView = new VideoOperateView(context);
        // The id goes through NumberUtils.parseInt and is handed to the view as its data. The
        // media type is passed unchanged to setType.
        videoView.setData(NumberUtils.parseInt(imgsCell.getId()));
        videoView.setType(imgsCell.getMediaType());
        LayoutParamsUtil.initLayoutParams(cell, videoView);
        return new VideoOperateViewUnit(context, parent, imgsCell, videoView);
    }

}
