/*
 * Shows a set of image paths as a grid of fixed-size square thumbnails whose column count follows
 * the image count, and opens a zoomable viewer at the tapped image. initView must be called to set
 * the columns and install the adapter. The adapter turns each path into a URL once, and every cell
 * and click handler reads from that URL list.
 */
package com.lorsavio.lib.comment.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.view.CommonImageView;

import java.util.ArrayList;
import java.util.List;

import app.click.DebouncedClickListener;
import app.util.DensityUtil;
import app.util2.ImageHelper;
import resources.DrawableRes;

public class ImageGridView extends GridView {

    /**
     * Kept for building cells and for launching the viewer, which casts it to Activity.
     */
    private Context context;

    private ImageAdapter adapter;


    public ImageGridView(Context context){
        super(context);
        this.context=context;
    }

    public ImageGridView(Context context, AttributeSet indexs){
        super(context,indexs);
        this.context=context;
    }



    /**
     * One image gets a single column, exactly four get a 2×2 layout, and any other count, zero
     * included, uses three columns. For example, five paths give three columns and two rows. The
     * type decides how the adapter turns paths into URLs.
     */
    public void initView(int type,String... paths){
        if(paths.length==1){
            setNumColumns(1);
        }else if(paths.length==4){
            setNumColumns(2);
        }else{
            setNumColumns(3);
        }
        adapter=new ImageAdapter(type,paths);
        setAdapter(adapter);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so every row is shown
        int newHeightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, whose top two bits hold the
        // mode, so the large size does not spill into the mode bits.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }


    private class ImageAdapter extends BaseAdapter {

        private List items=new ArrayList();

        /**
         * Type 1 maps each path with ImageHelper.transImageDownloadUrl(path, false); any other
         * type uses ImageHelper.getCloudImageUrl.
         */
        private ImageAdapter(int type,String[] paths){
            if(type==1){
                for(String path:paths){
                    items.add(ImageHelper.transImageDownloadUrl(path,false));
                }
            }else{
                for(String path:paths){
                    items.add(ImageHelper.getCloudImageUrl(path));
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int indexs) {
            return items.get(indexs);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new square image view, 80dp per side converted to pixels for the device density,
            // is built for every position.
            CommonImageView imageView=new CommonImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResId(DrawableRes.imageBackground);
            int width= DensityUtil.dip2px(context,80.0f);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width,width));
            imageView.showImage((String)items.get(position));
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The whole URL list and the tapped position are passed so the viewer opens on
                    // that image. The context must be an Activity for this cast to succeed.
                    ZoomableImgShowActivity.gotoThisAction2((Activity)context,items,position,false,null,1);
                }
            });
            return imageView;
        }

    }

}
