package app.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.eventbus.UnreadEvent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util2.EventBusUtil;

/**
 * Reloads the unread counts of a module from the server, through the query model
 * "sfa_unread_count" (rows of featurecode and unreadnum). The counts, by feature code, go to the
 * listener when there is one, else to the menus as UnreadEvents. It runs quietly: no alert and no
 * wait dialog.
 */
public class UnreadMessageManager {

    public static final String MODEL = "sfa_unread_count";

    /**
     * Gets the fresh unread counts, feature code to count.
     */
    public interface RefreshListener {
        void refreshAction(Map<String, String> unreadMap);
    }

    private final Context context;
    private final RefreshListener listener;

    public UnreadMessageManager(Context context) {
        this(context, null);
    }

    public UnreadMessageManager(Context context, RefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refresh(String featureCode) {
        JSONObject requestJson = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            requestJson.put("code", "GET_QUERY_DATA");
            requestJson.put("value", param);
            param.put("model", MODEL);
            param.put("featurecode", featureCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResultHandler resultHandler = new ResultHandler(null);
        resultHandler.setAlert(false);
        resultHandler.setHasNextExecute(true);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                Map<String, String> unreadMap = new HashMap<>();
                List<com.alibaba.fastjson.JSONObject> rows = JsonUtil.parseFastJsonArray(JSON.parseObject(result).getString(MODEL));
                for (com.alibaba.fastjson.JSONObject row : rows) {
                    unreadMap.put(row.getString("featurecode"), row.getString("unreadnum"));
                }
                if (listener != null) {
                    listener.refreshAction(unreadMap);
                } else {
                    for (Map.Entry<String, String> entry : unreadMap.entrySet()) {
                        EventBusUtil.post(new UnreadEvent(entry.getKey(), entry.getValue()));
                    }
                }
            }
        });
        WorkLogic.requestJson(context, "NI_MOBILE", requestJson, resultHandler, 0);
    }
}
