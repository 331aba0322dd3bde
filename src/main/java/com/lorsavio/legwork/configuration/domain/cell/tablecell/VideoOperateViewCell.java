/*
 * Settings for a cell that operates on video or audio media: one media-type number plus a cell
 * type, with many inherited properties marked as not applying.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * description:视频操作控件
 *
 */
@ConfigLabel(
	uselessProp = "queryImmediate,sqlKey,value,validateList,suffixValue,canSendLinkMsg,canReceiveLinkMsg,linkKey" +
			",isAutoUpdateByLinkMsg,operateList,isUseLinkId"
)
public class VideoOperateViewCell extends AbstractTableCell {
	private static final long serialVersionUID = 2969223886159500794L;
	/**
	 * Defaults to 1 (video); the setter accepts any int, so values other than 1 and 2 are not
	 * rejected here.
	 */
	@Remark(
			categoryType = Remark.CategoryType.CFGTYPE_MUST,
			remark = "操作的媒体类型：1 视频，2 音频"
	)
	private int mediaType = 1;

	/**
	 * Starts the cell as submittable, unlike cells that leave canSubmit at the parent's default.
	 */
	public VideoOperateViewCell(){
		this.canSubmit = true;
	}

	public int getMediaType() {
		return mediaType;
	}

	@Override
	public CellType getType() {
		return CellType.VideoOperateView;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
}
