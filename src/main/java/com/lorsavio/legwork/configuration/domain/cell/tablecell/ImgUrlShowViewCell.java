/*
 * Describes a table cell that shows a network image. It stores the image name and an optional URL
 * prefix for loading it. It keeps the inherited table field type and adds no constructor or
 * validation of its own.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 图片显示：显示网络图片
 */
@ConfigLabel(uselessProp = "sqlKey,queryImmediate,validateList")
public class ImgUrlShowViewCell extends AbstractTableCell {

	private static final long serialVersionUID = 2242784964872616991L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "图片名称")
    private String imgName;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "图片网络加载的地址前缀（可为null）")
    private String imgUrlPrefix;

    public String getImgName() {
        return imgName;
    }

    public String getImgUrlPrefix() {
        return imgUrlPrefix;
    }


    @Override
    public CellType getType() {
        return CellType.ImgUrlShowView;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrlPrefix(String imgUrlPrefix) {
        this.imgUrlPrefix = imgUrlPrefix;
    }

}
