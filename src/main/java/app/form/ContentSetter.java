/*
 * Single-method callback that receives one content string through setContent.
 */
package app.form;

public interface ContentSetter {
    public void setContent(String content);
}
