/*
 * Keeps the local group tables im_group and im_user_group in step with membership changes, writes
 * the matching alert messages through ChatMessageHelper, and builds a composite group portrait
 * from member avatars. createLocalGroup writes member rows, downloads each member icon into
 * ImPaths.headDir, and stores the group row with the portrait that saveGroupPortrait produces.
 * addGroupMembers and removeGroupMembers change member rows and then call refreshGroupPortraitUrl,
 * which rereads the members and rewrites name, icon and count. A portrait is made by
 * saveGroupPortrait calling buildGroupPortrait, which picks one layout method by member count, and
 * that layout calls drawAvatarCell for each square. The isrealname column holds the text "true" or
 * "false" and decides whether the group name was set by a user or is rebuilt from member names
 * joined with "、".
 */
package app.im.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMGroup;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.util.DebugLog;
import app.util.DensityUtil;
import app.util.FileUtils;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.FileDownloader;
import app.util2.ImageHelper;

/**
 * @类名 GroupUtils
 * @描述 应用类，本地群组工具类
 */
public class GroupUtils {

	/**
	 * Draws one square of side cellWidth with its top-left corner at (left, top). A null path
	 * draws the shared default_head; otherwise the file is loaded with the cell size as the
	 * requested width and height. Because the source rect is null, the whole bitmap is scaled into
	 * the square.
	 */
	private static void drawAvatarCell(Canvas canvas, String iconPath, Bitmap default_head, int cellWidth, int left, int top)
	{
		Bitmap bitmap=null;
		if(iconPath!=null){
			bitmap = ImageHelper.getBitmapFromFile2(iconPath, cellWidth, cellWidth);
		}else{
			bitmap = default_head;
		}
		Rect entireImageRect = new Rect(left, top, left + cellWidth, top + cellWidth);
		canvas.drawBitmap(bitmap, null, entireImageRect, null);	
	}
	
	/**
	 * 向本地群组中添加成员
	 * @描述 向本地群组中添加成员
	 * @param groupId 群组id
	 * @param linkIMUsers 需要（本地）新添加的成员列表
	 * @return 返回IMUserGroup对象，IMMessage对象实际为加入消息。
	 */
	public static IMUserGroup addGroupMembers(Context context,String groupId,Map<String,IMUser> linkIMUsers)
	{
		//更新本地群聊表
		List<String> sqls=new ArrayList<String>();
		List<Object[]> params=new ArrayList<Object[]>();
		// The returned IMUserGroup carries every added user and the alert message. The member rows
		// are written only after the message has been built.
		IMUserGroup userGroup=new IMUserGroup();
		StringBuilder builder=new StringBuilder();
		builder.append("你邀请");
		for(IMUser user:linkIMUsers.values())
		{
			Object[] param={user.getMobile(),groupId};
			sqls.add("insert into im_user_group (usermobile,groupid) values (?,?)");
			params.add(param);
			builder.append(user.getName());
			builder.append("、");
			userGroup.addLinkMember(user);
		}
		// Drops the trailing 、 before adding the suffix, so users A and B give 你邀请A、B加入了群聊.
		builder= builder.deleteCharAt(builder.length()-1).append("加入了群聊");
		String conversationId = ConversationUtils.getConversationId(context, groupId, IMConversation.Type.GROUP);
		IMMessage msg = ChatMessageHelper.createAlertMsg(context, null, IMMessage.ChatType.GroupChat, builder.toString(), conversationId, 0);
		userGroup.setMessage(msg);   //准备加入消息
		//保存到数据库表中
		Database.execMultiSqls(context, sqls, params);
		 //刷新头像链接
		refreshGroupPortraitUrl(context, groupId, linkIMUsers.size());
		return userGroup;

	}
	private static void drawOneAvatar(Canvas canvas,Bitmap default_head,int cellWidth,List iconPaths)
	{
		// A single avatar is half the portrait wide and is offset by half its own width, which
		// centres it. With a 90 px portrait the cell is 45 px wide and sits at (22, 22).
		int factor=cellWidth/2;
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, factor, factor);
	}
	private static void drawTwoAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Two cells sit side by side and are centred vertically. With portraitSize 90, space 2 and
		// cellWidth 42, x is 2 and 46 and y is 24, which leaves a 2 px gap between the cells.
		int topOffset=(portraitSize-space-2*cellWidth)/2;
		int endOffset=(space+portraitSize)/2;
		int y=(portraitSize-cellWidth)/2;
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, topOffset, y);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, endOffset, y);
	}
	/**
	 * 直接创建本地群组
	 * @描述  直接建立本地群组
	 * @param context 上下文对象
	 * @param groupId 群组id
	 * @param invitorId 邀请者手机号
	 * @param globalName 群聊名称
	 * @param conversationId 会话id，为null时按群组id获取
	 * @return 会话id
	 */
	public static String createLocalGroup(Context context,String groupId,List<IMUser> inviteUsers,String currentUserId,String invitorId
									,String globalName,boolean refreshCreationTime
									,String conversationId,final boolean postNewMsg,long time)
	{
		
		// isRealname records whether the caller supplied a name. When it is false, the stored name
		// is built from member names, and later refreshes may rebuild it.
		boolean isRealname=false;
		if(StringUtils.isEmpty(globalName)){
			globalName="";
		}else{
			isRealname=true;
		}
		
		//头像地址
		List<String> iconPaths=new ArrayList<String>();
		List<String> sqls=new ArrayList<String>();
		List<Object[]> params=new ArrayList<Object[]>();
		StringBuilder messageBuilder=new StringBuilder();
		StringBuilder nameBuilder=new StringBuilder();
		// The prefix is chosen only when a message will be posted. refreshCreationTime forces the
		// wording 你邀请 and a message time of 0. Otherwise the current user gets 你邀请 if they are the
		// inviter, and the inviter's name plus 邀请你和 if they were invited. invitorId must be
		// non-null in that branch because equals is called on it.
		if(postNewMsg){
			if (refreshCreationTime==true)  //标识为true时消息时间置为0
			{
				messageBuilder.append("你邀请");
				time=0L;
			}
			else{
				if(invitorId.equals(currentUserId)){   //说明当前登录用户是邀请人，标识前缀
					messageBuilder.append("你邀请");
				}else{  //被邀请者收到的前缀（xxx邀请你和）
					messageBuilder.append(UserHelper.getUserName(context, invitorId));
					messageBuilder.append("邀请你和");
				}
			}
		}
		//填充各个加入人的名字（不包括邀请人和当前用户）
		for(IMUser linkUser:inviteUsers)
		{
			// Null entries are skipped, so they get no member row, no icon and no name.
			if(linkUser==null)
				continue;
			//插入群用户表
			String insertionSql="insert or replace into im_user_group (groupid,usermobile) values (?,?)";
			String linkId=linkUser.getMobile();
			String name=linkUser.getName();
			sqls.add(insertionSql);
			Object[] objs={groupId,linkId};
			params.add(objs);
			//保存头像
			String linkHeaderUrl = linkUser.getIcon();
			// Members without an icon URL are appended as null, which later draws the default
			// head. Downloaded icons are inserted at the front, so real photos fill the first
			// cells in reverse member order.
			if(StringUtils.isEmpty(linkHeaderUrl)){
				iconPaths.add(null);
			}else{
				// The file name is the MD5 of the URL, so all members sharing one icon URL map to
				// one file in ImPaths.headDir.
				String header=StringUtils.getMD5Str(linkHeaderUrl);
				String head = FileDownloader.download(Uri.parse(linkHeaderUrl), ImPaths.headDir,header);
				iconPaths.add(0,head);
			}
			if(postNewMsg){
				// The inviter and the current user are left out of the joined names because the
				// prefix already covers them.
				if(!linkId.equals(invitorId)&&!linkId.equals(currentUserId)){
					//是邀请人和当前用户不用加入聊天记录
					messageBuilder.append(name);
					messageBuilder.append("、");
				}
			}
			
			// When no name was supplied, every non-null member is added to the generated name,
			// including the inviter and the current user.
			if(!isRealname){  //未设置群名时直接累加人的名字充当群名字
				nameBuilder.append(name);
				nameBuilder.append("、");
			}
		}

		//如果没有设置群名，则使用群内部成员名字排列得到的群名
		String myName=globalName;
		// nameBuilder is filled only when no name was given, so a supplied globalName is kept.
		// With no name and no members, myName stays the empty string.
		if(nameBuilder.length()>0){
			nameBuilder=nameBuilder.deleteCharAt(nameBuilder.length()-1);
			myName = nameBuilder.toString();
		}
		//填补添加消息(XXX加入了群聊)
		if(messageBuilder.length()>0){
			messageBuilder=messageBuilder.deleteCharAt(messageBuilder.length()-1);
			messageBuilder.append("加入了群聊");
		}
		//保存到数据库表中
		Database.execMultiSqls(context, sqls, params);
		//生成群头像
		String icon = saveGroupPortrait(context, iconPaths);
		// count is inviteUsers.size(), and important starts as the text false. Flags in this table
		// are stored as the strings true and false.
		Object[] param={groupId,myName,"false",icon,inviteUsers.size(),invitorId,isRealname?"true":"false"};
		Database.execSql(context, "insert or replace into im_group (id,name,important,icon,count,creator,isrealname) values (?,?,?,?,?,?,?)",param);
		
		// A conversationId supplied by the caller is used as it is; only null triggers a lookup by
		// group id.
		if(conversationId==null){
			conversationId=ConversationUtils.getConversationId(context, groupId, IMConversation.Type.GROUP);
		}
		
		if(postNewMsg){
			// The created message is not kept; only the conversation id goes back to the caller.
			ChatMessageHelper.createAlertMsg(context, null, IMMessage.ChatType.GroupChat, messageBuilder.toString(), conversationId, time);
		}
		return conversationId;
	
	}
	
	
	private static void drawThreeAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		
		
		// Three cells form a triangle, with one cell centred on top and two on the bottom row.
		// With the 90/2/42 sizes, the top cell is at (24, 2) and the bottom cells are at (2, 46)
		// and (46, 46). topOffset also serves as the x of the lower-left cell because both equal
		// the outer margin.
		int leftOffset=(portraitSize-cellWidth)/2;
		
		int endOffset=(portraitSize+space)/2;
		int topOffset = (portraitSize-2*cellWidth-space)/2;
		
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, leftOffset, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, topOffset, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, endOffset, endOffset);

	}
	
	/**
	 * 根据群组id删除本地群组
	 * @param context 上下文对象
	 * @param fromId  群组id
	 */
	public static void deleteGroup(Context context,String fromId)
	{
		//删除头像
		IMGroup group=getGroup(context,fromId);
		String icon = group.getIcon();
		if(!StringUtils.isEmpty(icon)){
			FileUtils.deleteFile(new File(icon));
		}
		Object[] args={fromId};
		// Removes both the group row and every member row of the group.
		Database.execSql(context, "delete from im_group where id = ?",args);
		Database.execSql(context, "delete from im_user_group where groupid = ?",args);
	}
	
	private static void drawFourAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Four cells fill a 2×2 grid with the same margins as the two-cell layout. For the 90/2/42
		// sizes, x and y each take the values 2 or 46.
		int topOffset=(portraitSize-space-2*cellWidth)/2;
		int endOffset=(space+portraitSize)/2;
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, topOffset, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, endOffset, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, topOffset, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, endOffset, endOffset);
	}
	
	private static void drawFiveAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Five cells use the three-column cell size. The top row holds a centred pair, and the
		// bottom row holds three cells. With portraitSize 90 and space 2, cellWidth is 27. The
		// pair sits at x 17 and 46 with y 17, and the bottom row sits at x 2, 31 and 60 with y 46.
		int topOffset=(portraitSize-space-2*cellWidth)/2;
		int endOffset=(space+portraitSize)/2;
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, topOffset, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, endOffset, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, space, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, 2*space+cellWidth, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(4), default_head, cellWidth, 2*cellWidth+3*space, endOffset);
	}
	
	private static void drawSixAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Six cells form two full rows of three, centred vertically with the two-row offsets. The
		// column x values are 2, 31 and 60 for the 90/2/27 sizes.
		int cell1 =space;
		int cell2 =2*space+cellWidth;
		int cell3 =3*space+2*cellWidth;
		
		int topOffset=(portraitSize-space-2*cellWidth)/2;
		int endOffset=(space+portraitSize)/2;
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, cell1, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, cell2, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, cell3, topOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, cell1, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(4), default_head, cellWidth, cell2, endOffset);
		drawAvatarCell(canvas, (String) iconPaths.get(5), default_head, cellWidth, cell3, endOffset);
	}

	
	
	public static IMGroup getGroup(Context context,String fromId)
	{
		// A null id returns null without a query. Otherwise the matching im_group row is mapped
		// onto IMGroup.
		if(fromId==null)
			return null;
		String[] args={fromId};
		IMGroup iMGroup=Database.query(context, IMGroup.class, "select * from im_group where id = ?", args);
		return iMGroup;
	}
	/**
	 * 获取群名称
	 * @param context 上下文对象
	 * @param groupId 群id
	 * @return 群名称
	 */
	public static String getGroupConversationName(Context context,String groupId)
	{
		Map<String, String> result = Database.getUniqueResult(context, "select name from im_group where id = ?", new String[]{groupId});
		// A missing row gives null. The stored name may be a generated member list when isrealname
		// is false.
		if(result==null)
			return null;
		return result.get("name");
	}
	
	//获取群组中的成员列表，存在IMUser列表里，创建者排在最前
	public static List<IMUser> getGroupMembers(Context context,String fromId)
	{
		// Each member row is resolved through UserHelper.getUser. The group row must exist because
		// its creator is read for every member.
		List<Map<String,String>> result = Database.execQuery(context, "select usermobile from im_user_group where groupid = ?", new String[]{fromId});
		IMGroup group = getGroup(context, fromId);
		List<IMUser> users=new ArrayList<IMUser>();
		for(Map<String,String> map:result)
		{
			IMUser user = UserHelper.getUser(context, map.get("usermobile"));
			// The creator is moved to index 0; the other members keep the order in which the query
			// returned them.
			if (user.getMobile().equals(group.getCreator()))
			{
				users.add(0,user);
			}else{
				users.add(user);
			}
			
		}
		return users;
	}
	
	/**
	 * 获取群名称
	 * @param context 上下文类
	 * @param fromId  群id
	 * @return 群名字，未设置群名时为"未命名"
	 */
	public static String getGroupShowName(Context context,String fromId)
	{
		Map<String, String> result = Database.getUniqueResult(context, "select name,isrealname from im_group where id = ?", new String[]{fromId});
		if(result==null)
			return null;
		String name=result.get("name");
		String isRealName=result.get("isrealname");
		// Only the exact text false replaces the name; a null or any other isrealname value keeps
		// the stored name.
		if("false".equals(isRealName)){
			name="未命名";
		}
		return name;
	}
	
	public static String getGroupTitleName(Context context,String fromId)
	{
		Map<String, String> result = Database.getUniqueResult(context, "select name,count,isrealname from im_group where id = ?", new String[]{fromId});
		if(result==null)
			return null;
		String name=result.get("name");
		String count=result.get("count");
		String isRealName=result.get("isrealname");
		// The member count is appended in brackets: a named group Team with count 5 gives Team(5),
		// and an unnamed group gives 群聊(5).
		if("false".equals(isRealName)){
			name="群聊("+count+")";
		}else{
			name+="("+count+")";
		}
		return name;
	}


	private static void drawSevenAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Seven cells put one centred cell on the top row and two full rows of three below it. For
		// the 90/2/27 sizes, the top cell is at (31, 2), and the rows below are at y 31 and y 60.
		int leftOffset=(portraitSize-cellWidth)/2;
		
		int cell1 =space;
		int cell2 =2*space+cellWidth;
		int cell3 =3*space+2*cellWidth;

		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, leftOffset, cell1);
		
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, cell1, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, cell2, cell2);
		
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, cell3, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(4), default_head, cellWidth, cell1, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(5), default_head, cellWidth, cell2, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(5), default_head, cellWidth, cell2, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(6), default_head, cellWidth, cell3, cell3);
	}
	
	/**
	 * 群组是否设置过群名
	 * @param context          上下文对象
	 * @param groupId          群组id
	 * @return
	 */
	public static boolean hasRealName(Context context,String groupId)
	{

		Map<String, String> result = Database.getUniqueResult(context, "select isrealname from im_group where id = ?", new String[]{groupId});
		if(result==null)
			return false;
		// Only the text true counts as a set name; a missing row gives false.
		return "true".equals(result.get("isrealname"));
	}

	private static void drawEightAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Eight cells put a centred pair on the top row and two full rows of three below it. For
		// the 90/2/27 sizes, the pair sits at x 17 and 46 with y 2.
		int cell1 =space;
		int cell2 =2*space+cellWidth;
		int cell3 =3*space+2*cellWidth;
		
		int topOffset=(portraitSize-space-2*cellWidth)/2;
		int endOffset=(space+portraitSize)/2;
		
		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, topOffset, cell1);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, endOffset, cell1);
		
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, cell1, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, cell2, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(4), default_head, cellWidth, cell3, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(5), default_head, cellWidth, cell1, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(6), default_head, cellWidth, cell2, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(7), default_head, cellWidth, cell3, cell3);

	}

	/**
	 * 是否存在于群组中
	 * @param context          上下文对象
	 * @param linkImUserMobile 用户手机号
	 * @param groupId          群组id
	 * @return
	 */
	public static boolean isInGroup(Context context,String linkImUserMobile,String groupId)
	{

		// count(*) is aliased to count so that the map key is known. Any positive count means the
		// pair is present, so duplicate rows still give true.
		Map<String, String> result = Database.getUniqueResult(context, "select count(*) count from im_user_group where usermobile = ? and groupid = ?"
					, new String[]{linkImUserMobile, groupId});
		if(result==null)
			return false;
		return NumberUtils.parseInt(result.get("count"))>0;
	}

	private static void drawNineAvatars(Canvas canvas,Bitmap default_head,int portraitSize,int cellWidth,int space,List iconPaths)
	{
		// Nine cells fill a 3×3 grid. With the 90/2/27 sizes, each axis uses 2, 31 and 60, and
		// integer division leaves a 3 px margin on the far edge.
		int cell1 =space;
		int cell2 =2*space+cellWidth;
		int cell3 =3*space+2*cellWidth;

		drawAvatarCell(canvas, (String) iconPaths.get(0), default_head, cellWidth, cell1, cell1);
		drawAvatarCell(canvas, (String) iconPaths.get(1), default_head, cellWidth, cell2, cell1);
		drawAvatarCell(canvas, (String) iconPaths.get(2), default_head, cellWidth, cell3, cell1);
		
		drawAvatarCell(canvas, (String) iconPaths.get(3), default_head, cellWidth, cell1, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(4), default_head, cellWidth, cell2, cell2);
		drawAvatarCell(canvas, (String) iconPaths.get(5), default_head, cellWidth, cell3, cell2);
		
		drawAvatarCell(canvas, (String) iconPaths.get(6), default_head, cellWidth, cell1, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(7), default_head, cellWidth, cell2, cell3);
		drawAvatarCell(canvas, (String) iconPaths.get(8), default_head, cellWidth, cell3, cell3);
	}

	private static Bitmap buildGroupPortrait(Context context,List iconPaths)
	{
		
		// Sizes are given in density-independent units: a 45 dp portrait with 1 dp gaps. Where
		// these become 90 and 2 px, one member gets a 45 px cell, two to four members get (90-6)/2
		// = 42 px cells, and five or more get (90-8)/3 = 27 px cells.
		int portraitSize=DensityUtil.dip2px(context, 45);
		int space=DensityUtil.dip2px(context, 1);

		int memberNum=iconPaths.size();
		int cellWidth= 0;
		// An empty list is logged, nothing is drawn, and null is returned.
		if(memberNum<1){
			DebugLog.logWhenException("IMGroupUtils", "群组人数少于1，不进行头像拼接！",null);
			return null;
		}
		if(memberNum==1){
			cellWidth=portraitSize/2;
		}else{
			if(memberNum<5){
				cellWidth=(portraitSize-3*space)/2;
			}else{
				cellWidth=(portraitSize-4*space)/3;
			}
		}
		// The default head is decoded once at cell size and shared by every cell whose path is
		// null.
		Bitmap default_head = ImageHelper.decodeSampledBitmapFromResource(context.getResources(), DrawableRes2.default_head, cellWidth, cellWidth);

		Bitmap portrait = Bitmap.createBitmap(portraitSize,
				portraitSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(portrait);
		// The grey fill shows through the gaps and margins between cells.
		canvas.drawColor(0xffdbdfe0);
		// Lists longer than nine are clamped, so only the first nine paths are drawn. For the
		// lists built in this class, downloaded icons come first, so members without icons are the
		// ones left out.
		switch (memberNum>9?9:memberNum) {
		case 1:
			drawOneAvatar(canvas,default_head,cellWidth,iconPaths);
			
			break;
		case 2:
			drawTwoAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 3:
			
			drawThreeAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 4:
			drawFourAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 5:
			drawFiveAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 6:
			drawSixAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;				
		case 7:
			drawSevenAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 8:
			drawEightAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		case 9:
			drawNineAvatars(canvas,default_head,portraitSize,cellWidth,space,iconPaths);
			
			break;
		default:
			break;
		}
		
		canvas.save();
		canvas.restore();
		return portrait;
	}
	
	
	private static String saveGroupPortrait(Context context,List iconPaths)
	{
		try {
			Bitmap bitmap = buildGroupPortrait(context, iconPaths);
			// Each save uses a new random file name in ImPaths.headDir, so a new portrait never
			// reuses an earlier portrait's file.
			File file=new File(ImPaths.headDir, StringUtils.getRandomUUID());
			ImageHelper.saveBitmap2File(bitmap, file, 90);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		
	}
	
	/**
	 * 刷新群组头像、名称和人数
	 * @描述 刷新群组头像地址
	 * @param context 上下文对象
	 * @param fromId  群组id
	 * @param newAddedMemberNum 新加成员数
	 */
	public static void refreshGroupPortraitUrl(Context context,String fromId,int newAddedMemberNum)
	{
		// Needs an existing group row, because its name, icon and isrealname flag are read from
		// getGroup's result.
		if (fromId==null) return;
		IMGroup iMGroup=getGroup(context,fromId);
		String myName=iMGroup.getName();
		//获取群组成员列表  
		List<IMUser> mems = getGroupMembers(context, fromId);
		//原有成员数（当前成员数-新加成员数）已不少于9人时不重绘头像
		boolean init=true;
		// Example: 10 members after adding 1 means there were 9 before, so only the name and count
		// change. Removals pass -1, which always leads to a redraw.
		if(newAddedMemberNum>0&&(mems.size()-newAddedMemberNum)>=9){
			init=false;
		}
		List<String> iconPaths = new ArrayList<String>();
		StringBuilder nameBuilder=new StringBuilder();
		for(IMUser u:mems)
		{
			// Names are rebuilt only for groups without a user-set name. For named groups
			// nameBuilder stays empty, and the stored name is written back unchanged.
			if(!iMGroup.isIsrealname()){
				nameBuilder.append(u.getName());
				nameBuilder.append("、");
			}
			if(!init)continue;
			String linkHeaderUrl=u.getIcon();
			if(StringUtils.isEmpty(linkHeaderUrl)){
				iconPaths.add(null);
			}else{
				String fileName=StringUtils.getMD5Str(linkHeaderUrl);
				String head = FileDownloader.download(Uri.parse(linkHeaderUrl), ImPaths.headDir,fileName);
				// Uses the same ordering as createLocalGroup: downloaded icons go to the front,
				// and members without an icon are appended as null.
				iconPaths.add(0,head);
			}
			
		}
		if(nameBuilder.length()>0){
			nameBuilder=nameBuilder.deleteCharAt(nameBuilder.length()-1);
			myName=nameBuilder.toString();
		}
		if(init){
			String oldIcon = iMGroup.getIcon();
			// Every redraw saves a new portrait file; a failed save leaves icon null, and the old
			// path is kept.
			String icon = saveGroupPortrait(context, iconPaths);
			if(icon==null){
				icon=oldIcon;
			}
			Object[] args={myName,icon,mems.size(),fromId};
			Database.execSql(context, "update im_group set name = ?,icon = ?,count = ? where id = ?",args);
			// The old portrait file is deleted only after the row points at a different file.
			// If no new portrait was saved, the old one is kept.
			if(!StringUtils.isEmpty(oldIcon)&&!oldIcon.equals(icon)){
				FileUtils.deleteFile(new File(oldIcon));
			}
		}else{
			// Without a redraw, the icon column is left as it is.
			Object[] args={myName,mems.size(),fromId};
			Database.execSql(context, "update im_group set name = ?,count = ? where id = ?",args);
		}
		
	}

	/**
	 * 在本地群组中移除成员
	 * @描述 在本地群组中移除成员
	 * @param fromId 群组Id,linkIMUserId 需要（本地）移除的群组uid
	 * @return 返回IMMessage对象
	 */
	public static IMMessage removeGroupMembers(Context context,String fromId,String linkIMUserId,boolean notifyMsg)
	{
		//1.群用户表删除数据
		Object[] obs={linkIMUserId,fromId};
		// The member row is deleted before the refresh, so the rebuilt name, portrait and count
		// already leave out the removed user.
		Database.execSql(context, "delete from im_user_group where usermobile = ? and groupid = ?",obs);

		IMMessage msg=null;

		//刷新头像链接
		refreshGroupPortraitUrl(context, fromId,-1);
		// With notifyMsg false, null is returned after the tables have been updated.
		if(!notifyMsg)return msg;
		//2.插入一条添加公告(你将xxx移出了群聊)
		IMUser linkIMUser = UserHelper.getUser(context, linkIMUserId);             // 根据 手机号被移除人 查询user对象

		// Builds 你将 + name + 移出了群聊 from the removed user's name and posts it with message time 0.
		StringBuilder builder=new StringBuilder();
		builder.append("你将");
		builder.append(linkIMUser.getName());
		builder.append("移出了群聊");
	
		String conversationId=ConversationUtils.getConversationId(context, fromId, IMConversation.Type.GROUP);
		msg = ChatMessageHelper.createAlertMsg(context, null, IMMessage.ChatType.GroupChat, builder.toString(), conversationId,0L);

		return msg;
	}

	/**
	 * 重命名群组名称（不显示弹框）
	 * @描述 重命名群组名称
	 * @param context 上下文对象
	 * @param fromId  群组id
	 * @param newName 新群组名称
	 * @return IMMessage 消息对象
	 */
	public static IMMessage renameGroup(Context context,String fromId, String newName,String conversationId,boolean hasDivider) {

		IMMessage msg=null;

		// 1.群组表更新名称
		Object[] obs={newName,fromId};
		
		// Setting isrealname to true stops later refreshGroupPortraitUrl calls from replacing the
		// name with a member list.
		Database.execSql(context, "update im_group set name = ?,isrealname = 'true' where id = ?",obs);

		// With hasDivider false, only the row is updated and null is returned. With true, the code
		// also posts 你修改群名为 followed by the quoted name at the current time, created through
		// MyApplication.instance instead of the context argument.
		if(!hasDivider)return msg;
		//插入一条公告
		StringBuilder builder=new StringBuilder();
		builder.append("你修改群名为").append("\"").append(newName).append("\"");

		msg = ChatMessageHelper.createAlertMsg(MyApplication.instance, null,IMMessage.ChatType.GroupChat, builder.toString(), conversationId,System.currentTimeMillis());

		return msg;


	}

}
