/*
 * Builds a tab strip as a RadioGroup of RadioOptionButtons, one for each TabItemViewInfo in a
 * TabGroupViewCell. Checking a button copies the requested keys from the host's table view data
 * into that tab's info. It then builds a fragment with ConfigFragmentCreator and swaps it into the
 * tab content frame. setData remembers the tab marked default, and showDefaultFragment shows it.
 * The context is cast both to TableViewBasicActivity, for cell data, and to BaseStatusActivity,
 * for the fragment manager, so the host must be both.
 */
package com.lorsavio.lib.config.view;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.util.DebugLog;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabGroupViewCell;
import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabItemViewInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.config.activity.TableViewBasicActivity;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.view.RadioOptionButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyTabGroupModelView extends LinearLayout
{

    private static final String TAG = "MyTabGroupModelView";
    private Context context;
    private Fragment currentShowFragment;
    private TabItemViewInfo currentShowFragmentInfo;
    /**
     * Static, so it is shared by every instance and never reset; each new button takes the next
     * value, which keeps radio ids distinct across all tab groups created in the process.
     */
    private static int id = 1;
    private RadioGroup tabItemView;
    private TabGroupViewCell cell;

    public MyTabGroupModelView(Context context)
    {
        super(context);
        this.context=context;
        init();
    }

    public MyTabGroupModelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
        init();
    }

    /**
     * Copies only the entries of the host table's cell data whose keys appear in deliverKeys; keys
     * missing from the data are absent from the result. For example, keys ["id","name"] and data
     * {"id":"7","code":"x"} give {"id":"7"}. Null cell data gives an empty map.
     */
    private Map<String,String> getDeliverValueMap(List<String> deliverKeys)
    {
        Map<String,String> deliverValues=new HashMap<>();
        Map<String,String> allCellInfo=((TableViewBasicActivity)context).getmTableView().getAllCellInfo();
        if(allCellInfo!=null)
        {
            Iterator<String> keyIte = allCellInfo.keySet().iterator();
            while(keyIte.hasNext()){
                String key = keyIte.next();
                if(deliverKeys.contains(key))
                {
                    deliverValues.put(key,allCellInfo.get(key));
                }
            }
        }
        return deliverValues;
    }

    private void init()
    {
        LayoutInflater.from(context).inflate(LayoutIds.tab_group_model_view, this);
        tabItemView=(RadioGroup) this.findViewById(ViewIds.tab_item_group);
    }
    
    /**
     * Uses replace, so any fragment already in the content frame is removed; a null fragment is
     * only logged, and any exception from the transaction is printed and swallowed.
     */
    private void turnTab(Fragment curFragment)
    {
        try
        {
            if (curFragment == null)
            {
                if (DebugLog.debugEnabled)
                {
                    DebugLog.log(TAG, "turnTab：传入fragment为空。");
                }
                return;
            }
            FragmentTransaction transaction = ((BaseStatusActivity) context).getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(ViewIds.tab_content_frame, curFragment);
            transaction.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when setData found no default tab. Deliver values are read at call time, so
     * this should be called once the host table holds its data.
     */
    public void showDefaultFragment() {
        if(currentShowFragmentInfo ==null ){
            return;
        }
        currentShowFragmentInfo.setDeliverValueMap(getDeliverValueMap(currentShowFragmentInfo.getDeliverKeyList()));
        currentShowFragment= ConfigFragmentCreator.getFragment(context,
                currentShowFragmentInfo);
        turnTab(currentShowFragment);
    }

    /**
     * Appends buttons to the group; calling it again adds a second set. If several items are
     * marked default, the last one becomes the default tab.
     */
    public void setData(TabGroupViewCell cell)
    {
        this.cell=cell;
        for(TabItemViewInfo info:cell.getItemList())
        {
            String title=info.getValue();
            boolean isDefault=info.isDefault();
            RadioOptionButton radio=new RadioOptionButton(context);
            radio.setId(id);
            id=id+1;
            radio.setData(isDefault,title);
            final TabItemViewInfo finalInfo=info;
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Reacts only when a button becomes checked; the uncheck event of the previous
                    // tab is ignored, so each tab switch builds one new fragment.
                    if(isChecked)
                    {
                        try
                        {
                            // Deliver values are recomputed on every switch, so a tab sees the
                            // table's current cell data rather than the data present when the tabs
                            // were built.
                            finalInfo.setDeliverValueMap(getDeliverValueMap(finalInfo.getDeliverKeyList()));
                            currentShowFragment= ConfigFragmentCreator.getFragment(context,
                                    finalInfo);
                            turnTab(currentShowFragment);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            android.widget.RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
            tabItemView.addView(radio,layoutParams);
            if(isDefault)
            {
                currentShowFragmentInfo=info;
            }
        }
    }

    public Fragment getCurrentShowFragment()
    {
        return currentShowFragment;
    }
}
