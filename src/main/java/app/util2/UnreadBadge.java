/*
 * Shows an unread count on a view through a BadgeView kept in the view's tag, so repeated calls
 * update the same badge.
 */
package app.util2;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class UnreadBadge {
	public static void drawUnreadNum(Context context, View view, String unreadNum)
	{
		drawUnreadNum(context, view, unreadNum, 0, 0);
	}

	public static void drawUnreadNum(Context context, View view, String unreadNum, int horizontalMargin, int verticalMargin)
	{
		try
		{
			BadgeView badge;
			if (view.getTag() == null)
			{
				badge = new BadgeView(context, view);
				view.setTag(badge);
			}
			else
			{
				badge = (BadgeView)view.getTag();
			}
			badge.setBadgeMargin(horizontalMargin, verticalMargin);
			// null, "" and "0" hide the badge. Any other text, such as "5" or "99+", is shown
			// unchanged.
			if ((unreadNum == null) || (unreadNum.equals("")) || (unreadNum.equals("0")))
				badge.hide();
			else
			{
				badge.setText(unreadNum);
				badge.show();
			}
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
