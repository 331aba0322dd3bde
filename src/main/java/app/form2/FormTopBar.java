package app.form2;

/**
 * A form's title bar: a title, a left (back) button and a right button with text.
 */
public interface FormTopBar {
    void setTitle(String title);

    void setRightText(String text);

    void setFormTopBarClickListener(FormTopBarListener listener);
}
