/*
 * Fills a list-style view with one row per ImageFolder, each showing a thumbnail of the folder's
 * first image and a label of its last path segment plus its file count. getView reuses rows
 * through a ViewHolder kept in the row's tag, and passes thumbnail decoding to one ImageLoader
 * that the constructor creates with the screen size as its target.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import res.IdRes;
import app.res2.LayoutRes;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    private Context context;
    //加载图像显示
    private ImageLoader imageLoader;

    private ArrayList folders;

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.folderItem, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(IdRes.folderImage);
            holder.nameView = (TextView) view.findViewById(IdRes.folderName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String path = ((ImageFolder) folders.get(i)).getFirstImagePath();
        // The path goes into the image view's tag before loading so ImageLoader can drop a bitmap
        // that arrives after this recycled row has been rebound to another folder.
        holder.imageView.setTag(path);
        imageLoader.loadImage(4, path, holder.imageView);
        holder.nameView.setText(formatLabel((ImageFolder) folders.get(i)));
        return view;
    }


    private String formatLabel(ImageFolder folder){
        String path = folder.getPathName();
        // Example: "a/b/Camera" with 12 files gives "Camera(12)"; with no separator lastIndexOf
        // returns -1 and the whole path is kept.
        int index = path.lastIndexOf(File.separator);
        path = path.substring(index + 1);
        return path + "(" + folder.getFileCount() + ")";
    }


    public GalleryAdapter(Context context, ArrayList<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
        imageLoader = new ImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
    }

    private class ViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
