/*
 * Binds a list of string maps to rows that each show a name, an editable count and a delete
 * button. The display options come from the MultiSelectShowView passed in. Each row's count field
 * is tagged with the position it currently shows. A text watcher, attached once per inflated row,
 * reads that tag on every edit and passes it to onCountChanged, which writes the clamped count
 * back into that row's map under "{COUNTTAG}". Delete clicks are forwarded to config.delItem with
 * the row's position.
 */
package adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.lib.view.MultiSelectShowView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.NumberUtils;

import java.util.List;
import java.util.Map;

public class CountListAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private List items = null;
	/**
	 * Copied from cfg once, in the constructor, so later changes to cfg do not reach this adapter.
	 */
	private boolean showItemNum=false;
	private boolean showAddButton=false;
	private MultiSelectShowView config=null;
	
	
	/**
	 * The list is stored without copying, and onCountChanged writes into its maps, so the caller's
	 * data sees edited counts.
	 */
	public CountListAdapter(Context context, MultiSelectShowView cfg, List<Map<String, String>> items) {
		this.context = context;
		this.items = items;
		
		showItemNum=cfg.isItemShowNum();
		showAddButton=cfg.isAddBtnShow();
		config=cfg;
		
		this.inflater = LayoutInflater.from(this.context);
	}
	
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CountViewHolder finalHolder;
		// Saved before convertView is reassigned, so the watcher is attached only to freshly
		// inflated rows.
		boolean newRow = convertView == null;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.item_count_list, null);
			finalHolder = new CountViewHolder();
			finalHolder.setNameView((TextView) convertView.findViewById(DrawableRes2.nameView));
			finalHolder.setCountEdit((EditText) convertView.findViewById(DrawableRes2.count_edit));
			finalHolder.setDeleteButton((ImageButton) convertView.findViewById(DrawableRes2.delete_button));
			convertView.setTag(finalHolder);
		} else {
			finalHolder = (CountViewHolder) convertView.getTag();
		}
		
		if(showItemNum){
			//显示输入框
			finalHolder.getCountEdit().setVisibility(View.VISIBLE);
		}else{
			//隐藏输入框
			finalHolder.getCountEdit().setVisibility(View.GONE);
		}
		
		// Making the field non-focusable turns the count into read-only text when the add button
		// is off.
		if(!showAddButton){
			//隐藏删除按钮
			finalHolder.getDeleteButton().setVisibility(View.GONE);
			//数量不可编辑
			finalHolder.getCountEdit().setFocusable(false);
		}
		
		final Map<String, String> record = (Map<String, String>)this.items.get(position);
		final String name = record.get("{COUNTTAG}");
		// 名称
		finalHolder.getNameView().setText(record.get("name"));
		
		// Re-tagged on every bind so the single watcher of a recycled row writes to this position,
		// not the one it was inflated for. This must happen before setText below, because on a
		// recycled row setText fires the watcher.
		finalHolder.getCountEdit().setTag(position);
		// 数量
		if("0".equals(name)||TextUtils.isEmpty(name)) {
			finalHolder.getCountEdit().setText("");
		}else {
			finalHolder.getCountEdit().setText(name);
		}
		
		
		
		// Adding a watcher on every bind would stack several watchers on a reused EditText, and
		// each edit would then be written once per watcher.
		if (newRow) {
			finalHolder.getCountEdit().addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					Object o=finalHolder.getCountEdit().getTag();
					onCountChanged(o,s);
				}
			});
		}
		
		
		// 删除
		finalHolder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				config.delItem(position);
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Parses the row position from the tag and the count from the text. Empty or null text counts
	 * as 0, and negative values are clamped to 0: "12" stores "12", "-3" stores "0", and "" stores
	 * "0". An exception from parsing or lookup is printed and leaves the record as it was.
	 */
	private void onCountChanged(Object tag,Editable s){
		if(tag!=null){
			try{
				int p=NumberUtils.parseInt(tag.toString());
				Map<String, String> record = (Map<String, String>)this.getItem(p);
				int count=0;
				if(s!=null&&!TextUtils.isEmpty(s.toString())){
					count=NumberUtils.parseInt(s.toString());
				}
				if(count<0){
					count=0;
				}
				record.put("{COUNTTAG}", String.valueOf(count));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		
	}
	
	
	
	
	/**
	 * Caches a row's three views in its tag, so findViewById runs only when the row is inflated.
	 */
	private class CountViewHolder {
		private TextView nameView;
		private EditText countEdit;
		private ImageButton deleteButton;

		public TextView getNameView() {
			return this.nameView;
		}
		
		public EditText getCountEdit() {
			return this.countEdit;
		}
		
		public ImageButton getDeleteButton() {
			return this.deleteButton;
		}
		
		public void setNameView(TextView nameView) {
			this.nameView = nameView;
		}
		
		public void setCountEdit(EditText countEdit) {
			this.countEdit = countEdit;
		}
		
		public void setDeleteButton(ImageButton deleteButton) {
			this.deleteButton = deleteButton;
		}

	}

}
