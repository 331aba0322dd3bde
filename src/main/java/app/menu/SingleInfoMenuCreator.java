/*
 * Turns a menu's form JSON into screen parameters and builds an entry that opens
 * SingleInfoShowActivity. The static parseParam, which MultiInfoMenuCreator also calls, fills a
 * caller-supplied list and map from the form's "components" and returns its "model". create then
 * wraps these with the code in a fresh MenuInfo inside a DataInfo extra.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;
import com.lorsavio.lib.config.activity.SingleInfoShowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menuapi.MenuCreator;

public class SingleInfoMenuCreator implements MenuCreator {
    public SingleInfoMenuCreator() {
    }
    /**
     * Fills params in component order and then sorts them by position; paramsMap is keyed by the
     * shortened parameter id.
     */
    public static String parseParam(MenuInfo d, List<ParamsInfo> params, Map<String, ParamsInfo> paramsMap) {
        // The form is read as a flat string-to-string map, so "components" arrives as JSON text to
        // be parsed again.
        Map<String, String> model_map = JsonUtil.parseJsonObject(d.getForm().toString());

        try {
            List<Map<String, String>> paramDetailList = JsonUtil.parseJsonMap(model_map.get("components"));
            if (!paramDetailList.isEmpty()) {
                for(int i = 0; i < paramDetailList.size(); ++i) {
                    // Each component becomes one ParamsInfo, with every field copied as a raw
                    // string, including position.
                    Map<String, String> param_map = (Map)paramDetailList.get(i);
                    ParamsInfo param = new ParamsInfo();
                    param.setParamId(param_map.get("id"));
                    param.setType(param_map.get("ctype"));
                    param.setSelectListName(param_map.get("selectlistname"));
                    param.setIsAdd(param_map.get("add"));
                    param.setPosition(param_map.get("position"));
                    param.setLabel(param_map.get("label"));
                    param.setIsMust(param_map.get("must"));
                    param.setKey(param_map.get("key"));
                    param.setBorderType(param_map.get("bordertype"));
                    params.add(param);
                    // Ids that shorten to the same key overwrite each other in paramsMap, but
                    // every component stays in params.
                    String key = StringUtils.cutStringTo5(param.getParamId());
                    paramsMap.put(key, param);
                }
            }

            // Positions are compared as integers, so "10", "2", "1" sort to 1, 2, 10 rather than
            // string order.
            Collections.sort(params, new Comparator<ParamsInfo>() {
                public int compare(ParamsInfo o1, ParamsInfo o2) {
                    return Integer.compare(Integer.parseInt(o1.getPosition()), Integer.parseInt(o2.getPosition()));
                }
            });
        } catch (Exception e) {
            if (DebugLog.debugEnabled) {
                DebugLog.log("SingleMenuCreator", "当前配置模块：" + d.getName().toString());
                DebugLog.log("SingleMenuCreator", "解析配置码异常");
            }
        }

        // "model" is read outside the try, so it is returned even when component parsing failed.
        return model_map.get("model").toString();
    }

    @Override
    public MyMenu create(Context context, String model, MenuInfo d, Map<String, MyMenu> oldMenuMap) {
        String name = d.getCode();
        ArrayList<ParamsInfo> params = new ArrayList<>();
        HashMap<String, ParamsInfo> paramsMap = new HashMap<>();
        String resultModel = parseParam(d, params, paramsMap);
        Intent intent = new Intent(context, SingleInfoShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", d.getName().toString());
        intent.putExtras(bundle);
        DataInfo data = new DataInfo();
        MenuInfo foodInfo = new MenuInfo();
        foodInfo.setModel(resultModel);
        foodInfo.setParamsList(params);
        foodInfo.setParamsMap(paramsMap);
        foodInfo.setCode(name);
        data.setObjectInfo(foodInfo);
        intent.putExtra("datainfo", data);
        // The "type" extra of 1 sets this apart from the multi-info entry, which builds the same
        // data without it.
        intent.putExtra("type", 1);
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
