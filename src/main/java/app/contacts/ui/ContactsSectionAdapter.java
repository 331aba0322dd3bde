/*
 * Shows contacts as rows with an optional group header, a coloured avatar made from the name, the
 * name and the profession. Each bind reads a shared-preferences flag. When the flag is set, a
 * header with the name's upper-case initial from PinyinUtil is shown only where that initial
 * differs from the previous row's, so the list must already be ordered by that initial for each
 * group to appear once. The avatar colour cycles through seven entries by position, and its text
 * comes from the end of the name.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.ContactsInfo;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util2.PinyinUtil;

public class ContactsSectionAdapter extends BaseAdapter {

    private final String tag = "ContactsShowAdapter";
    private LayoutInflater inflater = null;
    private SharedPreferences preferences;
    /**
     * Seven avatar background colours as colour ints, chosen by position modulo seven.
     */
    int[] colors = new int[]{-14574888, -103347, -139160, -11155021, -3423780, -7886076, -85990};
    private Context context;
    private List data;

    public ContactsSectionAdapter(Context context, List<ContactsInfo> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        return showInfo(position, convertView);
    }

    /**
     * Reuses a recycled row when one is given. Its holder lives in the view tag, which is set only
     * when the row is first inflated, so the tag must not be replaced elsewhere.
     */
    public View showInfo(final int position, View convertView) {
        ContactsSectionViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ContactsSectionViewHolder();
            view = inflater.inflate(AppResourceIds.contactsShowItem, null);

            holder.nameView = (TextView) view.findViewById(DrawableIds.nameText);
            holder.professionView = (TextView) view.findViewById(DrawableIds.professionText);
            holder.headerView = (TextView) view.findViewById(DrawableIds.headerText);
            holder.avatarView = (TextView) view.findViewById(DrawableIds.avatarText);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ContactsSectionViewHolder) view.getTag();
        }


        //分组头部显示
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is read on every bind, so switching the flag shows or hides headers on
        // the next redraw without rebuilding the adapter.
        boolean isSortByName = preferences.getBoolean("sp_is_contact_sort_by_name", false);

        // When the flag is false the header is hidden.
        if (isSortByName) {

            String currentStr = ((ContactsInfo) data.get(position)).getName();

            // Row 0 has no previous row, so it is compared with the initial of an empty string.
            String previousStr = "";
            if (position-1 >= 0){
                previousStr = ((ContactsInfo) data.get(position - 1)).getName();
            }

            // Both branches set visibility explicitly because a recycled row may still carry the
            // previous contact's header state.
            if (PinyinUtil.getUpperUserHeader(currentStr).equals(PinyinUtil.getUpperUserHeader(previousStr))) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(PinyinUtil.getUpperUserHeader(currentStr));
            }

        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        String tempStr = ((ContactsInfo)data.get(position)).getName();
        String headerName = "";
        // For example, position 9 gives index 2, so rows 2, 9 and 16 share a colour.
        int i = position % 7;
        holder.avatarView.setBackgroundColor(colors[i]);
        // Names of 1 or 2 characters show their last character, longer ones their last two; e.g.
        // "Li Wei" gives "ei". An empty name clears the text, and a null name throws.
        if(tempStr.length() == 1 || tempStr.length() == 2){
            holder.avatarView.setText(tempStr.charAt(tempStr.length()-1) + "");
        }else if (tempStr.length() > 2){
            for (int j = tempStr.length()-2;j<tempStr.length();j++){
                headerName = headerName + tempStr.charAt(j);
            }
            holder.avatarView.setText(headerName);
            System.out.println(headerName);
        }else{
            holder.avatarView.setText("");
        }

        holder.nameView.setText(((ContactsInfo)data.get(position)).getName());
        holder.professionView.setText(((ContactsInfo)data.get(position)).getProfession());
        return view;
    }

    private class ContactsSectionViewHolder {
        public TextView nameView;
        public TextView professionView;
        public TextView headerView;
        public TextView avatarView;
    }
}
