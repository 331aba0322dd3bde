/*
 * Opens an SMS composer addressed to the table form's "tel" cell, or shows an alert when that cell
 * is empty or missing. The context must be a TableViewShowActivity, and exceptions are printed and
 * swallowed.
 */
package com.lorsavio.lib.config.action.bxtyy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorsavio.lib.config.action.IAction;
import com.lorsavio.lib.config.activity.TableViewShowActivity;

import java.util.Map;

import app.info.CommonTools;

import app.util.StringUtils;

public class ButtonOnClickToSms implements IAction {

    @Override
    public void doAction(Context context, Object v) {
        try {
            Map<String,String> infoMap = ((TableViewShowActivity)context).getmTableView().getAllCellInfo();
            String tel = infoMap.get("tel");
            if(StringUtils.isEmpty(tel))
            {
                CommonTools.alert(context, "主叫号码不能为空", 2);
                return;
            }
            // ACTION_SENDTO with an smsto: URI is answered only by messaging apps, with the number
            // filled in.
            Uri uri = Uri.parse("smsto:" + tel);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
