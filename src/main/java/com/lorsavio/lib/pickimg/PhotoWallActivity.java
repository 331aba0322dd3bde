/*
 * Shows a grid of image paths, either from one folder (intent code 100 with "folderPath") or up to
 * 100 of the newest images from MediaStore (code 200 or no code). Picks are kept in the shared
 * CacheQueue2.selectedImages collection, capped at maxImages, and the confirm button shows the
 * current count. On confirm, a copy of the picks is returned under "RESULT_DATA" and
 * CacheQueue2.finishAllActivity is called. The back button, and the back key below the root level,
 * open PhotoAlbumActivity. New intents arrive through onNewIntent and run initData again, which
 * reloads the grid as needed.
 */
package com.lorsavio.lib.pickimg;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.ScreenUtils;
import app.info.CommonTools;
import res.AnimRes2;
import app.res2.ColorRes2;
import res.LayoutRes2;
import res.StringRes2;
import res.ValueRes2;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoWallActivity extends BaseStatusActivity
{
    /**
     * Both public names hold the same key string, so a caller can pass the selection limit under
     * either one.
     */
    public static String EXTRA_KEY_MAX_IMG = "EXTRAKEY_MAXIMG";
    public static String EXTRA_MAX_COUNT = EXTRA_KEY_MAX_IMG;
    public static String EXTRA_KEY_CLEAR    = "EXTRAKEY_CLEAR";
    /**
     * This same instance is handed to the adapter. loadImages clears and refills it in place, so
     * assigning a new list here would leave the adapter showing old data.
     */
    private ArrayList  imagePaths    = new ArrayList();
    private PhotoAdapter adapter;
    private GridView     gridView;
    private TextView     titleText;
    private Button       confirmButton;

    /**
     * Path of the folder now shown. initData uses it to skip reloading when the same folder is
     * asked for again, and loadImages resets it to null when the latest images load.
     */
    private String currentFolder = null;
    /**
     * True while the grid shows the latest images, so a code 200 intent reloads only after a
     * folder has replaced them.
     */
    private boolean latestLoaded = true;
    /**
     * Stays true until the first openAlbum call, so the latest-image extras are sent at most once.
     */
    private boolean needLatestExtras = true;
    private int maxImages;


    /**
     * Chooses what the back key does: at the root it removes this activity from CacheQueue2,
     * otherwise it opens the album.
     */
    private boolean atRootLevel = true;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.gallery_activity_photo_wall);

        // The selection is cleared unless the caller passes false, which lets a new picking screen
        // keep the earlier picks.
        if (getIntent().getBooleanExtra(EXTRA_KEY_CLEAR, true))
        {
            CacheQueue2.clear();
        }

        CacheQueue2.addActivity(this);
        ScreenUtils.initScreen(this);

        // A missing extra gives a limit of 1, and zero or a negative value gives 5; for example,
        // -1 becomes 5.
        maxImages = getIntent().getIntExtra(EXTRA_KEY_MAX_IMG, 1);
        if (maxImages <= 0)
        {
            maxImages = 5;
        }

        // initUI must run first, because loadImages writes to the title, adapter and grid created
        // there.
        initUI();
        initData();
    }

    private void initData()
    {
        // 100 opens a folder and 200 returns to the latest images. Any other value, including the
        // default of -1, is treated as the root and always reloads the latest images.
        int code = getIntent().getIntExtra("code", -1);

        if (code == 100)
        {
            atRootLevel = false;

            // 采用Intent传值
            String folderPath = getIntent().getStringExtra("folderPath");
            // A null path, or the folder already shown, leaves the grid unchanged.
            if ( folderPath != null && !folderPath.equals(currentFolder) )
            {
                currentFolder = folderPath;
                loadImages(100, currentFolder);
                // Marks that the latest list has been replaced, so a later code 200 reloads it.
                latestLoaded = false;
            }
        }
        else if (code == 200)
        {
            atRootLevel = false;

            if ( latestLoaded == false )
            {
                loadImages(200, null);
                latestLoaded = true;
            }
        }
        else
        {
            atRootLevel = true;

            loadImages(200, null);
            latestLoaded = true;
        }
    }

    private void initUI()
    {
        Button backButton = (Button)findViewById(ValueRes2.topImageBtn);
        confirmButton = (Button)findViewById(ValueRes2.rightBtn);
        gridView = (GridView)findViewById(ValueRes2.gridView);
        titleText = (TextView)findViewById(ValueRes2.titleText);

        // init text
        backButton.setText(StringRes2.bt_back_string);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(StringRes2.folder_name);
        confirmButton.setText(StringRes2.sure_string);
        // The confirm button stays hidden until something is picked; ChangeState shows it and sets
        // its text.
        confirmButton.setVisibility(View.INVISIBLE);

        // button actions
        confirmButton.setClickable(false);
        confirmButton.setVisibility(View.INVISIBLE);
        confirmButton.setTextColor(getResources().getColor(ColorRes2.background));


        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openAlbum();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 响应点击事件:选择完成
                if (CacheQueue2.selectedImages.isEmpty())
                {
                    // With nothing picked, an error alert is shown and the screen stays open.
                    CommonTools.alertError(PhotoWallActivity.this, "请选择图片！");
                }
                else
                {
                    Intent resultIntent = new Intent();

                    // Copies the shared selection into a new list for the result intent.
                    final ArrayList result = new ArrayList();
                    result.addAll(CacheQueue2.selectedImages);

                    resultIntent.putStringArrayListExtra("RESULT_DATA", result);
                    // The result is set before the activities are finished, so the caller receives
                    // it when this activity closes.
                    setResult(RESULT_OK, resultIntent);
                    CacheQueue2.finishAllActivity();
                }
            }
        });

        // gridView components
        adapter = new PhotoAdapter(this, imagePaths);

        // Keeps the number of picks at or below maxImages. A tint on the image marks a picked
        // cell, and the confirm text is the selected_string resource formatted with the count and
        // the limit.
        adapter.setSelectedListenner(new PhotoAdapter.SelectionListener()
        {
            // 点击图标进行的操作
            @Override
            public void ChangeState(CheckBox checkBox, int position, boolean isChecked, ImageView imageView, String imagePath)
            {
                // 只要是选择图片操作都必须判断选择图片的数目，选择一张+1，取消一张-1；

                if (isChecked)
                {
                    // 已经选择了最多能选择的张数
                    if (CacheQueue2.selectedImages.size() >= maxImages)
                    {
                        // 当前选择的图片不在列表之内时不可再选择
                        if (!CacheQueue2.selectedImages.contains(imagePaths.get(position)))
                        {
                            // For example, with maxImages 3 and three paths picked, checking a
                            // fourth unchecks it again. That re-enters this listener with
                            // isChecked false, and then the limit alert is shown.
                            checkBox.setChecked(false);
                            // 弹出提示框已经超过了能够选择的图片数量
                            CommonTools.alertError(PhotoWallActivity.this,
                                    "最多只能选择" + maxImages + "张图片");

                            return;
                        }
                        // 在列表中则先取消选择图片
                        CacheQueue2.selectedImages.remove(imagePaths.get(position));
                        imageView.setColorFilter(null);
                        String selected = getResources().getString(StringRes2.selected_string);
                        // 更新确定按钮的显示内容
                        if (CacheQueue2.selectedImages.size() == 0)
                        {
                            confirmButton.setVisibility(View.INVISIBLE);
                            return;
                        }
                        if (CacheQueue2.selectedImages.size() > 0)
                        {
                            confirmButton.setVisibility(View.VISIBLE);
                        }
                        String newText = String.format(selected, CacheQueue2.selectedImages.size() + "", maxImages + "");
                        confirmButton.setText(newText);
                    }
                    // 已经选择了图片包含到了选择列表里面了
                    if (CacheQueue2.selectedImages.contains(imagePaths.get(position)))
                    {
                        return;
                    }
                    // For example, with a limit of 5 and one path already picked, this add gives a
                    // count of 2, so the text is formatted with "2" and "5".
                    CacheQueue2.selectedImages.add((String)imagePaths.get(position));
                    // 当选择张数大于0的时候显示确定按钮
                    if (CacheQueue2.selectedImages.size() > 0)
                    {
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    imageView.setColorFilter(getResources().getColor(ColorRes2.colorAccent));
                    String selected = getResources().getString(StringRes2.selected_string);
                    String result = String.format(selected, CacheQueue2.selectedImages.size() + "", maxImages + "");
                    confirmButton.setText(result);
                }
                else
                {
                    // The button is made visible before the removal. If the removal leaves nothing
                    // picked, the button is hidden and the return skips the text update.
                    if (CacheQueue2.selectedImages.size() > 0)
                    {
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    // 取消选择时反选
                    CacheQueue2.selectedImages.remove(imagePaths.get(position));
                    // 去掉蒙层颜色的方法，setColorFilter为null是去除图片上的颜色过滤；
                    imageView.setColorFilter(null);
                    // 当选择的图片为0张时，确认按钮改为不可见
                    if (CacheQueue2.selectedImages.size() == 0)
                    {
                        confirmButton.setVisibility(View.INVISIBLE);
                        return;
                    }
                    String selected = getResources().getString(StringRes2.selected_string);
                    String result = String.format(selected, CacheQueue2.selectedImages.size() + "", maxImages + "");
                    confirmButton.setText(result);
                }
            }
        });

        gridView.setAdapter(adapter);
    }

    private void openAlbum()
    {
        // REORDER_TO_FRONT brings an existing album activity to the front instead of starting a
        // new one.
        Intent intent = new Intent(PhotoWallActivity.this, PhotoAlbumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The flag is cleared even when the list is empty, so later calls never send these extras.
        if ( needLatestExtras == true )
        {
            if ( imagePaths != null &&
                 imagePaths.size() > 0 )
            {
                intent.putExtra("latest_count",     imagePaths.size());
                intent.putExtra("latest_first_img", (String)imagePaths.get(0));
            }

            needLatestExtras = false;
        }

        startActivity(intent);
        overridePendingTransition(AnimRes2.act_push_in, AnimRes2.act_stay);
    }

    // code为100时打开指定文件夹下面的图片, 为200时加载最近的图片
    private void loadImages(int code, String folderPath)
    {
        // The list is cleared first, so an unknown code leaves the grid empty.
        imagePaths.clear();

        if ( code == 100 )
        {
            // The title is the last path segment; for example, "/sdcard/DCIM/Camera" becomes
            // "Camera".
            String fileShortName = folderPath.substring(folderPath.lastIndexOf(File.separator)+1);
            titleText.setText(fileShortName);

            ArrayList folderImages = listFolderImages(folderPath);
            if ( folderImages != null )
            {
                imagePaths.addAll(folderImages);
            }
        }
        else if ( code == 200 )
        {
            titleText.setText(StringRes2.folder_name);
            // Resetting the folder means that reopening the previous folder loads it again.
            currentFolder = null;
            ArrayList latestImages = queryLatestImages(100);
            if ( latestImages != null )
            {
                imagePaths.addAll(latestImages);
            }
        }

        // The adapter must be told after each in-place change to the shared list.
        adapter.notifyDataSetChanged();
        if ( imagePaths.size() > 0 )
        {
            gridView.smoothScrollToPosition(0);
        }
    }

    private ArrayList queryLatestImages(int maxCount)
    {
        Uri        uri                 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // Only the DATA column is requested, so column 0 holds the path. Three MIME types are
        // matched, and rows are sorted by date modified in ascending order, so the cursor is read
        // from the last row back to give the newest first.
        Cursor cursor  = contentResolver.query(uri, new String[] { MediaStore.Images.Media.DATA, },
                                               MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                                               new String[] { "image/jpg", "image/jpeg", "image/png" },
                                               MediaStore.Images.Media.DATE_MODIFIED
                                              );

        ArrayList result = null;

        if (cursor != null)
        {
            // An empty cursor leaves the result null rather than an empty list.
            if (cursor.moveToLast())
            {
                result = new ArrayList();
                do
                {
                    String path = cursor.getString(0);

                    File file = new File(path);
                    // Rows whose file no longer exists are skipped and do not count toward
                    // maxCount.
                    if (file.exists())
                    {
                        result.add(path);

                        if ( result.size() >= maxCount )
                        {
                            break;
                        }
                    }
                }
                while (cursor.moveToPrevious());
            }
            // Once the cursor is non-null it is closed on every path, including after the break.
            cursor.close();
        }

        return result;
    }

    // 指定文件夹下面的图片文件列表
    private ArrayList listFolderImages(String folderPath)
    {
        File file = new File(folderPath);
        // File.list returns null when the path is not a directory or cannot be read. Both null and
        // an empty folder return null, while a folder with no matching names gives an empty list.
        String str[] = file.list();

        if ( str == null || str.length == 0 )
        {
            return null;
        }

        ArrayList result = new ArrayList();
        // Names are taken in reverse of the order File.list returns. Suffix matching is
        // case-sensitive, so a name ending in ".JPG" is not included.
        for (int i = str.length-1; i >= 0; i--)
        {
            if ( str[i].endsWith(".jpg")  || str[i].endsWith(".jpeg") ||
                 str[i].endsWith(".png") )
            {
                result.add(folderPath + File.separator + str[i]);
            }
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The stored intent is replaced so that initData reads the new code and folderPath extras
        // instead of the first intent's.
        setIntent(intent);
        overridePendingTransition(AnimRes2.act_pop_in, AnimRes2.act_pop_out);

        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is always consumed. At the root this activity is removed through
        // CacheQueue2, and at deeper levels the album is reopened.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if ( atRootLevel == true )
            {
                CacheQueue2.removeActivity(this);
            }
            else
            {
                openAlbum();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
