/*
 * Builds a free-text query field: an EditText given the cell's layout parameters and a hint from
 * the cell caption, or a fixed default when the caption is null or empty. A text watcher starts
 * the header fragment's query while the user edits, but only when the cell asks for immediate
 * queries.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.EditViewQueryCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TextViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

/**
 * 输入框用于查询
 *
 */
public class EditQueryViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, AbstractComponentCell info) {
        // The variable is declared as a TextView, but the object is an EditText, so the field
        // accepts input.
        TextView edit = new EditText(context);
        LayoutParamsUtil.initLayoutParams(info, edit);
       final EditViewQueryCell cell = (EditViewQueryCell) info;
        // 设置提示
        if (null==cell.getCaption() || cell.getCaption().equals("")) {
            edit.setHint("输入查询条件");
        } else {
            edit.setHint(cell.getCaption());
        }

        // The unit is created before the watcher is added, but both refer to the same view, so the
        // watcher still acts on the unit's field.
        TextViewUnit unit = new TextViewUnit(context, fragment, cell, edit);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // s is only the newly inserted text, trimmed.
                String s = charSequence.toString().substring(start, start+count).trim();
                // Queries on pure deletions (count == 0) or when inserted text has non-blank
                // characters; typing only a space gives an empty s and fires no query.
                if ((count == 0 || !TextUtils.isEmpty(s)) && cell.isQueryImmediate()) {
                    // Without a fragment, edits never query; a non-null fragment must be a
                    // QueryHeaderFragment, or the cast fails on the first edit that passes the
                    // check above.
                    if (null != fragment) {
                        ((QueryHeaderFragment)fragment).startQuery();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        return unit;
    }
}
