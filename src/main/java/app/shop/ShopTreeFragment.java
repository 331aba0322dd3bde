/*
 * Shows stores as leaves in an area tree. The tree's structure comes from a JSON record stored
 * under code "auth_area_tree", and each store hangs under the area node whose id equals its area
 * id. A load runs on a worker thread that rebuilds the tree under the fragment's lock, then posts
 * to the main-thread handler. A generation counter lets only the most recent load's tree reach the
 * view, while every load closes the wait dialog. The area JSON is parsed once and later loads
 * start from a clone, and a search expands the path to each area that received matching stores.
 */
package app.shop;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.core.activity.jrmd.ShopMainActivity;
import com.lorsavio.lib.view.MyDeptTreeView;
import com.lorsavio.lib.view.MyTreeView;

import app.R;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopTreeFragment extends Fragment {
	private final String TAG = "ShopTreeFragment";
	private ShopMainActivity activity;
	private MyDeptTreeView deptTreeView;
	private TreeElement rootElement;
	/**
	 * A copy taken right after the first parse; later loads start from a clone of it instead of
	 * parsing the JSON again.
	 */
	private TreeElement cachedRoot;
	private List shops = null;
	/**
	 * Maps an area id to its list of shops. parseTreeInfo fills it, and bindTreeElements empties
	 * it as each area is visited.
	 */
	private Map shopsByArea = new HashMap();
	private Handler handler = new Handler();
	private int loadGeneration = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_tree, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (ShopMainActivity)getActivity();
		
		setupViews();
	}


	private void loadShopsAsync(final String keyword, final int mode){
		activity.showWaitDialog("界面加载中...");
		// Each call takes a new number, and a result posted while a newer load exists is dropped.
		// Example: typing "a" then "ab" starts loads 1 and 2; if load 1 posts after load 2
		// started, its tree is not shown.
		final int generation = ++loadGeneration;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String sql = null;
				boolean filterElements = false;
				final TreeElement builtRoot;
				synchronized (ShopTreeFragment.this) {
				initRootElement();
				// Mode 1 filters with "%keyword%" and mode 0 loads all stores; any other mode
				// reuses the shops from the previous load.
				if(mode == 1){
					sql = "select * from t_store_info where name like ? order by name";
					shops = Database.queryList(activity, ShopInfo.class, sql, new String[] {"%"+keyword+"%"});
					filterElements = true;
				}else if(mode == 0){
					sql = "select * from t_store_info order by name";
					shops = Database.queryList(activity, ShopInfo.class, sql, null);
				}
				// parseTreeInfo is itself synchronized on this fragment, and the lock is
				// reentrant, so calling it here inside the block does not block.
				parseTreeInfo(filterElements);
				// Captured inside the lock because the next load replaces rootElement.
				builtRoot = rootElement;
				}
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						DebugLog.log(TAG, "UI:"+ builtRoot.hashCode()+","+(builtRoot.hasChild ? builtRoot.childList.get(0).toString() : "no children"));
						activity.closeWaitDialog();
						// The dialog closes for every load, but only the latest generation sets
						// the tree.
						if(generation == loadGeneration){
							deptTreeView.setData(builtRoot);
						}
					}
				});			
			}
		}).start();
	}

	private void addShopToArea(String areaid,
			ShopInfo shop) {
		List list = (List)shopsByArea.get(areaid);
		if(list == null){
			list = new ArrayList();
			shopsByArea.put(areaid, list);
		}
		list.add(shop);
	}

	private void initRootElement() {
		// A fresh root with id "0", expanded so the top-level areas are visible.
		rootElement = new TreeElement("0","root",null);
		rootElement.expanded = true;
	}

	// Attaches each area's shops as extra child elements, recursing through the area tree
	private void bindTreeElements(TreeElement element, boolean filterElements) {
		// The walk stops early once every shop has been attached and the map is empty. It also
		// stops at once when no shops matched.
		if(shopsByArea.isEmpty()){
			DebugLog.log(TAG, "ShopListMapInfo isEmpty");
			return;
		}
		// The area children are copied before shops are added, so the recursion below visits only
		// area nodes, not the new shop leaves.
		List deptTreeList = new ArrayList();
		if(element.hasChild){
			for (TreeElement treeElement : element.childList) {
				deptTreeList.add(treeElement);
			}
		}
		String areaid = element.id;
		List shopList = (List)shopsByArea.get(areaid);
		boolean hasShop = false;
		if(shopList!=null &&  shopList.size()>0){
			hasShop =true;
			Iterator it = shopList.iterator();
			while (it.hasNext()) {
				ShopInfo info = (ShopInfo) it.next();
				String shopid = info.getId();
				String shopname = info.getName();
				TreeElement treeElement = new TreeElement(shopid, shopname, areaid);
				treeElement.isExtraElement = true;
				treeElement.extraElementInfo = info;
				element.addChild(treeElement);
			}
		}
		// Removing the area's entry lets the emptiness check above end the walk once every shop is
		// placed. Shops whose area id matches no node stay in the map and are not shown.
		shopsByArea.remove(areaid);
		// In search mode, an area that received matches is expanded along with its ancestors.
		if(hasShop && filterElements){
			expandToRoot(element);
		}
		DebugLog.log(TAG, element.hashCode()+","+element);
		if(element.hasChild){
			for (Object object : deptTreeList) {
				bindTreeElements((TreeElement) object, filterElements);
			}
		}
	}

	private void expandToRoot(TreeElement element) {
		element.expanded = true;
		TreeElement parentElement = element.parent;
		// Climbs until the root or the first ancestor that is already expanded.
		if(parentElement != null && !parentElement.expanded){
			expandToRoot(parentElement);
		}
	}
	
	private void setupViews(){
		EditText searchText = (EditText)getView().findViewById(R.id.search_text);
		deptTreeView = (MyDeptTreeView)getView().findViewById(R.id.dept_tree_view);
		deptTreeView.setOnFinishListener(new MyTreeView.OnFinishListener() {
			@Override
			public void onFinish(TreeElement element) {
				// Only shop leaves open a shop; taps on area nodes are ignored here.
				if(element.isExtraElement){
					ShopInfo shop = (ShopInfo)element.extraElementInfo;
					activity.enterShopLogic(shop);
				}
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including clearing the field. An empty keyword gives "%%",
				// which matches all stores but still uses search mode with expansion.
				String keyword = s.toString().trim();
				loadShopsAsync(keyword,1);//搜索
			}
		});
		loadShopsAsync(null,0);//获取全部
	}
	
	private synchronized void parseTreeInfo(boolean filterElements){
		DebugLog.log(TAG, "parseTreeInfo");
		// Clears leftovers from a previous load before regrouping the current shops.
		shopsByArea.clear();
		Iterator iterator = shops.iterator();
		while(iterator.hasNext()){
			ShopInfo shop = (ShopInfo) iterator.next();
			addShopToArea(shop.getAreaid(),shop);
		}

		String sql = "select * from complexdatainfo where code = ?";
		List<Map<String,String>> list = Database.execQuery(activity, sql, new String[] {"auth_area_tree"});
		// With no stored area tree the root stays empty and no shops are attached.
		if(list.isEmpty()){
			return;
		}
		Map<String,String> map = list.get(0);
		String jsonstr = map.get("info");
		// The first load parses into the fresh root and then clones it into the cache. Later loads
		// discard the fresh root and use a clone of the cache instead.
		if(cachedRoot == null){
			MyTreeView.buildTreeInfo(jsonstr, rootElement, true);
			cachedRoot = rootElement.clone();
		}else{
			rootElement = cachedRoot.clone();
		}
		DebugLog.log(TAG, "parseTreeInfo:"+ cachedRoot.hashCode()+","+rootElement.hashCode());
		bindTreeElements(rootElement, filterElements);
		DebugLog.log(TAG, "parseTreeInfo:"+ rootElement.hashCode()+","+rootElement.childList.get(0).toString());
	}
}
