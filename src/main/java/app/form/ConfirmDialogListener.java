/*
 * Two no-argument callbacks, leftBtnClick and rightBtnClick, for implementers to supply.
 */
package app.form;

public interface ConfirmDialogListener {
    public void leftBtnClick();
    public void rightBtnClick();
}
