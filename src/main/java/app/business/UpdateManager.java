package app.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.activity.UpgradeAlertActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.UpgradeInfo;

import java.util.Map;

import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.NumberUtils;

/**
 * Checks whether the server offers a newer app version, from its basic information (GET_BINFO:
 * appversion, appversionname, updatemsg, and ismust "1" for a mandatory upgrade). A newer version
 * opens the upgrade screen after the callback's before; otherwise the callback's action runs.
 * A failed check is reported through alertMsg when the user asked for it, else the app goes on
 * as if it were up to date. The caller's wait dialog is closed when the answer comes.
 */
public class UpdateManager {

    public interface UpdateCallback {
        /** Runs just before the upgrade screen opens. */
        void before();

        /** Runs when there is no newer version. */
        void action();

        void alertMsg(String msg);
    }

    private final Context context;
    private final UpdateCallback callback;

    public UpdateManager(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param manual true when the user asked for the check
     */
    public void beginUpdateInfo(final boolean manual) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseActivity.closeWaitDialog(context);
                ResponseInfo info = (ResponseInfo) msg.obj;
                if (info == null || info.getState() != 1) {
                    if (manual) {
                        callback.alertMsg("检查更新失败，请检查网络是否可用！");
                    } else {
                        callback.action();
                    }
                    return;
                }
                Map<String, String> map = BusinessDataParser.parseSimpleInfo(context, info);
                int newVersionCode = NumberUtils.parseInt(map.get("appversion"));
                if (newVersionCode > CommonTools.getAppVersionCode(context)) {
                    UpgradeInfo upgradeInfo = new UpgradeInfo();
                    upgradeInfo.setNewVersionCode(newVersionCode);
                    upgradeInfo.setNewVersionName(map.get("appversionname"));
                    upgradeInfo.setUpdateMsg(map.get("updatemsg"));
                    upgradeInfo.setMust("1".equals(map.get("ismust")));
                    callback.before();
                    UpgradeAlertActivity.gotoAction(context, manual, upgradeInfo);
                } else {
                    callback.action();
                }
            }
        };
        WorkLogic.request(context, "GET_BINFO", null, handler, 0);
    }
}
