/*
 * Feeds a list of Ag_ProductImgInfo records to an AdapterView, showing each record's image file in
 * a recycled ImageView. For each position, getView looks up the record, makes sure its file and
 * parent directory exist on disk, and loads the picture from a file URI. The mType value passed at
 * construction picks the mode. Full-screen mode only centre-fits the picture. Any other mode
 * stretches it and, on tap, opens ProductImgInfoActivity with the whole list and the tapped index.
 */
package com.lorsavio.legwork.agency.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.activity.ProductImgInfoActivity;
import com.lorsavio.legwork.domain.Ag_ProductImgInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

import app.util.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ProductImgAdapter extends BaseAdapter {

    private final String TAG = "ProductImgAdapter";
    /**
     * Compared with MyHorizontalScrollChildView.MODE_FULL_SCREEN in getView; any other value gives
     * the stretched, tappable thumbnail behaviour.
     */
    private int mType;
    /**
     * Held by reference as passed in; getCount, getItem, getView and the click handler all read
     * this same list.
     */
    private List<Ag_ProductImgInfo> mDataInfos;
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Built when the class is first loaded, from MyApplication.instance.rootPath plus a
     * productPhotos folder and a trailing slash; getView uses each record's own path instead.
     */
    public static  String productImgPath  = MyApplication.instance.rootPath + File.separator + "productPhotos" + "/";

    public ProductImgAdapter( Context context, int type , List<Ag_ProductImgInfo> info) {
        this.mContext = context;
        this.mType = type;
        this.mDataInfos = info;
        mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount() {
        return mDataInfos.size();
    }

    @Override
    public Object getItem(final int position) {
        return mDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder = null;

        // Only a fresh row is inflated and has its ImageView looked up; a recycled convertView
        // already carries its ViewHolder in its tag.
        if (convertView == null) {

            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.form_style_imageview, null);

            holder.img = (ImageView) view.findViewById(R.id.struct_imageview);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Ag_ProductImgInfo file = mDataInfos.get(position);
        File productImgPathFile = new File(file.getImgpath());

        // 确保图片文件及其目录存在
        if(!productImgPathFile.getParentFile().exists()){
            productImgPathFile.getParentFile().mkdirs();
        }

        if(!productImgPathFile.exists()){
            try {
                productImgPathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri uri = Uri.fromFile(productImgPathFile);

        if (mType == MyHorizontalScrollChildView.MODE_FULL_SCREEN) {
            holder.img.setScaleType(ScaleType.FIT_CENTER);

        } else {
            holder.img.setScaleType(ScaleType.FIT_XY);
            // The listener is set again on every bind, so a recycled view captures the current
            // position rather than the one it was first built for.
            holder.img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    DataInfo dataInfo = new DataInfo();
                    dataInfo.setList(mDataInfos);

                    Intent intent = new Intent(mContext, ProductImgInfoActivity.class);

                    // The receiving activity gets the tapped index together with the full list
                    // wrapped in a DataInfo, so it can page through every image.
                    intent.putExtra("position", position);
                    intent.putExtra("dataInfo", dataInfo);
                    mContext.startActivity(intent);
                }
            });

        }
        holder.img.setImageURI(uri);

        return view;
    }

    void log(String str) {
        DebugLog.log(TAG, str);
    }

    private class ViewHolder {
        public ImageView img;

    }

}
