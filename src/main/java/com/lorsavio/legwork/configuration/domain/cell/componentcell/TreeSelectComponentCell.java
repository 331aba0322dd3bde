/*
 * A tree select cell configuration that adds a required key for updating the tree data's version;
 * its constructor makes it submittable and sets the inherited fontColor to -1.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

public class TreeSelectComponentCell extends SelectComponentCell {
	private static final long serialVersionUID = 5998097847459822124L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "更新树形数据版本信息时用到的key")
	private String updateVersionKey;

	public TreeSelectComponentCell() {
		this.canSubmit = true;

		this.fontColor = -1;
	}

	public String getUpdateVersionKey() {
		return updateVersionKey;
	}

	public void setUpdateVersionKey(String updateVersionKey) {
		this.updateVersionKey = updateVersionKey;
	}

}
