package com.lorsavio.lib.pickimg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.RemarkView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Shops;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {
    private int port;

    /** The device's media store, which its camera and other apps fill and the picker reads. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, mime_type text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A photo saved as a camera app saves it: the file, then its row in the media store. */
    private static String save(String folder, String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATE_MODIFIED, time);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    private static View cell(GridView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        return grid.getChildAt(position);
    }

    /** Shows the screen that wall started with FLAG_ACTIVITY_REORDER_TO_FRONT, as Android brings it back. */
    private static void toFront(Activity screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, started);
        Screens.waitUntil("the screen again", () -> true);
    }

    private static int requestOf(Activity caller, Class<?> callee) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent().getClassName().equals(callee.getName())) return started.requestCode;
        }
        throw new AssertionError("no request for " + callee);
    }

    @Test
    public void twoPhotosPickedFromAnAlbumArePostedWithTheMoment() throws Exception {
        String first = save("Camera", "IMG_001.jpg", 1000);
        save("Camera", "IMG_002.jpg", 2000);
        String third = save("Screenshots", "SHOT_003.jpg", 3000);

        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "工作圈");
        Activity moments = Screens.next();
        Taps.pause();
        moments.findViewById(R.id.btn_right).performClick();
        Activity post = Started.forResult(moments);
        ImageOperateView images = post.findViewById(R.id.image_operate_view);

        // 添加图片 -> 从相册选择: the latest photos first, newest on top.
        GridView grid = find(images, GridView.class);
        find(Screens.row(grid, grid.getAdapter().getCount() - 2), ImageView.class).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        int asked = requestOf(post, PhotoWallActivity.class);
        Activity wall = Screens.next();
        GridView photos = wall.findViewById(R.id.grid_view);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(third, photos.getAdapter().getItem(0));

        // The albums: the latest ones, then each folder; the Camera folder is opened.
        wall.findViewById(R.id.top_image_btn).performClick();
        Activity albums = Screens.next();
        ListView folders = albums.findViewById(R.id.list_view);
        assertEquals(3, folders.getAdapter().getCount());
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 4000);
        assertEquals("Camera(2)", ((TextView) folders.getChildAt(2).findViewById(R.id.folder_name)).getText().toString());
        folders.performItemClick(folders.getChildAt(2), 2, 2);
        toFront(wall);
        assertEquals("Camera", ((TextView) wall.findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, photos.getAdapter().getCount());

        cell(photos, 0).findViewById(R.id.container).performClick();
        cell(photos, 1).findViewById(R.id.container).performClick();
        TextView confirm = wall.findViewById(R.id.right_btn);
        assertEquals("已选择(2/5)", confirm.getText().toString());
        confirm.performClick();
        assertTrue(wall.isFinishing() && albums.isFinishing());
        // The picks go back under the request the post asked with (the album's start of the wall,
        // the same screen, is no request of the post's).
        shadowOf(post).callOnActivityResult(asked, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        Screens.waitUntil("the photos on the post", () -> images.getAllFileList1().size() == 2);

        ((RemarkView) post.findViewById(R.id.remark_view)).setContent("新品陈列到位");
        Taps.pause();
        post.findViewById(R.id.submit_button).performClick();
        Screens.waitUntil("the post", post::isFinishing);
        JSONObject stored = StubServer.store.findOne("forum", Map.of("content", "新品陈列到位"));
        assertEquals(2, stored.getJSONArray("files").size());
        assertTrue(new File(first).exists());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && (type != ImageView.class || view.hasOnClickListeners())) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The menu's 图片选择 takes one photo: a second is refused with the app's message, and unpicking hides the confirm. */
    @Test
    public void aPickPastTheLimitIsRefused() throws Exception {
        save("Camera", "IMG_001.jpg", 1000);
        save("Camera", "IMG_002.jpg", 2000);
        Menus.press(Shops.home(port), "tpxz");
        Activity wall = Screens.next();
        assertEquals(PhotoWallActivity.class, wall.getClass());
        GridView photos = wall.findViewById(R.id.grid_view);
        TextView confirm = wall.findViewById(R.id.right_btn);
        assertEquals(View.INVISIBLE, confirm.getVisibility());

        cell(photos, 0).findViewById(R.id.container).performClick();
        assertEquals("已选择(1/1)", confirm.getText().toString());
        cell(photos, 1).findViewById(R.id.container).performClick();
        assertEquals("最多只能选择1张图片", Screens.lastToast());
        assertFalse(((CheckBox) cell(photos, 1).findViewById(R.id.checkbox_selected)).isChecked());
        assertEquals(1, CacheQueue2.selectedImages.size());

        cell(photos, 0).findViewById(R.id.container).performClick();
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        assertTrue(CacheQueue2.selectedImages.isEmpty());
    }
}
