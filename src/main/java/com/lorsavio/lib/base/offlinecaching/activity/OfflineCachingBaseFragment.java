/*
 * Shared base for the cache list fragments: it holds their adapter, backing list, host activity
 * and list view, and puts a confirmation dialog in front of each subclass's own delete logic.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.caching.CachingDataListAdapter;

public abstract class OfflineCachingBaseFragment extends Fragment {
    protected CachingDataListAdapter adapter;
    protected List dataList;
    protected Activity activity;
    protected ListView listView;

    /**
     * Implemented by each list fragment; reached here only through showDeleteDialog, once the user
     * confirms.
     */
    public abstract void deleteData(int position, String id, String deleteFlag, boolean isSubmitting);

    public void showDeleteDialog(final int position, final String id, final String showName, final boolean isSubmitting) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("删除的数据不可恢复，是否继续？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // showName is passed on as deleteData's third argument, the one declared as
                // deleteFlag.
                deleteData(position, id, showName, isSubmitting);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            // Nothing runs here; the dialog closes and no data is deleted.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
