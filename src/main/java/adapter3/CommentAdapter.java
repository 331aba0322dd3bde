/*
 * Binds a list of comments to rows of an activity's list view, each row showing an avatar with a
 * cycling colour, name, type, address, relative time, content with an optional details link, an
 * image grid and a nested reply list. The signed-in user's id and name are read once in the
 * constructor and used for attention state and for building replies. getView fills a row and wires
 * its click listeners, and the attention icon calls toggleAttention. On success, toggleAttention
 * rewrites the comment's comma-joined attention string and redraws the list. bindReplies fills
 * each comment's nested list, and reply taps open the submit screen with 1503.
 */
package adapter3;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.comment.activity.CommentActivity;
import com.lorsavio.lib.comment.activity.CommentDetailActivity;
import com.lorsavio.lib.comment.activity.SimpleCommentSubmitActivity;
import com.lorsavio.lib.comment.bean.CommentInfo;
import com.lorsavio.lib.comment.bean.ReplyInfo;
import com.lorsavio.lib.comment.view.ImageGridView;
import com.lorsavio.lib.view.CircleText;
import com.lorsavio.lib.view.LinearLayoutListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.util.StringUtils;
import app.util2.NetWorkManager;
import request.CloudRequest;
import request.SuccListener;
import resources.DimenRes;
import resources.DrawableRes2;
import resources.MiscRes;
import span.LinkSpan;

public class CommentAdapter extends BaseAdapter {

	private CommentActivity activity;
	/**
	 * Raw list; getView casts each entry to CommentInfo, so every element must be one.
	 */
	private List comments;
	
	/**
	 * Read once at construction. An absent preference leaves userId empty, which containsId treats
	 * as matching nobody, so every comment then shows the unattentioned icon.
	 */
	private String userId,userName;
	private boolean showAttentionIcon;
	
	/**
	 * Row avatars take their background from this array by position modulo 7, so the modulo in
	 * getView must match its length of seven.
	 */
	private int[] backgroundColors = new int[] {
		0xFF219AD8,0xFFFE6C4D,0xFFFDE068,0xFF55C9B3,0xFFCBC1DC,0xFF87AB04,0xFFFEB01A
	};
	
	public CommentAdapter(CommentActivity activity,List<CommentInfo> comments,boolean showAttentionIcon) {
		this.activity = activity;
		this.comments = comments;
		this.showAttentionIcon = showAttentionIcon;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		userId = prefs.getString("userid_2", "");
		userName = DbEditorParam.getUserName();
	}
	
	/**
	 * Overwritten by each getView call with the bound comment's values and read later by the reply
	 * adapter in bindReplies, so a reply row gets the values of whichever comment getView bound
	 * most recently.
	 */
	private String category,tenantId;
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when the list offers no recycled view; otherwise the holder saved
		// in the tag is reused, so everything below this block must reset every view an earlier
		// comment may have changed.
		if(convertView == null){
			viewHolder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(MiscRes.commentItem, null);
			//自定义布局设计
			viewHolder.setAvatar((CircleText)convertView.findViewById(DrawableRes2.avatar));
			viewHolder.setNameView((TextView)convertView.findViewById(DrawableRes2.nameText));
			viewHolder.setTypeView((TextView)convertView.findViewById(DrawableRes2.typeText));
			viewHolder.setContentView((TextView)convertView.findViewById(DrawableRes2.contentText));
			viewHolder.setAddressView((TextView)convertView.findViewById(DrawableRes2.addressText));
			viewHolder.setTimeView((TextView)convertView.findViewById(DrawableRes2.timeText));
			viewHolder.setAttentionIcon((ImageView)convertView.findViewById(DrawableRes2.attentionIcon));
			viewHolder.setReplyButton(convertView.findViewById(DrawableRes2.replyButton));
			viewHolder.setImagesView((ImageGridView)convertView.findViewById(DrawableRes2.imageGrid));
			viewHolder.setRepliesView((LinearLayoutListView)convertView.findViewById(DrawableRes2.replyList));
			// Divider settings are applied once per inflated row, since they never change from one
			// comment to another.
			viewHolder.getRepliesView().setDividerColor(null);
			viewHolder.getRepliesView().setDividerHeight(5);
			
			// The flag is fixed for the adapter's lifetime, so setting visibility once at
			// inflation covers every later reuse of this row.
			if(showAttentionIcon) {
				viewHolder.getAttentionIcon().setVisibility(View.VISIBLE);
			}
			convertView.setTag(viewHolder);	  
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag(); 
		}
        //赋值
		final CommentInfo info = (CommentInfo) comments.get(position);
		// Refreshed on every bind so the bean holds the row index it was last drawn at.
		info.setPosition(position);
		category = info.getCategory();
		tenantId = info.getTenantId();
		final String empName = info.getEmpName();
		final String content = info.getContent();
		final String images = info.getImages();
		final String address = info.getAddress();
		final String phone_desc = info.getPhone_desc();
		String type_str = info.getType_str();
		if(type_str == null) {
			type_str = "";
		}
		final String detail = info.getDetail();
		String attention = info.getAttention();
		//背景色
		int t = position%7;
		// Example: position 9 gives 9 % 7 = 2, the third colour, so rows seven apart share a
		// colour.
		viewHolder.getAvatar().setBackgroundColor(backgroundColors[t]);
		
		// 头像只显示名字的最后一个字
		int l = empName.length(); 
		String disName = empName;
		// Example: a name of length 3 gives substring(2, 3), its last character; a one-character
		// or empty name is shown whole.
		if(l > 1) {
			disName = empName.substring(l-1, l);
		}
		viewHolder.getAvatar().setText(disName);
		
		viewHolder.getNameView().setText(empName);
		viewHolder.getTypeView().setText(type_str);
		// Both branches set visibility because a recycled row may still carry another comment's
		// state.
		if(TextUtils.isEmpty(address)) {
			viewHolder.getAddressView().setVisibility(View.GONE);
		}
		else {
			viewHolder.getAddressView().setText(address);
			viewHolder.getAddressView().setVisibility(View.VISIBLE);
		}
		
		// An exact id match against the attention string, which holds user ids joined by commas.
		if(attention != null && containsId(attention, userId)) {
			// The flag is recomputed from the attention string on every bind, so toggleAttention
			// must keep that string in step with the flag or the next redraw would undo the
			// toggle.
			info.setAttentioned(true);
			viewHolder.getAttentionIcon().setImageResource(DimenRes.attentionedIcon);
		}
		else {
			info.setAttentioned(false);
			viewHolder.getAttentionIcon().setImageResource(DimenRes.unattentionedIcon);
		}
		
		long data_time = info.getData_time();
		String sData = formatTime(data_time);
		// The device description is appended after two spaces only when present.
		if(!TextUtils.isEmpty(phone_desc)) {
			sData = sData + "  "+"来自"+phone_desc;
		}
		viewHolder.getTimeView().setText(sData);
		
		//详情
		SpannableString ss = null;
		String superContent = null;
		// Without detail the text is the plain content; with it, two spaces and a link label are
		// appended.
		if(TextUtils.isEmpty(detail)) {
			superContent = content;
			ss = new SpannableString(superContent);
		}
		else {
			superContent = content + "  " + "查看详情";
			ss = new SpannableString(superContent);
			// The span covers only the appended label: for content "Hello" of length 5 it starts
			// at 5 + 2 = 7, skipping the two spaces, and runs to the end. Detail is parsed as JSON
			// on tap; func "URL" opens its value in the detail screen, and any other func or a
			// parse error shows an alert.
			ss.setSpan(new LinkSpan(new DebouncedClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					try {
						JSONObject jo = JSON.parseObject(detail);
						String func = jo.getString("func");
						if("URL".equals(func)) {
							String url = jo.getString("value");
							CommentDetailActivity.gotoAction(activity, url);
						}
						else {
							CommonTools.alertError(activity,"暂不支持");
						}
					} catch (Exception e) {
						e.printStackTrace();
						CommonTools.alertError(activity,"暂不支持");
					}
				}
			}), content.length()+2, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		
		viewHolder.getContentView().setText(ss);
		
		// Without a link movement method the TextView would not pass taps to the clickable span.
		viewHolder.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
		
		// Image urls come as a comma-joined string; initView gets 2 as its first argument when the
		// comment has no type text and 1 otherwise.
		if(TextUtils.isEmpty(images)) {
			viewHolder.getImagesView().setVisibility(View.GONE);
		}
		else {
			String[] urls = images.split(",");
			if(TextUtils.isEmpty(type_str)) {
				viewHolder.getImagesView().initView(2,urls);
			}
			else {
				viewHolder.getImagesView().initView(1,urls);
			}
			viewHolder.getImagesView().setVisibility(View.VISIBLE);
		}
		
		// Listeners are replaced on each bind so they capture this row's current comment rather
		// than one from an earlier use of the recycled view.
		viewHolder.getAttentionIcon().setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				toggleAttention(info);
			}
		});
		
		viewHolder.getReplyButton().setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Unlike reply rows, this path does not check whether the comment is the user's
				// own.
				ReplyInfo ri = ReplyInfo.newInstance(userId, userName, info);
				SimpleCommentSubmitActivity.gotoAction(activity, "回复"+empName, ri, 1503);
			}
		});
		
		List<ReplyInfo> replies = info.getReplies();
		// Null and empty reply lists both hide the nested list.
		if(replies == null || replies.isEmpty()) {
			viewHolder.getRepliesView().setVisibility(View.GONE);
		}
		else {
			viewHolder.getRepliesView().setVisibility(View.VISIBLE);
			bindReplies(viewHolder.getRepliesView(), replies,position);
		}
		return convertView;
	}
	
	/**
	 * Builds a fresh adapter for the nested list on each bind; each reply bean is stamped with its
	 * parent row's position and the shared category and tenant id before its text is built.
	 */
	private void bindReplies(LinearLayoutListView repliesView,List replies,final int position) {
		final ForegroundColorSpan fcs1 = new ForegroundColorSpan(0xFF157EFB);
		// Two span objects are needed because setting the same object again on one Spannable moves
		// it instead of adding a second range; the pair is shared by every reply row of this list.
		final ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xFF157EFB);
		repliesView.setAdapter(new CommonAdapter<ReplyInfo>(activity,MiscRes.replyItem,replies) {
			@Override
			protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final ReplyInfo info,int replyPosition) {
				TextView replyView = viewHolder.getView(DrawableRes2.replyText);
				info.setCommentPosition(position);
				info.setCategory(category);
				info.setTenantId(tenantId);
				
				String empName = info.getEmpName();
				if(empName == null) {
					empName = "";
				}
				
				String replyContent = info.getContent();
				if(replyContent == null) {
					replyContent = "";
				}
				
				final String replyTypeDesc = "回复";
				SpannableString ss = null;
				// Type 1 renders "name：content"; any other type renders name, the reply label,
				// target, a colon, then content.
				if(info.getType() == 1) {
					String text = empName+"："+replyContent;
					ss = new SpannableString(text);
					// The end index adds one, so the colour covers the name and the colon after
					// it; a name "Li" is coloured over indices 0 to 3.
					ss.setSpan(fcs1, 0, empName.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					replyView.setText(ss);
				}
				else {
					String targetName = info.getTargetName();
					if(targetName == null) {
						targetName = "";
					}
					String text = empName+replyTypeDesc+targetName+"："+replyContent;
					ss = new SpannableString(text);
					ss.setSpan(fcs1, 0, empName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					int l1 = empName.length()+replyTypeDesc.length();
					int l2 = targetName.length();
					// Example: name "Li", target "Wang": the first span covers 0 to 2, and this
					// one starts at 2 + 2 = 4 and ends at 4 + 4 + 1 = 9, covering the target and
					// its colon.
					ss.setSpan(fcs2, empName.length()+replyTypeDesc.length(), l1+l2+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					replyView.setText(ss);
				}
				
				final String replyTitle = replyTypeDesc+empName;
				replyView.setOnClickListener(new DebouncedClickListener() {
					
					@Override
					public void onNoDoubleClick(View v) {
						String replyId = info.getEmpGuid();
						// Tapping one's own reply shows an alert instead of opening the submit
						// screen.
						if(replyId != null && replyId.equals(userId)) {
							CommonTools.alertError(activity, "不能回复自己！");
							return;
						}
						
						ReplyInfo ri = ReplyInfo.newInstance(userId, userName, info);
						SimpleCommentSubmitActivity.gotoAction(activity, replyTitle, ri, 1503);
						
					}
				});
				
			}
		});
	}
	
	
	/**
	 * Sends type 2 when the comment is currently attentioned and 1 otherwise, with tenant, comment
	 * and user ids as URL parameters. Local state changes only in the success callback, so a
	 * failed request leaves flag, string and icon as they were.
	 */
	private void toggleAttention(final CommentInfo info) {
		activity.showWaitDialog("状态上报中...");
		int type;
		if(info.isAttentioned()) {
			type = 2;
		}
		else {
			type = 1;
		}
		JSONObject jo = new JSONObject();
		jo.put("type", type);
		jo.put("tenant_id", info.getTenantId());
		jo.put("comment_guid", info.getGuid());
		jo.put("emp_guid", userId);
		String url = "forum-service/v1/forum/attention";
		url += StringUtils.parseUrlParams(jo);
		CloudRequest request = new CloudRequest(activity);
		request.setSuccListener(new SuccListener() {
			@Override
			public void doWhenSucc(String result) {
				// Flips the flag and keeps the comma-joined string consistent with it: adding
				// turns "7" into "7,42", or just "42" when empty, while removing drops the whole
				// entry through removeId. The matching activity method is also called with the
				// comment.
				boolean flag = info.isAttentioned();
				info.setAttentioned(!flag);
				String attention = info.getAttention();
				String newAttention;
				if(info.isAttentioned()) {
					if(TextUtils.isEmpty(attention)) {
						newAttention = userId;
					}
					else {
						newAttention = attention+","+userId;
					}
					
					activity.addAttention(info);
				}
				else {
					// Removes the id as a whole entry from the attention string.
					newAttention = removeId(attention, userId);
					activity.removeAttention(info);
				}
				info.setAttention(newAttention);
				// The redraw re-runs getView, which derives the icon from the updated string.
				notifyDataSetChanged();
			}
		});
		NetWorkManager.execCloudInterface(url, true, request);
	}
	
	/**
	 * Matches whole entries after splitting on commas, so id "12" is not found in "123,4"; an
	 * empty id always gives false.
	 */
	private static boolean containsId(String ids, String id) {
		if(TextUtils.isEmpty(id)) {
			return false;
		}
		for(String s : ids.split(",")) {
			if(s.equals(id)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Example: "3,12,5" without "12" gives "3,5"; every equal entry is dropped, and removing the
	 * only entry gives an empty string.
	 */
	private static String removeId(String ids, String id) {
		List<String> kept = new ArrayList<String>();
		for(String s : ids.split(",")) {
			if(!s.equals(id)) {
				kept.add(s);
			}
		}
		return TextUtils.join(",", kept);
	}
	
	
	/**
	 * Caches a row's child views in its tag so lookups by id happen once per inflated row.
	 */
	private class ViewHolder {
		private CircleText avatar;
		private TextView nameView;
		private TextView typeView;
		private TextView contentView;
		private TextView addressView;
		private TextView timeView;
		private ImageView attentionIcon;
		private ImageGridView imagesView;
		private LinearLayoutListView repliesView;
		private View replyButton;
		public CircleText getAvatar() {
			return avatar;
		}
		public void setAvatar(CircleText avatar) {
			this.avatar = avatar;
		}
		public TextView getNameView() {
			return nameView;
		}
		public void setNameView(TextView nameView) {
			this.nameView = nameView;
		}
		public TextView getTimeView() {
			return timeView;
		}
		public void setTimeView(TextView timeView) {
			this.timeView = timeView;
		}
		public TextView getContentView() {
			return contentView;
		}
		public void setContentView(TextView contentView) {
			this.contentView = contentView;
		}
		public ImageGridView getImagesView() {
			return imagesView;
		}
		public void setImagesView(ImageGridView imagesView) {
			this.imagesView = imagesView;
		}
		public LinearLayoutListView getRepliesView() {
			return repliesView;
		}
		public void setRepliesView(LinearLayoutListView repliesView) {
			this.repliesView = repliesView;
		}
		public View getReplyButton() {
			return replyButton;
		}
		public void setReplyButton(View replyButton) {
			this.replyButton = replyButton;
		}
		public ImageView getAttentionIcon() {
			return attentionIcon;
		}
		public void setAttentionIcon(ImageView attentionIcon) {
			this.attentionIcon = attentionIcon;
		}
		public TextView getTypeView() {
			return typeView;
		}
		public void setTypeView(TextView typeView) {
			this.typeView = typeView;
		}
		public TextView getAddressView() {
			return addressView;
		}
		public void setAddressView(TextView addressView) {
			this.addressView = addressView;
		}
		
	}
	
	/**
	 * Renders age relative to now with integer division, so values round down: 90 minutes is
	 * 5,400,000 ms, giving 1 hour. Differences of a minute or less, including times in the future,
	 * give the first label.
	 */
	private String formatTime(long time) {
		long l = System.currentTimeMillis() - time;
		if(l <= 60*1000) {
			return "刚刚";
		}
		else if(l < 60*60*1000) {
			long m = l / (60*1000);
			return (int)m + "分钟前";
		}
		else if(l < 24*60*60*1000) {
			long h = l / (60*60*1000);
			return (int)h + "小时前";
		}
		else {
			long d = l / (24*60*60*1000);
			// A difference of 24 to under 48 hours gives d == 1 and the yesterday label; longer
			// ones give a day count.
			if(d == 1) {
				return "昨天";
			}
			else {
				return (int)d + "天前";
			}
		}
	}
}
