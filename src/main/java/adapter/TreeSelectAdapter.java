/*
 * Shows a list of tree nodes, each a row map, with a checkbox that records which nodes are
 * selected in a selection map shared with the owning activity. The row text comes from the node's
 * display column. The row message shows the node's current selection. Checking a leaf stores its
 * display text under its primary key. Checking an inner node starts a background thread that
 * points the child tree's filter conditions at that node and asks the activity for the child
 * selection. A Handler then posts the result back to update the row and the selection map.
 */
package adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.lib.activity.TreeSelectWithWebActivity;
import com.lorsavio.lib.base.controller.TreeBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;

public class TreeSelectAdapter extends BaseAdapter {

    /**
     * Row maps hold the node's columns plus the string flags "checkall" and "isloading", which
     * this adapter writes back into the same maps.
     */
    private List items;
    private TreeSelectWithWebActivity activity;
    private TreeBuilder.TreeWebInfo treeInfo;  // 点击此树 查看下一级树的配置相关


    public TreeSelectAdapter(TreeSelectWithWebActivity acti, List<Map<String,String>> items, TreeBuilder.TreeWebInfo info)
    {
        this.activity = acti;
        this.items = items;
        this.treeInfo = info;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so each row gets
        // its own listener bound to its own item.
        View convertView = LayoutInflater.from(this.activity).inflate(LayoutRes.itemTreeSelect,null);
        TextView tvSelText = (TextView)convertView.findViewById(DrawableRes2.tvSelText);
        TextView tvSelMsg = (TextView)convertView.findViewById(DrawableRes2.tvSelMsg);
        CheckBox cb = (CheckBox)convertView.findViewById(DrawableRes2.cbCheckAll);
        LinearLayout llyLoading = (LinearLayout)convertView.findViewById(DrawableRes2.llyLoading);

        final Map item = (Map)items.get(index);
        // Selection map keyed by a node's primary-key value: a leaf maps to its display text, an
        // inner node maps to the Map of its child selection.
        final Map<String, Object> selMap = activity.getmSelMap();
        final Map<String, TreeBuilder.TreeWebInfo> treeMap = activity.getmTreeMap();

        tvSelText.setText((CharSequence)item.get(this.treeInfo.getShowColKey()));
        tvSelMsg.setVisibility(View.VISIBLE);

        // Only an inner node's Map value produces a message (its values joined); a leaf's string
        // value leaves the message blank.
        Object obj = selMap.get(item.get(this.treeInfo.getPrimaryKey()));
        if(obj instanceof Map) {
            String name = StringUtils.joinMapValue((Map)obj);
            tvSelMsg.setText(name);
        }

        // Restores the checkbox from the item before the listener is attached, so rebuilding a row
        // does not start a new load; a missing flag or any value other than "true" gives
        // unchecked.
        cb.setChecked(Boolean.valueOf((String)item.get("checkall")));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the new state in the item so the next getView and the pending load can
                // read it.
                item.put("checkall", String.valueOf(b));
                if(b) {
                    if(treeInfo.getChildModel() != null) {  // 处于树形结构的中间， 加载下一级的选中信息
                        llyLoading.setVisibility(View.VISIBLE);
                        tvSelMsg.setVisibility(View.GONE);
                        item.put("isloading", "1");
                        // The Handler is created inside the listener, on the thread that runs it,
                        // so the posted runnable touches the row's views on that thread.
                        CheckLoadThread thread = new CheckLoadThread(new Handler());
                        thread.start();
                    } else {  // 处于树形结构的末端， 直接选中即可
                        selMap.put((String)item.get(treeInfo.getPrimaryKey()), item.get(treeInfo.getShowColKey()));
                    }
                } else {
                    tvSelMsg.setText("");
                    // Unchecking removes the node's whole entry, including any child selection map
                    // stored for it.
                    selMap.remove(item.get(treeInfo.getPrimaryKey()));
                }
            }

            class CheckLoadThread extends Thread {
                private Handler handler;
                public CheckLoadThread(Handler handler) {
                    this.handler = handler;
                }

                @Override
                public void run() {

                    TreeBuilder.TreeWebInfo childInfo = treeMap.get(treeInfo.getChildModel());
                    final Map<String, String> subTreeMap = new HashMap<String, String>();
                    // The child's filter conditions are shared through the activity's tree map and
                    // are rewritten here, so loads for the same child are serialized on its info
                    // object.
                    synchronized (childInfo) {
                        List<FilterCondition> conditionList = childInfo.getFilterCondition();

                        // Copies values position by position, up to the shorter list: with 2
                        // parent conditions and 3 child conditions, the first two are copied and
                        // the third is left for the next step.
                        for(int i=0; i<conditionList.size(); i++) {
                            if(treeInfo.getFilterCondition().size() > i)
                                conditionList.get(i).setValue(treeInfo.getFilterCondition().get(i).getValue());
                        }

                        // The last child condition is narrowed to the clicked node; for primary
                        // key "42", the query selects children of 42.
                        FilterCondition cond = conditionList.get(conditionList.size()-1);
                        cond.setValue((String)item.get(treeInfo.getPrimaryKey()));
                        // Runs under the lock so the query sees the condition values just set.
                        activity.getSelectedTreeInfo(treeMap, childInfo, subTreeMap);
                    }

                    handler.post(new UiUpdateRunnable(subTreeMap));
                }

                class UiUpdateRunnable implements Runnable {

                    final Map subTreeMap;

                    public UiUpdateRunnable(Map subTreeMap) {
                        this.subTreeMap = subTreeMap;
                    }

                    @Override
                    public void run() {
                        // Checks "checkall" again because the user may uncheck during the load; in
                        // that case, the result is not stored in the selection map.
                        if(!this.subTreeMap.isEmpty() && Boolean.valueOf((String)item.get("checkall"))) {
                            selMap.put((String)item.get(treeInfo.getPrimaryKey()), this.subTreeMap);
                        }
                        // An empty child result shows the no-device text; otherwise, the text for
                        // "all" is shown.
                        if(this.subTreeMap.isEmpty()) tvSelMsg.setText("无设备");
                        else tvSelMsg.setText("所有");
                        tvSelMsg.setVisibility(View.VISIBLE);
                        llyLoading.setVisibility(View.GONE);
                        item.remove("isloading");
                    }
                }
            }

        });

        return convertView;
    }
}
