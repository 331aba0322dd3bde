/*
 * Hosts one configured fragment under a title bar. onCreate reads the menu entry from the "menu"
 * extra and asks DataMgr to refresh the form config for its configure code, passing this activity
 * as the UiCallback. Through that callback, initData parses the config JSON and caches it in
 * config_formview, and initUI builds the fragment from the parsed result. initUI depends on
 * mDataInfo from initData and shows an alert instead of a fragment when it is null.
 */
package com.lorsavio.lib.config.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.view.TitleBarView;

import app.business.DataMgr;

import app.util.JsonUtil;

import app.info.CommonTools;

public class BasicFragmentActivity extends BaseStatusActivity implements DataMgr.UiCallback {

    private final String TAG = "BasicFragmentActivity";
    private MyMenuPacelData mMenuData;
    private TitleBarView mView;
    private FragmentCreatorInfo mDataInfo;

    @Override
    public boolean initData(int velocity, String infoStr, boolean changed) {
        // The raw JSON and its version are stored under the configure code even when parsing
        // fails. The method's result reports only whether the SQL succeeded.
        mDataInfo = JsonUtil.getObjFromJsonStr(infoStr, FragmentCreatorInfo.class);
        boolean result = Database.execSql(this, "insert or replace into config_formview (code,version,configinfo) values (?,?,?);",
                new Object[]{mMenuData.configureCode, velocity, infoStr});
        if(result)
            return true;
        return false;
    }

    @Override
    public void initUI() {
        if(mDataInfo == null)
        {
            CommonTools.alert(this, "界面载入异常，请联系管理员！", 2);
            return;
        }
        mView.setTitle(mDataInfo.getTitle());
        Fragment fragment = ConfigFragmentCreator.getFragment(this, mDataInfo);
        mView.addFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        mView = new TitleBarView(this);
        setContentView(mView);
        // A fragment restored with a recreated screen lacks the menu that setData gave it, so it goes,
        // and initUI adds the configured one as on a first start.
        for (Fragment restored : getSupportFragmentManager().getFragments())
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        // The "menu" extra is required; without it menuData is null and the next line throws, so
        // creation ends.
        DataInfo menuData = getIntent().getParcelableExtra("menu");
        // This must be set before the refresh call because initData reads its configureCode.
        mMenuData = (MyMenuPacelData) menuData.getObjectInfo();
        DataMgr.refreshConfigVersionAndData(this, "t_formview", "config_formview", mMenuData.configureCode, "get_form_config", this);
    }

}
