package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.res2.R;
import support.Device;
import support.Finger;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileExplorerActivityTest {
    /**
     * The file picker that chat and the notice form open: storage is listed folders first, a folder
     * is entered and left with the back button, and a file picked comes back as its path. A long
     * path shows on one line above the list, its start cut so that the folder entered shows.
     */
    @Test
    public void fileIsPickedFromAFolderOfStorage() throws Exception {
        Device.grantAll();
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "2024年门店盘点明细");
        docs.mkdirs();
        new File(docs, "price.xlsx").createNewFile();
        new File(docs, "Manual.pdf").createNewFile();
        new File(root, "a.txt").createNewFile();
        new File(root, ".hidden").createNewFile();

        Activity explorer = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class));
        ListView list = explorer.findViewById(R.id.list_view);
        TextView path = explorer.findViewById(R.id.selectpath_text);
        Screens.waitUntil("the files", () -> root.getAbsolutePath().contentEquals(path.getText()));
        assertEquals(docs.getName() + "\na.txt", names(list));

        list.performItemClick(null, 0, 0);
        Screens.waitUntil("the folder", () -> docs.getAbsolutePath().contentEquals(path.getText()));
        assertEquals("Manual.pdf\nprice.xlsx", names(list));
        Finger.frame(path);
        assertEquals(1, path.getLineCount());
        // What the line shows: the path's start cut to "…", the folder entered in full.
        String shown = path.getLayout().getText().toString().replace("\uFEFF", "");
        assertTrue(shown, shown.startsWith("…") && shown.endsWith("/" + docs.getName()));
        explorer.findViewById(R.id.back_button).performClick();
        Screens.waitUntil("the root", () -> root.getAbsolutePath().contentEquals(path.getText()));

        list.performItemClick(null, 0, 0);
        Screens.waitUntil("the folder", () -> docs.getAbsolutePath().contentEquals(path.getText()));
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
        assertEquals(new File(docs, "price.xlsx").getPath(), shadowOf(explorer).getResultIntent().getStringExtra("RESULT_SELECTFILEPATH"));
    }

    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : "\n").append(Screens.text(list.getAdapter().getView(i, null, list)).trim());
        }
        return out.toString();
    }
}
