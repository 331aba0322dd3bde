/*
 * Callback an option uses to report its id and new checked state.
 */
package exam.view;

public interface SelectionListener {
    void onSelection(int id, boolean isChecked);
}
