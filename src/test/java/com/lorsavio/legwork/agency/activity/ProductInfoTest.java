package com.lorsavio.legwork.agency.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import support.Backend;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class ProductInfoTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void productsShowByCategoryAndOpenTheirDetail() {
        Menus.press(Shops.home(port), "PRODUCTINFO");
        Activity list = Screens.next();
        assertEquals(ProductInfoListActivity.class, list.getClass());
        ExpandableListView tree = list.findViewById(R.id.expandableListView);
        Screens.waitUntil("the products", () -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter a = tree.getExpandableListAdapter();
        assertEquals(2, a.getGroupCount());
        assertEquals(3, a.getChildrenCount(0) + a.getChildrenCount(1));

        Screens.pick(tree, "茶饮料");
        Screens.row(tree, "绿茶 500ml").findViewById(R.id.ag_adapteritem_name).performClick();
        Activity detail = Screens.next();
        assertEquals("45", ((TextView) detail.findViewById(R.id.product_price)).getText().toString());
        assertEquals("茶饮料", ((TextView) detail.findViewById(R.id.product_category)).getText().toString());
        assertEquals("6901234567003", ((TextView) detail.findViewById(R.id.product_barcode)).getText().toString());

        // Its photos, downloaded from the server, open full size from a thumbnail.
        ViewGroup thumbs = detail.findViewById(R.id.product_imgs);
        Screens.waitUntil("the photos", () -> thumbs.getChildCount() == 2);
        thumbs.getChildAt(1).findViewById(R.id.struct_imageview).performClick();
        Activity photos = Screens.next();
        assertEquals(ProductImgInfoActivity.class, photos.getClass());
        ViewGroup shown = photos.findViewById(R.id.product_imgs);
        assertEquals(2, shown.getChildCount());
        int[] colours = {0xff2e7d32, 0xffc62828};
        for (int i = 0; i < 2; i++) {
            ImageView photo = shown.getChildAt(i).findViewById(R.id.struct_imageview);
            assertEquals(colours[i], ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        }

        // The photos follow a finger swiped 200 px across them, no farther than it moves.
        HorizontalScrollView strip = photos.findViewById(R.id.struct_horizontalscrollview);
        int from = strip.getScrollX();
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int i = 1; i <= 10; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 20 * i, 200, 0));
        }
        int moved = strip.getScrollX() - from;
        assertTrue("moved " + moved, moved > 0 && moved <= 200);
    }
}
