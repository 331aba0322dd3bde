/*
 * Builds the button that runs a query from the filter controls of the host's query view. The host
 * is an activity when no fragment is given, and the fragment otherwise. On click there are two
 * paths. If the view frame has SQL, each filter narrows it and the SQL runs against local data.
 * Otherwise the filters' conditions are gathered into a JSON array, which goes to a network or
 * local query chosen by the form's filter type.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.filter.QueryBtnFilterForm;
import com.lorsavio.lib.config.activity.QueryLocalActivity;
import com.lorsavio.lib.config.activity.QueryTypeBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.fragment.QueryLocalFragment;
import com.lorsavio.lib.config.fragment.QueryTypeBasicFragment;
import com.lorsavio.lib.config.view.MyQueryModelView;

import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;

import app.util.DebugLog;

public class QueryButton implements ICreateForm {

  private static final String TAG = "QueryButton";

  private MyQueryModelView mQueryView;
  private String filterType;
  private Fragment mFragment;
  private Context mContext;

  /**
   * Routes the gathered conditions by type: "type_netquery" goes to getDataInfo and
   * "type_localquery" to getLocalData, on the fragment if there is one and otherwise on the
   * context cast to the matching activity; any other type is only logged.
   */
  private void executeQueryAction(String type, JSONArray array) {
    if (type.equals("type_netquery")) {
      if (mFragment == null) {
        QueryTypeBasicActivity activity = (QueryTypeBasicActivity) mContext;
        activity.getDataInfo(array);
        return;
      }
      QueryTypeBasicFragment fragment = (QueryTypeBasicFragment) mFragment;
      fragment.getDataInfo(array);
    } else if (type.equals("type_localquery")) {
      if (mFragment == null) {
        QueryLocalActivity activity = (QueryLocalActivity) mContext;
        activity.getLocalData(array);
        return;
      }
      QueryLocalFragment fragment = (QueryLocalFragment) mFragment;
      fragment.getLocalData(array);
    } else {
      DebugLog.log(TAG, "查询按钮执行类型错误：" + type);
    }
  }

  @Override
  public View createForm(Context c,Fragment f, Object obj) {
    // The click handler reads these fields, so createForm must run before any click.
    mContext = c;
    mFragment = f;
    final QueryBtnFilterForm info = (QueryBtnFilterForm) obj;

    filterType = info.getFilterType();
    if (f == null) {
      mQueryView = ((QueryTypeBasicActivity) c).getmQueryView();
    } else {
      mQueryView = ((QueryTypeBasicFragment) f).getmQueryView();
    }
    final List<IFilterControls> list = mQueryView.getmFilterForms();
    Button btn = new Button(c);
    if (info.getCaption() == null || info.getCaption().equals("")) {
      btn.setText("点击执行查询操作");
    } else {
      btn.setText(info.getCaption());
    }
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String sql = mQueryView.getmViewFrame().getQuerySql();
        // A non-null frame SQL takes the local path: every filter except query buttons and hidden
        // filters rewrites the SQL in list order, and the first filter that reports stopQuery
        // raises an alert and cancels the query.
        if (sql != null) {
          //直接使用传过来的sql
          for (IFilterControls filter : list) {
            if (filter.getType() == QueryFormControlsType.QueryButton || filter.getType() == QueryFormControlsType.HiddenFilter) {
              continue;
            }
            if (!filter.isStopQuery()) {
              sql = filter.handleSql(sql);
            } else {
              CommonTools.alert(mContext, "请输入查询条件", 2);
              return;
            }
          }
          //执行查询操作
          if (mFragment == null) {
            QueryLocalActivity activity = (QueryLocalActivity) mContext;
            activity.getLocalDataWithSql(sql);
          } else {
            QueryLocalFragment fragment = (QueryLocalFragment) mFragment;
            fragment.getLocalDataWithSql(sql);
          }
        } else {
          // Otherwise each filter except query buttons adds its conditions to the array; a false
          // check aborts the click, while an exception only ends the gathering and the query still
          // runs with what was collected.
          JSONArray array = new JSONArray();
          try {
            for (IFilterControls filter : list) {
              if (filter.getType() == QueryFormControlsType.QueryButton) {
                continue;
              }
              if (!AbstractBaseFilter.checkQueryInfos(mContext, filter, array)) {
                return;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // An empty array is passed as null, so the receiver sees no conditions rather than an
          // empty list.
          if (array.length() > 0) {
            executeQueryAction(filterType, array);
          } else {
            executeQueryAction(filterType, null);
          }
        }
      }
    });
    return btn;
  }
}
