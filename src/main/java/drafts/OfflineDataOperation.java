package drafts;

import android.content.Context;

import com.lorsavio.lib.base.domain.DraftsInfo;

/**
 * 离线存储数据操作接口类
 *
 */
public interface OfflineDataOperation {
    /**
     * 提交成功后的业务操作
     *
     * @param context
     * @param item
     * @param result
     */
    public void handleAfterSubmit(final Context context, final DraftsInfo item, String result);
}
