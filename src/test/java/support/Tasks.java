package support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

/**
 * The to-do list (待办任务) as a user works it: the task of a title opened from the menu (from
 * 已办任务 once done), and the views of the task's screen found by the text they show.
 */
public final class Tasks {
    private Tasks() {
    }

    /** Opens the task of that title from the menu's to-do list; its screen is returned, its result goes to the list. */
    public static Activity open(Activity menu, String title) {
        Menus.tap(menu, "待办任务");
        Activity todo = Screens.next();
        ListView tasks = todo.findViewById(R.id.workflow_list_list);
        Screens.row(tasks, title).findViewById(R.id.task_item_layout).performClick();
        return Started.forResult(todo);
    }

    /** Opens the task of that title from the menu's done list (已办任务); its screen is returned. */
    public static Activity openDone(Activity menu, String title) {
        Menus.tap(menu, "已办任务");
        ListView done = Screens.next().findViewById(R.id.workflow_list_list);
        Screens.row(done, title).findViewById(R.id.task_item_layout).performClick();
        return Screens.next();
    }

    /** The shown text view (a button too) of that text under view, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
