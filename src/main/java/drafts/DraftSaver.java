/*
 * Interface with one no-argument, no-result method that saves a draft.
 */
package drafts;

/**
 * 草稿箱数据保存接口
 *
 */
public interface DraftSaver {
    void saveDraft();
}
