/*
 * Contract for cell creators: ConfigCreator keeps one shared implementation per CellType and calls
 * createCell to build the AbstractUnit for a component cell inside its container fragment.
 */
package com.lorsavio.lib.configuration.factorymode;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;

public interface ICreateCell {
    public AbstractUnit createCell(Context context, BasicFragment afragment , AbstractComponentCell component);
}
