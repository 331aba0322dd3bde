package support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorsavio.legwork.R;

/**
 * The approver of a workflow form, picked as a user does: the add button (the last portrait of
 * the user list under approvers) opens the contacts, whose first one (李四) is taken back to the form.
 */
public final class Approver {
    private Approver() {
    }

    public static void pick(Activity form, View approvers) {
        ViewGroup users = (ViewGroup) ((ViewGroup) approvers.findViewById(R.id.user_list)).getChildAt(0);
        Taps.pause();
        users.getChildAt(users.getChildCount() - 1).findViewById(R.id.portrait).performClick();
        Activity select = Started.forResult(form);
        ListView list = list(select.getWindow().getDecorView());
        Screens.waitUntil("the contacts", () -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        Started.back(select);
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
