/*
 * Callback interface that receives a DraftsInfo record to parse.
 */
package drafts;

import com.lorsavio.lib.base.domain.DraftsInfo;

/**
 * 草稿箱数据解析接口
 *
 */
public interface DraftsParser {
    void parseDraftsData(DraftsInfo info);
}
