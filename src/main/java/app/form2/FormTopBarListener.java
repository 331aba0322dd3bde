package app.form2;

public interface FormTopBarListener {
    void leftBtnClick();

    void rightBtnClick();
}
