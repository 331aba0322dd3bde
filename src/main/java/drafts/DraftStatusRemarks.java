/*
 * Static lookup from draft status flags to Chinese display remarks, filled once when the class
 * loads and only read afterwards.
 */
package drafts;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线数据状态中文备注
 *
 */
public final class DraftStatusRemarks {
    private static Map statusRemarks = new HashMap();

    static {
        statusRemarks.put("saved", "缓存中");
        statusRemarks.put("temporary", "临时存储");
        statusRemarks.put("cached", "缓存中");
        statusRemarks.put("submiting", "提交中");
        statusRemarks.put("failed", "提交异常");
        statusRemarks.put("submited", "已提交");
    }

    /**
     * 获取状态的中文备注
     *
     * @param status
     * @return
     */
    public static String getCachingDataStatusRemark(String status) {
        // An unknown or null status returns null; "saved" and "cached" share one remark.
        return (String) statusRemarks.get(status);
    }
}
