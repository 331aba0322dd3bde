/*
 * Counts module clicks and run time in local tables and uploads them. recordTimes increments a
 * per-menu, per-day row in statis_model_clicktime, and submitModelTimes sends all those rows and
 * subtracts what was sent on success. submitRunDuration sums statis_run_duration per day, converts
 * the totals to whole minutes and clears the table on success. Both uploads build the same JSON
 * shape, {code, value:{model, values:{items:[...]}}}, and post it through WorkLogic to
 * "NI_MOBILE".
 */
package app.helper;

import android.content.Context;
import android.text.TextUtils;

import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.NumberUtils;
import app.util2.NetTimeUtil;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.util.ModelTimes;
import com.lorsavio.lib.core.util.RunDuration;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsSubmitter {

    public static void recordTimes(final Context who, MyMenu menu) {
        // A menu name and date pair keeps a single row, because an existing row is updated instead
        // of a second one being inserted.
        String yearM_d = NetTimeUtil.getNetDateStrWithLogin();
        Map<String, String> result = Database.getUniqueResult(who, "select * from statis_model_clicktime where modelname=? and opdate=? ",
                new String[]{menu.name, yearM_d});
        if (result != null) {
            // A row whose count is empty is left untouched, so that click is not counted; a
            // non-numeric count makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(result.get("onclick_times"))) {
                int times = Integer.valueOf(result.get("onclick_times")).intValue();
                times++;
                Database.execSql(who, "update statis_model_clicktime set onclick_times=? where modelname=? and opdate=?", new String[]{"" + times, menu.name, yearM_d});
            }
        } else {
            // The first click of a menu on a given date inserts its row with a count of 1.
            Database.execSql(who, "insert into statis_model_clicktime (modelname,onclick_times,opdate) values(?,?,?)", new String[]{menu.name, 1 + "", yearM_d});
        }
    }

    /**
     * Sends every click-count row in one request. The sent counts are removed only on success, so after a
     * failure or timeout the rows are kept and sent again next time.
     */
    public static void submitModelTimes(final Context context) {
        final List<ModelTimes> times = Database.queryList(context, ModelTimes.class, "select * from statis_model_clicktime ", null);
        // With no rows, no request is made.
        if (!times.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectValues = new JSONObject();
            JSONObject model = new JSONObject();
            JSONArray itemArray = new JSONArray();
            try {
                jsonObject.put("code", "SUBMIT_FORM_DATA_MULTIPLY");
                model.put("model", "log_client_pv");
                String empname = MyApplication.getUserName();
                String empno = MyApplication.getMobile();
                // Each item repeats the current user's name and mobile, so all rows are attributed
                // to whoever is logged in at send time.
                for (int i = 0; i < times.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("empname", empname);
                    item.put("modelname", times.get(i).getModelname());
                    item.put("times", times.get(i).getOnclick_times());
                    item.put("pvdate", times.get(i).getOpdate());
                    item.put("empno", empno);
                    itemArray.put(item);
                }
                jsonObjectValues.put("items", itemArray);
                model.put("values", jsonObjectValues);
                jsonObject.put("value", model);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String str) {
                    // Subtracting the sent count instead of deleting the row keeps clicks recorded
                    // while the request was in flight; for example, with 5 sent and 2 more clicks
                    // meanwhile, 7 - 5 = 2 remains.
                    for (ModelTimes sent : times) {
                        Database.execSql(context, "update statis_model_clicktime set onclick_times=onclick_times-? where modelname=? and opdate=?",
                                new String[]{"" + sent.getOnclick_times(), sent.getModelname(), sent.getOpdate()});
                    }
                    // onclick_times is cast to integer for the comparison, so rows brought to zero
                    // or below are removed and any remainders stay for the next upload.
                    Database.execSql(context, "delete from statis_model_clicktime where cast(onclick_times as integer)<=0", new String[]{});
                }
            }, true);
            handler.setINetFailListener(new RequestFailListener() {
                @Override
                public void doWhenFail(String str) {

                }
            });
            handler.setTimeoutListener(new RequestTimeoutListener() {
                @Override
                public void doWhenTimeout() {

                }
            });
            WorkLogic.requestJson(context, "NI_MOBILE", jsonObject, handler, 0);
        }
    }

    public static void submitRunDuration(final Context context) {
        // Rows are summed per opdate, so each item covers one day's total milliseconds.
        List<RunDuration> times = Database.queryList(context, RunDuration.class, "select sum(duration) duration,opdate from statis_run_duration group by opdate", null);
        if (!times.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectValues = new JSONObject();
            JSONObject model = new JSONObject();
            JSONArray itemArray = new JSONArray();
            try {
                jsonObject.put("code", "SUBMIT_FORM_DATA_MULTIPLY");
                model.put("model", "log_client_online");
                String empname = MyApplication.getUserName();
                String empno = MyApplication.getMobile();
                for (int i = 0; i < times.size(); i++) {
                    JSONObject item = new JSONObject();
                    RunDuration durationData = times.get(i);
                    item.put("empname", empname);
                    long duration = NumberUtils.parseLong(durationData.getDuration());
                    // Minutes round up with a floor of 1: 90,000 ms gives 1 plus 1 for the
                    // remainder, so 2; 120,000 gives exactly 2; and 0 gives 0, which is raised to
                    // 1.
                    long minutes = duration / 1000l / 60;
                    // 不足一分钟的部分按一分钟计
                    if (duration % (1000l * 60) != 0) {
                        minutes += 1;
                    }
                    if (minutes < 1) {
                        minutes = 1;
                    }
                    item.put("duration", "" + minutes);
                    item.put("vdate", durationData.getOpdate());
                    item.put("empno", empno);
                    itemArray.put(item);
                }
                jsonObjectValues.put("items", itemArray);
                model.put("values", jsonObjectValues);
                jsonObject.put("value", model);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String str) {
                    Database.execClear(context, "statis_run_duration", null, null);
                }
            }, true);
            // The failure and timeout handlers are empty, so the duration rows remain and are
            // summed again on the next call.
            handler.setINetFailListener(new RequestFailListener() {
                @Override
                public void doWhenFail(String str) {

                }
            });
            handler.setTimeoutListener(new RequestTimeoutListener() {
                @Override
                public void doWhenTimeout() {

                }
            });
            WorkLogic.requestJson(context, "NI_MOBILE", jsonObject, handler, 0);
        }
    }
}
