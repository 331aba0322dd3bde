/*
 * Shows one audit comment and, below it, either the reply to it or a reply button. The layout is
 * inflated into the view once at construction; setData then fills the audit fields and chooses
 * between the reply block and the button. The button appears only when no reply name is set, the
 * comment allows replies and the caller's department id equals the auditor's. A click hands the
 * position from the latest setData call to the listener, and showReplyInfo switches the item to
 * the reply display.
 */
package com.lorsavio.legwork.project.hwsp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.ActivityCostCommentsInfo;

public class CommentsItemView extends LinearLayout{
	
	private Context context = null;
	private LinearLayout replyLayout = null;
	private RelativeLayout replyBtnLayout = null;
	private ImageView replyBtn = null;
	private TextView auditNameView = null;
	private TextView auditTimeView = null;
	private TextView auditContentView = null;
	private TextView replyNameView = null;
	private TextView replyTimeView = null;
	private TextView replyContentView = null;
	
	/**
	 * Position last passed to setData; read when the reply button is clicked.
	 */
	private int position = 0;
	
	public CommentsItemView(Context context) {
		this(context, null);
	}
	
	public CommentsItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		// Inflating with this as root attaches the layout's views directly under this
		// LinearLayout, so the lookups below find them.
		LayoutInflater.from(context).inflate(R.layout.activitycost_commentsitem, this);
		
		replyLayout = (LinearLayout) findViewById(R.id.comments_replylayout);
		replyBtnLayout = (RelativeLayout) findViewById(R.id.comments_replybtn_layout);
		replyBtn = (ImageView) findViewById(R.id.comments_replybtn);
		
		auditNameView = (TextView) findViewById(R.id.comments_auditname);
		auditTimeView = (TextView) findViewById(R.id.comments_audittime);
		auditContentView = (TextView) findViewById(R.id.comments_auditcontent);
		
		replyNameView =  (TextView) findViewById(R.id.comments_replyname);
		replyTimeView =   (TextView) findViewById(R.id.comments_replytime);
		replyContentView = (TextView) findViewById(R.id.comments_replycontent);
	}
	
	public void setData(int position,ActivityCostCommentsInfo commentsInfo,String empdeptid){
		
		this.position = position;
		
		String auditusername = commentsInfo.getAuditusername();
		String auditdatatime = commentsInfo.getAuditdatatime();
		String audittxt = commentsInfo.getAudittxt();
		String auditdeptid = commentsInfo.getAuditudeptid();
		
		auditNameView.setText(auditusername);
		auditTimeView.setText(auditdatatime);
		auditContentView.setText(audittxt);
		
		String reusername = commentsInfo.getReusername();
		// A null or empty reply name means the comment has no reply yet.
		if(TextUtils.isEmpty(reusername)){
			// A null empdeptid hides the button instead of failing the comparison.
			if(commentsInfo.isCanReply()&&empdeptid!=null&&empdeptid.equals(auditdeptid))
			{
				replyBtnLayout.setVisibility(VISIBLE);
			}else
				replyBtnLayout.setVisibility(GONE);
			
			replyLayout.setVisibility(GONE);
			// Returning here leaves the reply text views untouched; they are only hidden.
			return;
		}
		
		String redatatime =  commentsInfo.getRedatatime();
		String replytxt =  commentsInfo.getReplaytxt();
		showReplyInfo(reusername,redatatime,replytxt);
	}

	public void setReplyBtnOnlickListener(final OnReplyBtnClickListener listener){
		replyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is read at click time, so a listener set before setData still reports
				// the latest position.
				listener.onClick(position);
			}
		});
	}
	
	public interface OnReplyBtnClickListener{
		public void onClick(int position);
	}
	
	public void showReplyInfo(String replyName,String replyTime,String replyContent){
		replyBtnLayout.setVisibility(GONE);
		replyLayout.setVisibility(VISIBLE);
		replyNameView.setText(replyName);
		replyTimeView.setText(replyTime);
		replyContentView.setText(replyContent);
	}
}
