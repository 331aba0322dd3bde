/*
 * Gives a submit-button-union cell a unit that adds nothing to the parent BasicUnit and inherits
 * all of its behaviour unchanged.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public class SubmitButtonUnionUnit extends BasicUnit {

	public SubmitButtonUnionUnit(Context context, Fragment fragment,AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);

	}

}
