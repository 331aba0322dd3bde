/*
 * Shows a flattened, filtered view of a Node tree in a ListView, with expand icons, type icons and
 * single or multi select checkboxes. bindListView has TreeMgr initialise and sort the nodes,
 * optionally on a background thread. It computes visibleNodes, prepends an optional root node, and
 * sets this adapter on the list on the UI thread. Clicking a parent toggles expansion and
 * refilters. Clicking a selectable leaf either reports the item (single mode: the listener, or the
 * activity finishes with a result) or toggles its selection (multi mode). Selection lives in three
 * maps keyed by node id: caller defaults, new picks for nodes with useSelectStatus, and plain
 * picks for other nodes.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.IdName;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.tree.Node;
import com.lorsavio.lib.base.domain.tree.TreeMgr;
import com.lorsavio.lib.view.CommonImageView;

import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeNodeAdapter extends BaseAdapter {
	private final String tag = "TreeListViewAdapter";
	/**
	 * The full sorted node list from TreeMgr; visibleNodes is the filtered subset the list
	 * actually shows.
	 */
	private List nodes = null;
	private List visibleNodes = new ArrayList();

	private Node rootNode = null;

	private Context context = null;

	private String keyword = null;

	/**
	 * 1 shows single-select checkboxes, 2 multi-select, and any other value shows none.
	 */
	private int selectType=1;
	
	/**
	 * When true, updateSelection recurses into every descendant of a selected or deselected node.
	 */
	private boolean linkableSelect=true;
	
	private boolean typeIconCircular=false;
	
	private boolean localSave = false;
	
	private String localSaveKey = null;

	/**
	 * When true, default-selected nodes show a locked checked drawable, and updateSelection leaves
	 * their own map entries alone.
	 */
	private boolean defaultAlwaysChecked = false;
	private Map defaultSelectedItems = new HashMap();
	/**
	 * Holds picks of nodes with useSelectStatus; plainSelectedItems holds picks of all other
	 * nodes. Both are keyed by node id.
	 */
	private Map newSelectedItems = new HashMap();
	private Map plainSelectedItems = new HashMap();

	private OnTreeNodeClickListener clickListener = null;

	public TreeNodeAdapter(Context context) {
		this.context = context;
	}

	public void setLocalSave(boolean localSave,String localSaveKey) {
		this.localSave=localSave;
		this.localSaveKey=localSaveKey;
	}

	public interface OnTreeNodeClickListener {
		public abstract boolean onMultiSelect(Node node, int position, boolean checked);

		public abstract void onSingleSelect(Node node, int position);
	}

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
		this.clickListener = listener;
	}

	public void setDefaultDataAlwaysChecked(boolean always) {
		this.defaultAlwaysChecked = always;
	}

	/**
	 * Passes useOldFilter as true, so the list is refiltered even when keyword is null.
	 */
	public void refreshData(String keyword) {
		filterVisibleNode(keyword, true);
	}

	/**
	 * The map is stored as given, not copied, and it is later merged into getAllSelectedItems.
	 */
	public void setDefaultSelectedItems(Map<String, IdName> defaultSelectItems) {
		this.defaultSelectedItems = defaultSelectItems;
	}

	

	public void bindListView(BaseStatusActivity activity, ListView listView, List<Node> trees, int sortType, Node tempRootNode) {
		bindListView(activity, listView, trees, sortType, true, true, tempRootNode);
	}

	/**
	 * With background true, loadTree runs on a new thread. Either way, loadTree posts the adapter
	 * attachment to the UI thread.
	 */
	public void bindListView(final BaseStatusActivity activity, final ListView listView, final List<Node> trees, final int sortType,
			final boolean background, final boolean needReInitTreeData, final Node tempRootNode) {
		if(background){
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadTree(activity, listView, trees, sortType, needReInitTreeData, tempRootNode);
				}
			}).start();
		}else{
			loadTree(activity, listView, trees, sortType, needReInitTreeData, tempRootNode);
		}
	}
	
	private void loadTree(final BaseStatusActivity activity, final ListView listView, final List<Node> trees, final int sortType,
			final boolean needReInitTreeData, final Node tempRootNode) {
		// The root node is added after filtering, so it always sits at position 0 and no keyword
		// can filter it out.
		this.rootNode = tempRootNode;
		if (needReInitTreeData) {
			// Runs before sorting, so getSortedNodes works on initialised data; callers pass false
			// when the tree is already set up.
			TreeMgr.initTreeData(trees);
		}
		this.nodes = TreeMgr.getSortedNodes(trees, sortType);

		this.visibleNodes = TreeMgr.filterVisibleNode(this.nodes,null);
		if (this.rootNode != null) {
			this.visibleNodes.add(0, this.rootNode);
		}

		// Setting the adapter and closing the wait dialog are done on the UI thread, since
		// loadTree may run on a worker thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listView.setAdapter(TreeNodeAdapter.this);
				activity.closeWaitDialog();
			}
		});
	}

	/**
	 * Refilters when a keyword is given or useOldFilter is true. With a null keyword and
	 * useOldFilter false, as onItemSelected calls it, visibleNodes is kept and the rows are only
	 * redrawn.
	 */
	private void filterVisibleNode(String keyword, boolean useOldFilter) {
		this.keyword = keyword;
		if ((keyword != null) || (useOldFilter)) {
			this.visibleNodes = TreeMgr.filterVisibleNode(this.nodes, keyword);

			if (this.rootNode != null) {
				this.visibleNodes.add(0, this.rootNode);
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return this.visibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = (Node) this.visibleNodes.get(position);
		View v = createNodeView(node, position, convertView, parent);
		int level = node.getViewLevel();
		// Indents 50 pixels per level, so a level-2 node gets 100 px of left padding.
		v.setPadding(level * 50, 3, 3, 3);
		return v;
	}
	
	private View createNodeView(final Node node, final int position, View convertView, ViewGroup parent) {
		final TreeViewHolder finalHolder;
		// A row whose holder has customButton set carries the locked checkbox drawable. It is not
		// reused: a new row is inflated, so that drawable never appears on another node.
		if (convertView == null || ((TreeViewHolder) convertView.getTag()).customButton) {
			convertView = View.inflate(this.context, LayoutRes.item_tree_node, null);

			finalHolder = new TreeViewHolder();
			finalHolder.root = ((RelativeLayout) convertView.findViewById(DrawableRes2.root));
			finalHolder.expandIcon = ((ImageView) convertView.findViewById(DrawableRes2.expand_icon));
			finalHolder.typeIcon = ((CommonImageView) convertView.findViewById(DrawableRes2.type_icon));
			finalHolder.nameText = ((TextView) convertView.findViewById(DrawableRes2.name_text));
			finalHolder.singleCheck = ((CheckBox) convertView.findViewById(DrawableRes2.single_check));
			finalHolder.multiCheck = ((CheckBox) convertView.findViewById(DrawableRes2.multi_check));
			finalHolder.root.setBackgroundColor(-263173);
			finalHolder.nameText.setTextColor(-16777216);
			// Applied only at inflation, so calling setTypeIconCircular after rows exist affects
			// newly inflated rows only.
			finalHolder.typeIcon.setLocalSave(localSave,localSaveKey);
			
			finalHolder.typeIcon.setCircularImage(typeIconCircular);

			convertView.setTag(finalHolder);
		} else {
			finalHolder = (TreeNodeAdapter.TreeViewHolder) convertView.getTag();
		}

		final Node current = (Node) this.visibleNodes.get(position);
		finalHolder.nameText.setText(current.name);
		if (current.hasChild) {
			if (current.expanded) {
				finalHolder.expandIcon.setImageResource(DimenRes.tree_node_expanded);
			} else {
				finalHolder.expandIcon.setImageResource(DimenRes.tree_node_collapsed);
			}

			finalHolder.expandIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so leaf names line up with their
			// siblings.
			finalHolder.expandIcon.setVisibility(View.INVISIBLE);
		}
		// A zero default resource hides the icon. Otherwise the first available source wins:
		// typeIconRes, then typeIconPath (with the default resource set first), then the default
		// resource.
		if (current.defaultTypeIconRes == 0) {
			finalHolder.typeIcon.setVisibility(View.GONE);
		} else {
			finalHolder.typeIcon.setVisibility(View.VISIBLE);
			if (current.typeIconRes != 0) {
				finalHolder.typeIcon.setImageResource(current.typeIconRes);
			} else if (!TextUtils.isEmpty(current.typeIconPath)) {
				finalHolder.typeIcon.setDefaultImageResId(current.defaultTypeIconRes);
				finalHolder.typeIcon.showImage(current.typeIconPath);
			} else {
				finalHolder.typeIcon.setImageResource(current.defaultTypeIconRes);
			}
		}
		
		if (this.selectType == 1) {
			finalHolder.singleCheck.setVisibility(View.VISIBLE);
			finalHolder.multiCheck.setVisibility(View.GONE);
		} else if (this.selectType == 2) {
			finalHolder.singleCheck.setVisibility(View.GONE);
			finalHolder.multiCheck.setVisibility(View.VISIBLE);
		} else {
			finalHolder.singleCheck.setVisibility(View.GONE);
			finalHolder.multiCheck.setVisibility(View.GONE);
		}

		// Non-selectable nodes hide both checkboxes whatever selectType is.
		if (!current.canSelected) {
			finalHolder.singleCheck.setVisibility(View.GONE);
			finalHolder.multiCheck.setVisibility(View.GONE);
		}

		// Default selections are never written to current.selected. The checkbox is either locked
		// (and the row marked customButton) or simply checked.
		final boolean defaultSelected = this.defaultSelectedItems.get(current.id) != null;
		if (defaultSelected) {
			if (this.defaultAlwaysChecked) {
				finalHolder.multiCheck.setButtonDrawable(DimenRes.checkbox_locked_checked);
				finalHolder.customButton = true;
			} else {
				ViewUtils.setItemChecked(finalHolder.multiCheck, true);
			}
		} else {
			// current.selected is recomputed from the maps on every bind, so the maps, not the
			// node, decide what shows as checked.
			boolean newSelected = this.newSelectedItems.get(current.id) != null;
			boolean plainSelected = this.plainSelectedItems.get(current.id) != null;
			if ((newSelected) || (plainSelected)) {
				current.selected = true;
			} else {
				current.selected = false;
			}
			if ((current.selected) && (this.selectType == 2)) {
				ViewUtils.setItemChecked(finalHolder.multiCheck, true);
			} else {
				ViewUtils.setItemChecked(finalHolder.multiCheck, false);
			}
		}
		final boolean finalDefaultSelected = defaultSelected;
		finalHolder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Parents only toggle expansion, even when they are selectable; selection of a
				// parent can only happen through its checkbox.
				if (current.hasChild) {
					current.setExpand(!current.expanded);

					TreeNodeAdapter.this.filterVisibleNode(TreeNodeAdapter.this.keyword, true);
				} else if (current.canSelected) {
					if (TreeNodeAdapter.this.selectType == 1) {
						TreeNodeAdapter.this.handleSingleSelect(current, true, position);
					} else if (TreeNodeAdapter.this.selectType == 2) {
						TreeNodeAdapter.this.onItemSelected(finalHolder.multiCheck, current, finalDefaultSelected, position);
					}
				}
			}
		});
		// The listener is cleared before unchecking, so resetting a recycled checkbox does not
		// fire handleSingleSelect for the previous node.
		finalHolder.singleCheck.setOnCheckedChangeListener(null);
		finalHolder.singleCheck.setChecked(false);
		finalHolder.singleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				TreeNodeAdapter.this.handleSingleSelect(current, isChecked, position);
			}
		});
		// Uses a click rather than a checked-change listener. onItemSelected derives the next
		// state from the view's tag.
		finalHolder.multiCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TreeNodeAdapter.this.onItemSelected(arg0, current, finalDefaultSelected, position);
			}
		});

		return convertView;
	}

	
	/**
	 * Only a check acts; an uncheck does nothing. With no listener set, the node is packed as an
	 * IdName into a Param under the "param" extra, result code 1033 is set, and the activity
	 * finishes. This path requires context to be an Activity.
	 */
	private void handleSingleSelect(Node node, boolean isChecked, int position) {
		if (isChecked) {
			if (this.clickListener == null) {
				//返回单个
				TreeDataSelectActivity.Param param = new TreeDataSelectActivity.Param();
				param.setReturnedSingleItem(toIdName(node));
				Intent intent = new Intent();
				intent.putExtra("param", param);
				((Activity) this.context).setResult(1033, intent);
				((Activity) this.context).finish();
			} else {
				this.clickListener.onSingleSelect(node, position);
			}
		}
	}

	/**
	 * Default-selected nodes are ignored. The next state is checked when the view's tag is null.
	 * For nodes with useSelectStatus, a listener can veto the change by returning false, in which
	 * case nothing is stored or redrawn.
	 */
	private void onItemSelected(View item, Node node, boolean selected, int position) {
		if (selected) {
			return;
		}

		boolean nextChecked = item.getTag() == null;

		if ((this.clickListener != null) && (node.useSelectStatus)) {
			boolean isPass = this.clickListener.onMultiSelect(node, position, nextChecked);
			if (isPass) {
				updateSelection(node, nextChecked);

				filterVisibleNode(this.keyword, false);
			}
		} else {
			updateSelection(node, nextChecked);

			filterVisibleNode(this.keyword, false);
		}
	}

	/**
	 * A node's own state and map entry are skipped only when defaultAlwaysChecked is on and the
	 * node is a default. Recursion into children still happens in that case. Example: a parent
	 * with two leaf children and linkableSelect true puts all three ids into the maps when
	 * selected.
	 */
	private void updateSelection(Node node, boolean selected) {
		if ((!this.defaultAlwaysChecked) || (this.defaultSelectedItems.get(node.id) == null)) {
			node.selected = selected;
			if (node.useSelectStatus) {
				if (selected) {
					this.newSelectedItems.put(node.id, toIdName(node));
				} else {
					this.newSelectedItems.remove(node.id);
				}
			} else if (selected) {
				this.plainSelectedItems.put(node.id, toIdName(node));
			} else {
				this.plainSelectedItems.remove(node.id);
			}
		}

		if ((this.linkableSelect) && (node.hasChild)) {
			Iterator iter = node.childList.iterator();
			while (iter.hasNext()) {
				Node child = (Node) iter.next();
				updateSelection(child, selected);
			}
		}
	}

	/**
	 * The node's obj is attached only when it is non-null.
	 */
	private IdName toIdName(Node node) {
		IdName idname = new IdName();
		idname.setId(node.id);
		idname.setName(node.name);
		if (node.obj != null) {
			idname.setDataInfo(node.obj);
		}
		return idname;
	}

	/**
	 * Builds a new map. New picks overwrite defaults that share an id, and plainSelectedItems is
	 * not included.
	 */
	public Map<String, IdName> getAllSelectedItems() {
		Map map = new HashMap();
		map.putAll(this.defaultSelectedItems);
		map.putAll(this.newSelectedItems);
		return map;
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller affect the adapter's state.
	 */
	public Map<String, IdName> getNewSelectedItems() {
		return this.newSelectedItems;
	}

	private class TreeViewHolder {
		public RelativeLayout root;
		public ImageView expandIcon;
		public CommonImageView typeIcon;
		public TextView nameText;
		public CheckBox singleCheck;
		public CheckBox multiCheck;
		/**
		 * Set once the locked drawable is applied; createNodeView then refuses to reuse the row.
		 */
		public boolean customButton;

		private TreeViewHolder() {
		}
	}

	/**
	 * 设置加载时可选子节点显示方式
	 * 1:单选，2:多选
	 * 
	 * @param selectType
	 *            the selectType to set
	 */
	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void setLinkableSelect(boolean linkableSelect) {
		this.linkableSelect = linkableSelect;
	}

	public void setTypeIconCircular(boolean typeIconCircular) {
		this.typeIconCircular = typeIconCircular;
	}

}
