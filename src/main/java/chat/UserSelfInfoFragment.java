/*
 * Shows the current user's name, department, mobile number and portrait, and uploads a newly
 * chosen portrait. setReady looks up the user by the application's mobile number and fills the
 * views, naming the cached portrait file by the MD5 of the icon URL. When the portrait view
 * reports a picked image through readyToShowImg, the file is uploaded through the host activity.
 * On success the file is renamed to the MD5 of the returned URL, so it matches the name setReady
 * expects.
 */
package chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;
import imageload.ImageReadyListener;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;
import com.lorsavio.lib.im.ui.view.IMPortraitMgrView;

import java.io.File;

public class UserSelfInfoFragment extends Fragment implements ImageReadyListener {
	private final String tag = "UserSelfInfoFragment";
	private Context context;
	private IMUser user;
	private IMPortraitMgrView portraitView;
	/**
	 * Local portrait file, named by the MD5 of its icon URL once that URL is known.
	 */
	private File portraitFile;

	private void initUI() {
		portraitView = (IMPortraitMgrView) getView().findViewById(MipmapRes.user_protrait_view);
		portraitView.setListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.im_user_info_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		initUI();
	}

	@Override
	public void readyToShowImg(Bitmap bitmap) {
		// A null bitmap means no image was produced, so nothing is uploaded.
		if (bitmap != null) {
			DebugLog.log(tag, "readyToShowImg");
			if (portraitFile != null) {
				// Deletes the previous local file before adopting the file the portrait view just
				// produced.
				FileUtils.deleteFile(portraitFile);
			}
			portraitFile = portraitView.getFile();
			// Upload and its wait dialog happen only when hosted by IMMainActivity; otherwise the
			// picked image is never uploaded.
			if (context instanceof IMMainActivity) {
				((IMMainActivity) context).showWaitDialog("正在上传头像...", true);
				ResultHandler httpHandler = new ResultHandler(context, new RequestSuccListener() {
					@Override
					public void doWhenSucc(String result) {
						// The upload result is treated as the new icon URL, and its MD5 becomes
						// the file name, as in setReady.
						String md5 = StringUtils.getMD5Str(result);
						portraitFile = FileUtils.renameFile(portraitFile, md5);
						portraitView.setIconFile(portraitFile);
						if (user != null) {
							UserHelper.updateUserIcon(context,user.getMobile(), result);
						}
						CommonTools.alert(context,"上传头像成功",1);
					}
				});
				((IMMainActivity) context).getImCommandMgr().uploadUserPortrait(portraitFile, httpHandler);
			} 
		}
	}

	/**
	 * 设置页面数据
	 */
	public void setReady() {
		// Returns when the view is not yet created, leaving all fields unchanged.
		if(getView() == null)
			return;
		TextView username = (TextView) getView().findViewById(MipmapRes.user_username_text);
		TextView depart = (TextView) getView().findViewById(MipmapRes.user_depart_text);
		TextView phone = (TextView) getView().findViewById(MipmapRes.user_phone_text);
		
		portraitView.setTitle("头像");
		String mobile = MyApplication.getMobile();
		DebugLog.log(tag, "当前用户:" + mobile);
		user = UserHelper.getUser(context,mobile);
		if(user != null){
			portraitView.setOnClickable(true);
			final String url = user.getIcon();
			if (!StringUtils.isEmpty(url)) {
				String md5 = StringUtils.getMD5Str(url);
				portraitFile = new File(ImPaths.headDir, md5);
				portraitView.setIconFile(portraitFile);
				portraitView.showImg(url);
			}
			username.setText(user.getName());
			depart.setText(user.getDeptName());
			phone.setText(user.getMobile());
		}else{
			// Without a stored user the portrait can't be clicked and the text views keep their
			// layout defaults.
			portraitView.setOnClickable(false);
		}
	}

	/**
	 * The host must forward its activity results here so the portrait view receives the picked
	 * image.
	 */
	public void onActivityResultAction(int requestCode, int resultCode, Intent data) {
		portraitView.onActivityResult(requestCode, resultCode, data);
	}
}
