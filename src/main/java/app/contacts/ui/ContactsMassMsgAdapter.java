/*
 * Binds each contact of a mass-message list to a row. The row shows the contact's name, and its
 * delete button passes the row's position back to the owning activity through delItem, which does
 * the removal.
 */
package app.contacts.ui;

import android.view.View;

import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.core.module.contact.activity.ContactsMassMsgActivity;

import java.util.List;

import app.resid.DrawableIds;

public class ContactsMassMsgAdapter extends BaseHelperAdapter{
    private ContactsMassMsgActivity activity;

    public ContactsMassMsgAdapter(ContactsMassMsgActivity activity, int layoutResId, List<ContactsInfo> data) {
        super(activity, layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, Object item) {
        bindContact(helper,(ContactsInfo)item);
    }

    /**
     * The position is read inside the click handler, at click time rather than bind time, so a
     * recycled row reports the position it holds when tapped.
     */
    protected void bindContact(final BaseAdapterHelper helper, ContactsInfo info){
        helper.setText(DrawableIds.nameText,info.getName());
        helper.setOnClickListener(DrawableIds.deleteButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.delItem(helper.getPosition());
            }
        });
    }
}
