package camera;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that form inputs attach with their context. Neither the form views nor anything else
 * reads a result from it, so it leaves the text as typed.
 */
public class ContextTextWatcher implements TextWatcher {
    private final Context context;

    public ContextTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
