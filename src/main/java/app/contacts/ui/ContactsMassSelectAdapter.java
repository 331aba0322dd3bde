/*
 * Lists contacts as checkable rows for choosing mass-message recipients. getView reuses a recycled
 * row through a holder kept in the view's tag, writes the contact's name and checked state into
 * it, and attaches a fresh click listener. Each click flips the contact's checked flag in the
 * shared list and calls the activity's addMassInfo or delMassInfo, so the activity's selection and
 * the flags in the list change together.
 */
package app.contacts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.core.module.contact.activity.ContactsMassSelectActivity;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

public class ContactsMassSelectAdapter extends BaseAdapter {
    private ContactsMassSelectActivity activity;
    private List contacts;
    private LayoutInflater inflater = null;

    public ContactsMassSelectAdapter(ContactsMassSelectActivity activity, List<ContactsInfo> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return showInfo(i, view);
    }

    /**
     * A row is inflated once and then reused, and the holder in its tag avoids repeated
     * findViewById calls. The listener is replaced on every bind, so a reused row never keeps the
     * listener of the contact it showed before.
     */
    public View showInfo(final int position, View convertView) {
        ContactsMassSelectViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ContactsMassSelectViewHolder();
            view = inflater.inflate(AppResourceIds.contactsMassSelectItem, null);
            holder.nameView = (CheckedTextView) view.findViewById(DrawableIds.nameText);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ContactsMassSelectViewHolder) view.getTag();
        }
        holder.nameView.setText(((ContactsInfo) contacts.get(position)).getName());
        holder.nameView.setChecked(((ContactsInfo) contacts.get(position)).isChecked());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            // The listener keeps its own copy of the flag, taken when the row is bound. A click
            // flips this copy and writes it back: for example, an unchecked contact becomes
            // checked, is stored, and is passed to addMassInfo.
            boolean checked = ((ContactsInfo) contacts.get(position)).isChecked();

            @Override
            public void onClick(View v) {

                checked = !checked;
                ((ContactsInfo) contacts.get(position)).setChecked(checked);

                if(checked){
                    activity.addMassInfo((ContactsInfo) contacts.get(position));
                }else {
                    activity.delMassInfo((ContactsInfo) contacts.get(position));
                }
                ((CheckedTextView) v).setChecked(checked);
            }
        });

        return view;
    }

    private class ContactsMassSelectViewHolder {
        public CheckedTextView nameView;
    }
}
