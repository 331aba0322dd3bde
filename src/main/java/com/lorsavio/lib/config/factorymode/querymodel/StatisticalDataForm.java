/*
 * Builds one progress row for a statistics column: the label and numeric value come from the
 * column's map through its name and data keys, and the image path points under the application
 * root directory.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.listview.StatisticalDataColumn;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.ProgressItemView;

import java.io.File;
import java.util.Map;

public class StatisticalDataForm implements ICreateForm {
    @Override
    public View createForm(Context c, Fragment f, Object obj) {
        StatisticalDataColumn columnInfo = (StatisticalDataColumn) obj;
        Map<String, String> map = columnInfo.getMap();
        ProgressItemView progressItemView = new ProgressItemView(c);
        // The data value must parse as a float; a missing key or non-numeric text throws on
        // creation.
        progressItemView.setDataCount(map.get(columnInfo.getNameKey()), Float.parseFloat(map.get(columnInfo.getDataKey())));

        String url;
        // Without an image name, the file name is the last path segment of the download URL, so a
        // URL ending in /img/a.png gives a.png.
        if (columnInfo.getImgName() == null) {
            Uri uri = Uri.parse(columnInfo.getImgDownloadPath());
            url = MyApplication.instance.rootPath + columnInfo.getImgOutputsPath() + File.separator + uri.getLastPathSegment();
        } else {
            url = MyApplication.instance.rootPath + columnInfo.getImgOutputsPath() + File.separator + columnInfo.getImgName();
        }
        progressItemView.setImgUri(url);
        return progressItemView;
    }
}
