package com.lorsavio.lib.pickimg;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.gallery.GalleryAdapter;
import app.gallery.ImageFolder;
import app.gallery.ScreenUtils;
import res.AnimRes2;
import res.LayoutRes2;
import res.StringRes2;
import res.ValueRes2;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The picker's album list: the latest images first, then every folder that holds images. A tap
 * shows that folder in PhotoWallActivity; back ends the picking.
 */
public class PhotoAlbumActivity extends BaseStatusActivity
{
    private final ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.gallery_activity_photo_album);
        CacheQueue2.addActivity(this);
        ScreenUtils.initScreen(this);

        Button backButton = (Button) findViewById(ValueRes2.topImageBtn);
        TextView titleText = (TextView) findViewById(ValueRes2.titleText);
        ListView listView = (ListView) findViewById(ValueRes2.listView);
        backButton.setText(StringRes2.bt_back_string);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("相册");
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CacheQueue2.finishAllActivity();
            }
        });

        // The wall sends the latest images' count and first image with its first open.
        int latestCount = getIntent().getIntExtra("latest_count", 0);
        String latestFirstImage = getIntent().getStringExtra("latest_first_img");
        final boolean hasLatest = latestCount > 0 && latestFirstImage != null;
        if (hasLatest)
        {
            folders.add(new ImageFolder(getString(StringRes2.folder_name), latestCount, latestFirstImage));
        }
        folders.addAll(queryImageFolders());

        listView.setAdapter(new GalleryAdapter(this, folders));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoWallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (hasLatest && position == 0)
                {
                    intent.putExtra("code", 200);
                }
                else
                {
                    intent.putExtra("code", 100);
                    intent.putExtra("folderPath", folders.get(position).getPathName());
                }
                startActivity(intent);
                overridePendingTransition(AnimRes2.act_push_in, AnimRes2.act_stay);
            }
        });
    }

    /**
     * Each folder of the device's jpg and png images, with its count and its newest image.
     */
    private ArrayList<ImageFolder> queryImageFolders()
    {
        Map<String, ImageFolder> byPath = new LinkedHashMap<String, ImageFolder>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA },
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpg", "image/jpeg", "image/png" },
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null || !new File(path).exists())
                {
                    continue;
                }
                ImageFolder folder = byPath.get(parent.getAbsolutePath());
                if (folder == null)
                {
                    byPath.put(parent.getAbsolutePath(), new ImageFolder(parent.getAbsolutePath(), 1, path));
                }
                else
                {
                    folder.setFileCount(folder.getFileCount() + 1);
                }
            }
            cursor.close();
        }
        return new ArrayList<ImageFolder>(byPath.values());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            CacheQueue2.finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
