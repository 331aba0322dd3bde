/*
 * Backs a contact list with alphabetical section headers and a name filter, keeping a private copy
 * of all contacts while the list handed to ArrayAdapter holds only the rows shown. getSections
 * walks the shown rows to build the section titles and the two maps that getPositionForSection and
 * getSectionForPosition read, so it must run before either lookup. The filter matches against the
 * copy and then rewrites the shown list in place, so the section maps describe the old rows until
 * getSections runs again.
 */
package chat.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.view.CommonImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.MipmapRes;

public class ContactListAdapter extends ArrayAdapter<IMUser> implements SectionIndexer {
    private LayoutInflater inflater;
    private List<IMUser> users;
    /**
     * Snapshot of the constructor list; filtering always starts from it, so rows hidden by an
     * earlier filter can come back.
     */
    private List<IMUser> allUsers;//所有的users
    private List<String> sectionTitles;
    /**
     * Section index to the adapter position where that section starts; section 0 is the fixed top
     * entry at position 0.
     */
    private SparseIntArray sectionStartPositions;
    /**
     * Adapter position to section index, filled in by getSections.
     */
    private SparseIntArray positionToSection;
    private int layoutRes;

    public ContactFilter filter;

    public ContactListAdapter(Context context, int resource, List<IMUser> users) {
        super(context, resource, users);

        this.layoutRes = resource;
        // Same list object that ArrayAdapter displays, so publishResults changes the visible rows
        // by editing it.
        this.users = users;
        allUsers = new ArrayList<IMUser>();
        allUsers.addAll(users);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            filter = new ContactFilter();
        }
        return filter;
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray returns 0 for a section that getSections did not record.
        return sectionStartPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }

    @Override
    public Object[] getSections() {

        sectionStartPositions = new SparseIntArray();
        positionToSection = new SparseIntArray();
        sectionTitles = new ArrayList<String>();
        sectionTitles.add("↑");//最上面固定tab需要占一个sections的位置
        // The top entry starts at position 0; the entry for position 0 in positionToSection is
        // overwritten in the loop by the first row's real section.
        sectionStartPositions.put(0, 0);
        positionToSection.put(0, 0);

        int count = getCount();
        for (int position = 0; position < count; position++) {

            IMUser city = getItem(position);
            String title = city.getHeader();
            String previousKey = sectionTitles.get(sectionTitles.size() - 1);//上一个sections的值

            int section = sectionTitles.size() - 1;
            // A new section starts whenever the header differs from the last title. For headers A,
            // A, B the titles become ↑, A, B, with A starting at 0 and B at 2, and positions 0 and
            // 1 mapping to section 1. Once a null header is appended, previousKey stays null and
            // every later row joins that section.
            if (previousKey != null && !previousKey.equals(title)) {
                sectionTitles.add(title);
                sectionStartPositions.put(sectionTitles.size() - 1, position);
                section++;
            }
            positionToSection.put(position, section);
        }
        return sectionTitles.toArray(new String[sectionTitles.size()]);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        // A recycled row is reused as is, so every field below is set again, including the header
        // visibility, to keep the previous row's data from showing.
        if (contentView == null) {
            contentView = inflater.inflate(layoutRes, null);
        }

        CommonImageView photo = (CommonImageView) contentView.findViewById(MipmapRes.avatar);
        TextView name = (TextView) contentView.findViewById(MipmapRes.name);
        TextView letter = (TextView) contentView.findViewById(MipmapRes.header);

        photo.setDefaultImageResId(DrawableRes2.default_avatar);
        photo.setLocalSave(true, ImPaths.headDir);

        IMUser user = getItem(position);

        photo.showImage(user.getIcon());
        name.setText(user.getName());

        String currentHeader = user.getHeader();

        // Shows the header only on the first row of a run: position 0, or a header different from
        // the row above. An empty header hides the letter. For headers A, A, B the letter appears
        // on rows 0 and 2.
        if (position == 0 || (currentHeader != null && !currentHeader.equals(getItem(position - 1).getHeader())) ){
            if ("".equals(currentHeader)) {
                letter.setVisibility(View.GONE);
            } else {
                letter.setVisibility(View.VISIBLE);
                letter.setText(currentHeader);
            }
        } else {
            letter.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public IMUser getItem(int position) {
        return super.getItem(position);
    }

    /**
     * 内部类，自定义Filter类
     */
    private class ContactFilter extends Filter{

        /**
         * Runs off the UI thread and keeps users whose name contains the key as a case-sensitive
         * substring, so key li keeps Alice but not LIAM. A null or empty constraint returns the
         * whole snapshot. An empty snapshot returns results with null values and count 0.
         */
        @Override
        synchronized protected FilterResults performFiltering(CharSequence constraint) {
            // 执行过滤操作
            FilterResults results = new FilterResults();

            if (allUsers == null || allUsers.isEmpty()) return results;
            if (constraint != null && constraint.length() != 0){
                String key = constraint.toString();
                List<IMUser> temps = new ArrayList<IMUser>();
                Iterator<IMUser> iterator = allUsers.iterator();
                while (iterator.hasNext()){
                    IMUser user = iterator.next();
                    if (user.getName().contains(key)){
                        temps.add(user);
                    }
                }
                results.values = temps;
                results.count = temps.size();
            }else{
                results.values = allUsers;
                results.count = allUsers.size();
            }
            return results;
        }

        @Override
        synchronized protected void publishResults(CharSequence constraint, FilterResults results) {
            // 更新界面
            users.clear();
            // Null values, from an empty snapshot, leave the shown list empty.
            if (results.values != null) {
                users.addAll((List<IMUser>)results.values);
            }
            // Zero matches invalidate the list instead of only refreshing it.
            if (results.count > 0){
                notifyDataSetChanged();
            }else{
                notifyDataSetInvalidated();
            }
        }
    }

}
