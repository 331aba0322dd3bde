/*
 * Unit for an image-URL display cell that adds no behaviour of its own. It only passes its
 * arguments to BasicUnit.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public class ImgUrlShowViewUnit extends BasicUnit{
    public ImgUrlShowViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
    }
}
