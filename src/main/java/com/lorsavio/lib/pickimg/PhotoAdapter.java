/*
 * Binds a list of image path strings to grid cells, each holding a square container, an image view
 * and a check box. A click on a cell toggles its check box, and each change of check state goes to
 * the SelectionListener, which the owner must set before the grid shows any cell. Each cell's
 * starting check state comes from the shared CacheQueue2.selectedImages collection, so this
 * adapter and the listener read the same selection.
 */
package com.lorsavio.lib.pickimg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.gallery.ImageLoader;
import app.gallery.ScreenUtils;
import res.LayoutRes2;
import res.ValueRes2;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter
{
    private Context        context;
    /**
     * The list is kept by reference, so the owner can refill it and call notifyDataSetChanged.
     * getCount reports zero rows when it is null.
     */
    private ArrayList      imagePaths  = null;
    private ImageLoader    imageLoader;
    public SelectionListener selectionListener;

    /**
     * The activity calls ScreenUtils.initScreen in onCreate before initUI builds this adapter, so
     * the screen size read here is already set up.
     */
    public PhotoAdapter(Context context, ArrayList<String> imagePaths)
    {
        this.context = context;
        this.imagePaths = imagePaths;

        // get screen dimensions
        int screenWidth  = ScreenUtils.getScreenW();
        int screenHeight = ScreenUtils.getScreenH();

        // create image loader
        imageLoader = new ImageLoader(screenWidth, screenHeight);
    }

    public void setSelectedListenner(SelectionListener s)
    {
        selectionListener = s;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent)
    {
        final ViewHolder holdRef;

        // A recycled view already carries its ViewHolder as its tag, so inflation and the
        // findViewById lookups run only for new views.
        if (itemView == null)
        {
            itemView = LayoutInflater.from(context).inflate(LayoutRes2.gallery_photo_item, null);

            holdRef = new ViewHolder();
            holdRef.container = (SquareRelativeLayout) itemView.findViewById(ValueRes2.container);
            holdRef.imageView = (ImageView) itemView.findViewById(ValueRes2.imgview_cover);
            holdRef.checkBox  = (CheckBox) itemView.findViewById(ValueRes2.checkbox_selected);

            itemView.setTag(holdRef);
        }
        else
        {
            holdRef = (ViewHolder) itemView.getTag();
        }

        // Keyed tags attach this binding's position and image view to the check box, and the
        // change listener reads them back from the button it receives.
        holdRef.checkBox.setTag(ValueRes2.checkbox_imgview_position,  Integer.valueOf(position));
        holdRef.checkBox.setTag(ValueRes2.checkbox_imgview_imageview, holdRef.imageView);

        //添加item的监听方式
        holdRef.container.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                holdRef.checkBox.toggle();
            }
        });

        // 监听选择按钮
        holdRef.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Integer position  = (Integer)buttonView.getTag(ValueRes2.checkbox_imgview_position);
                ImageView imageview =  (ImageView)buttonView.getTag(ValueRes2.checkbox_imgview_imageview);

                // The listener is attached before the check state is restored below, so
                // setChecked(true) on an already selected path calls this with isChecked true.
                // Returning here keeps a rebind from re-running the selection logic. Unchecking
                // still reaches the listener, which clears the image tint.
                if ( isChecked && CacheQueue2.selectedImages.contains(imagePaths.get(position)) )
                {
                    return; // 图片已经在列表中,就不需要刷新ui了
                }

                selectionListener.ChangeState(holdRef.checkBox, position, isChecked, imageview, (String)imagePaths.get(position));
            }
        });

        holdRef.imageView.setTag(imagePaths.get(position));
        imageLoader.loadImage(4, (String)imagePaths.get(position), holdRef.imageView);

        // Restoring the state from the shared selection makes a recycled cell match its new path.
        // Because the listener is already attached, any real change of state also calls it.
        if (CacheQueue2.selectedImages.contains(imagePaths.get(position)))
        {
            holdRef.checkBox.setChecked(true);
        }
        else
        {
            holdRef.checkBox.setChecked(false);
        }

        return itemView;
    }

    /**
     * Caches the three child views of one cell so that reused views skip the lookups.
     */
    private class ViewHolder
    {
        SquareRelativeLayout container;
        ImageView imageView;
        CheckBox  checkBox;
    }

    @Override
    public int getCount()
    {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position)
    {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Item ids are the positions themselves.
        return position;
    }

    /**
     * Gets the check box, the row position, the new state, the cell's image view and its path, so
     * an implementer can tint the image or undo the check.
     */
    public interface SelectionListener
    {
        void ChangeState(CheckBox checkBox, int position, boolean isChecked, ImageView imageView, String imagePath);
    }
}
