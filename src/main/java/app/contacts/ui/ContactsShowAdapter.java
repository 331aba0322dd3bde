/*
 * Shows customised contact records as rows with an optional group header, a coloured avatar, the
 * name and the profession, using the same row layout as the section adapter. Each bind reads a
 * shared-preferences flag. When it is set, the first row always shows its header, and each later
 * row shows one only if its PinyinUtil upper-case initial differs from the previous row's, which
 * groups correctly only on a list already ordered by that initial. Avatar colours cycle through
 * seven entries by position, and the avatar text is taken from the end of the name.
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

import com.lorsavio.lib.base.domain.ContactsCustomInfo;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util2.PinyinUtil;

public class ContactsShowAdapter extends BaseAdapter {

    private final String tag = "ContactsShowAdapter";
    private LayoutInflater inflater = null;
    private SharedPreferences preferences;
    /**
     * Seven colour ints for the avatar background. The index is position modulo seven, so the
     * array length must stay seven.
     */
    int[] colors = new int[]{-14574888, -103347, -139160, -11155021, -3423780, -7886076, -85990};
    private Context context;
    private List data;

    public ContactsShowAdapter(Context context, List<ContactsCustomInfo> data) {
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
     * Inflates a row only when no recycled view is given, storing its four text views in a holder
     * kept as the view's tag. Later binds fetch the holder back from the tag.
     */
    public View showInfo(final int position, View convertView) {
        ContactsShowViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ContactsShowViewHolder();
            view = inflater.inflate(AppResourceIds.contactsShowItem, null);

            holder.nameView = (TextView) view.findViewById(DrawableIds.nameText);
            holder.professionView = (TextView) view.findViewById(DrawableIds.professionText);
            holder.headerView = (TextView) view.findViewById(DrawableIds.headerText);
            holder.avatarView = (TextView) view.findViewById(DrawableIds.avatarText);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ContactsShowViewHolder) view.getTag();
        }


        //分组头部显示
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read on each bind so the header rule follows the current preference; the default of
        // false hides all headers.
        boolean isSortByName = preferences.getBoolean("sp_is_contact_sort_by_name", false);

        // When the flag is false the header is hidden.
        if (isSortByName) {
            System.out.println("本程序显示首字母");
            String currentStr = ((ContactsCustomInfo) data.get(position)).getName();
            String previousStr = "";
            if (position-1 >= 0){
                previousStr = ((ContactsCustomInfo) data.get(position - 1)).getName();
            }

            // Position 0 always gets a header, whatever its initial, so the list opens with a
            // group title.
            if (position == 0) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(PinyinUtil.getUpperUserHeader(currentStr));

            } else {
                // Comparing with the row above makes a header appear at each change of initial.
                // For example, names whose initials are A, A, B show headers on rows 0 and 2 only.
                if (PinyinUtil.getUpperUserHeader(currentStr).equals(PinyinUtil.getUpperUserHeader(previousStr))) {
                    holder.headerView.setVisibility(View.GONE);
                    System.out.println(currentStr + "隐藏了");
                } else {
                    System.out.println(currentStr + "显示了");
                    holder.headerView.setVisibility(View.VISIBLE);
                    holder.headerView.setText(PinyinUtil.getUpperUserHeader(currentStr));
                }
            }
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        String tempStr = ((ContactsCustomInfo)data.get(position)).getName();
        String headerName = "";
        // For example, position 10 uses colour index 3.
        int i = position % 7;
        holder.avatarView.setBackgroundColor(colors[i]);
        // Names of 1 or 2 characters show their last character, longer ones their last two; e.g.
        // "Zhang San" gives "an". An empty name clears the avatar text, and a null name
        // throws.
        if(tempStr.length() == 1 || tempStr.length() == 2){
            holder.avatarView.setText(tempStr.charAt(tempStr.length()-1) + "");
        }else if (tempStr.length() > 2){
            for (int j = tempStr.length()-2;j<tempStr.length();j++){
                headerName = headerName + tempStr.charAt(j);
            }
            holder.avatarView.setText(headerName);
        }else{
            holder.avatarView.setText("");
        }

        holder.nameView.setText(((ContactsCustomInfo)data.get(position)).getName());
        holder.professionView.setText(((ContactsCustomInfo)data.get(position)).getProfession());
        return view;
    }

    private class ContactsShowViewHolder {
        public TextView nameView;
        public TextView professionView;
        public TextView headerView;
        public TextView avatarView;
    }
}
