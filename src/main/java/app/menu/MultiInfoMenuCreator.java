/*
 * Builds an entry that opens MultiInfoShowActivity for a form-driven info screen. The form JSON is
 * parsed through SingleInfoMenuCreator.parseParam into an ordered parameter list and a keyed map.
 * These, with the parsed model and the code, are packed into a new MenuInfo inside a DataInfo that
 * travels as the "datainfo" extra.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;
import com.lorsavio.lib.config.activity.MultiInfoShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.menuapi.MenuCreator;

public class MultiInfoMenuCreator implements MenuCreator {
    public MultiInfoMenuCreator() {
    }

    @Override
    public MyMenu create(Context context, String model, MenuInfo d, Map<String, MyMenu> oldMenuMap) {
        String name = d.getCode();
        ArrayList<ParamsInfo> params = new ArrayList<>();
        HashMap<String, ParamsInfo> paramsMap = new HashMap<>();
        // parseParam fills both empty collections in place and returns the form's "model" value.
        String resultModel = SingleInfoMenuCreator.parseParam(d, params, paramsMap);
        Intent intent = new Intent(context, MultiInfoShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", d.getName().toString());
        intent.putExtras(bundle);
        DataInfo data = new DataInfo();
        // A separate MenuInfo carries only the parsed model, parameters and code, not the raw
        // form.
        MenuInfo foodInfo = new MenuInfo();
        foodInfo.setModel(resultModel);
        foodInfo.setParamsList(params);
        foodInfo.setParamsMap(paramsMap);
        foodInfo.setCode(name);
        data.setObjectInfo(foodInfo);
        intent.putExtra("datainfo", data);
        // Unlike the single-info variant, no "type" extra is added; the title travels only through
        // the bundle.
        MyMenu myMenu = new MyMenu(name, d.getName().toString(), 0,intent,"true");
        MyMenu oldMenu = oldMenuMap.get(name);
        if (oldMenu != null) {
            myMenu.localPosition = oldMenu.localPosition;
            myMenu.localName = oldMenu.localName;
            myMenu.isSham = oldMenu.isSham;
        }

        return myMenu;
    }
}
