package app.form2;

import android.content.Context;
import android.view.View;

/**
 * Builds one form view; implementations are loaded by class name so that the form code does not
 * depend on the module that draws the view.
 */
public interface FormViewCreator {
    View createFormView(Context context);
}
