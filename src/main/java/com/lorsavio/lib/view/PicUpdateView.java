/*
 * Shows a circular avatar that can be replaced by picking a photo through the inherited pick
 * dialog, or loaded from an image name and URL. setImgView first looks for a file with that name
 * under the save path. If there is none, it downloads on a new thread and passes the resulting
 * path through imageHandler, so decoding and display happen on the thread that built the view.
 * After a pick, readyToShowImg shows the bitmap and, when sendEvent is set, posts a SignedFile on
 * the default EventBus.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;

import app.signfile.SignedFile;
import de.greenrobot.event.EventBus;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util2.FileDownloader;
import app.util.StringUtils;

public class PicUpdateView  extends PhotoPickView {

	private CircularImage avatarImage;
	private boolean sendEvent = false;
	/**
	 * Defaults to false, so taps on the avatar are ignored until setOnClickable(true) is called.
	 */
	private boolean clickable ;

	public void setOnClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public PicUpdateView(Context context) {
		this(context,null);
	}
	
	
	public PicUpdateView(Context context,AttributeSet attrs) {
		super(context,attrs);
		ownerContext = context;
		// Cached and downloaded avatars live in the app's external files directory "portrait".
		setSavePath(context.getExternalFilesDir("portrait").getPath());
		initView();
	}
	
	
	private void initView(){
		LayoutInflater.from(ownerContext).inflate(LayoutRes.pic_update_view, this);
		avatarImage = (CircularImage)findViewById(DrawableRes2.avatar_image);
		avatarImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickable){
					showPickDialog();
				}

			}
		});
		
		
	}


	public boolean isSendEvent() {
		return sendEvent;
	}

	public void setSendEvent(boolean sendEvent) {
		this.sendEvent = sendEvent;
	}

	@Override
	public void readyToShowImg(Bitmap bitmap) {
		if(bitmap != null){
			avatarImage.setImageBitmap(bitmap);
		}
		if(sendEvent){
			EventBus.getDefault().post(new SignedFile("qingku",tempFile));
		}
	}
	
	public void setImgView(Bitmap bitmap){
		avatarImage.setImageBitmap(bitmap);
	}
	

	/**
	 * With no name, the result depends on sex: 0 shows the default avatar, 1 shows the alternate
	 * with a transparent background, and any other value leaves the image as it is. With a name
	 * but no cached file and an empty url, the alternate is shown.
	 */
	public void setImgView(final String url, String imgName,int sex){
		if(!StringUtils.isEmpty(imgName)){
			final String filePath = savePath+"/"+imgName;
			File file = new File(filePath);
			if(file.exists()){
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				setImgView(bitmap);
			}else{
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if(StringUtils.isEmpty(url)){
							imageHandler.post(new Runnable() {
								@Override
								public void run() {
									avatarImage.getBackground().setAlpha(0);
									avatarImage.setImageResource(DimenRes.avatar_alternate);
								}
							});
							return;
						}
						// An empty path means the download failed, and the handler then shows the
						// default avatar.
						String localPath = FileDownloader.download(Uri.parse(url), savePath,null);
						Message msg = imageHandler.obtainMessage();
						msg.obj = localPath;
						if(StringUtils.isEmpty(localPath)){
							imageHandler.sendMessage(msg);
							return;
						}
						imageHandler.sendMessage(msg);
					}
				}).start();
			}
		}else if(StringUtils.isEmpty(imgName) && sex == 0){
			avatarImage.setImageResource(DimenRes.avatar_default);
		}else if(StringUtils.isEmpty(imgName) && sex == 1){
			avatarImage.getBackground().setAlpha(0);
			avatarImage.setImageResource(DimenRes.avatar_alternate);
		}
	}
	
	/**
	 * Created during construction, so its callback runs on the looper of the constructing thread,
	 * which is what allows it to update avatarImage.
	 */
	private Handler imageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String filePath = (String)msg.obj;
			if(StringUtils.isEmpty(filePath)){
				avatarImage.setImageResource(DimenRes.avatar_default);
			}else{
				Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				setImgView(bitmap);
			}
			return true;
		}
	});
	
}
