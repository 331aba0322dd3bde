/*
 * Builds a button cell that either opens the camera screen or submits the table form, chosen by
 * the cell's needTakePic flag. The layout is inflated, then font size, colour and an optional
 * height are applied, and the container gets the cell's layout parameters. The click listener
 * reads the cell when clicked, not when built. A photo result comes back through the hosting
 * activity's onActivityResult, with the cell id as the request code.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakePicButtonCell;
import com.lorsavio.lib.activity.CommonTakeImgActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TakePicButtonUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import java.io.File;

import app.info.CommonTools;

import app.util.DensityUtil;
import app.util.NumberUtils;

import app.util2.ViewUtils;

public class TakePicButtonCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(final Context context, final BasicFragment parent,final AbstractComponentCell cell) {
		
		final TakePicButtonCell bcell=(TakePicButtonCell)cell;
		
		LayoutInflater inflater=LayoutInflater.from(context);
		View container=inflater.inflate(LayoutIds.layout_take_pic_button, null);
		Button button=(Button)container.findViewById(ViewIds.btn_take_pic);
		int fontSize = cell.getFontSize();
		int fontColor = cell.getFontColor();
		// A value of -1 means unset for both font size and colour, so the layout's own defaults
		// are kept.
		if(fontSize!=-1)
			button.setTextSize(fontSize);
		if(fontColor!=-1)
			button.setTextColor(fontColor);
		
		int height = cell.getLayoutParams().getHeight();
		// A positive height is converted with DensityUtil.dip2px before use, while zero or
		// negative keeps the layout height. The cast requires the button's layout params to be
		// LinearLayout.LayoutParams.
		if(height>0){
			//为TakePicCreator自定义高度
			final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
			params.height = DensityUtil.dip2px(context, height);
			button.setLayoutParams(params);
		}
		
		LayoutParamsUtil.initLayoutParams(cell, container);
		
		button.setText(bcell.getCaption());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ViewUtils.isClickAble())
					return;
				// 需要拍照和提交的
				if (bcell.isNeedTakePic()) {
					// 获取设备的拍照路径
					File takePhoto = context.getExternalFilesDir("TakePicButtonCreator");
					if (takePhoto == null) {
						CommonTools.alertError(context, "请检查存储卡！");
						return;
					}
					String dir = takePhoto.getPath();
					// 打开拍照页面
					Intent intent = new Intent(context, CommonTakeImgActivity.class);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, dir);
					intent.putExtra("EXTRA_ISOPENFRONT", false);
					// The cell id is used as the request code so the result can be matched back to
					// this cell. The cast means the context must be an Activity.
					int requestCode = NumberUtils.parseInt(bcell.getId());
					((Activity) context).startActivityForResult(intent, requestCode);
				}
				// 只用来提交的
				else {
					// In submit-only mode, the cell is marked for submission before the fragment
					// submits and finishes. Outside a TableFragment, only the flag is set.
					bcell.setShouldSubmit(true);
					if (parent instanceof TableFragment) {
						((TableFragment) parent).isFinishAfterSubmit(true);
						((TableFragment) parent).submit();
					}
				}
			}
		});
		
		
		return new TakePicButtonUnit(context,parent,cell,container);
	}

}
