/*
 * Contract that FormUtils calls on child views: submit key, required check, JSONObject write and
 * read, and read-only toggle.
 */
package app.form;

import com.alibaba.fastjson.JSONObject;

public interface FormField {
    public void setSubmitKey(String submitKey);
    public String getSubmitKey();
    public boolean checkRequired();
    public void initSubmitJson(JSONObject result, String key);
    public void readFrom(JSONObject jobj, String key);
    public void setReadOnly(boolean readOnly);
}
