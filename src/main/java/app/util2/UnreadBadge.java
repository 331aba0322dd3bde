package app.util2;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

public class UnreadBadge {
	/**
	 * Uses zero margins.
	 */
	public static void drawUnreadNum(Context context, View view, String paramString)
	{
		drawUnreadNum(context, view, paramString, 0, 0);
	}

	/**
	 * Caches the badge in the view's tag. A tag of another type throws a cast exception, which is
	 * caught and only logged. Null, empty or "0" hides the badge.
	 */
	public static void drawUnreadNum(Context context, View view, String paramString, int paramInt1, int paramInt2)
	{
		try
		{
			BadgeView localBadgeView;
			if (view.getTag() == null)
			{
				localBadgeView = new BadgeView(context, view);
				view.setTag(localBadgeView);
			}
			else
			{
				localBadgeView = (BadgeView)view.getTag();
			}
			localBadgeView.setBadgeMargin(paramInt1, paramInt2);
			if ((paramString == null) || (paramString.equals("")) || (paramString.equals("0")))
				localBadgeView.hide();
			else
			{
				localBadgeView.setText(paramString);
				localBadgeView.show();
			}
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
