/*
 * After a cloud request for a survey page, marks the matching local survey row as done. It parses
 * the request JSON, takes page_guid, and sets done = 1 on rows of get_surveys_question_list with
 * that guid. It then runs callBack when one is given.
 */
package com.lorsavio.lib.core.afteraction;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.net.util.NetPostMgr;

import app.afteraction.CloudAfterAction;

import app.util.DebugLog;

public class SurveysQuestionAfterAction implements CloudAfterAction {
    @Override
    public void handleAfterAction(Activity context, String url, String code, NetPostMgr.PostRequest request, Runnable callBack) {
        DebugLog.log("SurveysQuestionAfterAction","handleAfterAction");
        String json = request.getJson();
        JSONObject req = JSON.parseObject(json);
        String page_guid = req.getString("page_guid");
        String biz_guid = req.getString("bizGuid");
        Database.execSql(context,"update get_surveys_question_list set done = 1 where guid = ?",new Object[]{page_guid});
        // callBack may be null; the update above runs in either case.
        if (callBack != null){
            callBack.run();
        }
    }
}
