/*
 * Builds a single-choice button whose options come from a SQL query, which a condition-based
 * selection activity receives. On each click the unit allows, the handler puts the cell and its
 * display settings into the intent and gathers add-screen values from the module view. It then
 * builds the query from the model or from the configured SQL with linked values substituted,
 * applies hidden link data, and starts the activity keyed by the cell id. The fragment is
 * preferred when present; otherwise the unit's container supplies this data.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSqlViewCell;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectWithSqlViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

/**
 * @describe 基于Sql的单选表单创建器
 */
public class SelectWithSqlViewCreator implements ICreateCell {
	@Override
	public AbstractUnit createCell(final Context context,final BasicFragment  fragment,final AbstractComponentCell abstractComponentCell) {
		final SelectWithSqlViewCell cell = (SelectWithSqlViewCell) abstractComponentCell;
		//创建单选视图
		LayoutInflater inflater = LayoutInflater.from(context);
		final Button singleSelectViewButton = (Button) inflater.inflate(LayoutIds.selectButton, null);
		LayoutParamsUtil.initLayoutParams(abstractComponentCell,singleSelectViewButton);
		if (!StringUtils.isEmpty(cell.getValue()) && !abstractComponentCell.getValue().equals("%%")) {
			singleSelectViewButton.setText(cell.getValue());
		} else {
			singleSelectViewButton.setText("点击选择");
		}
		final SelectWithSqlViewUnit unit = new SelectWithSqlViewUnit(context, fragment, cell, singleSelectViewButton);

		singleSelectViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (unit.isReadonly())
					return;
				Intent intent = new Intent(context, InfoSelectWithConditionActivity.class);
				DataInfo dataInfo=new DataInfo();
				dataInfo.setObjectInfo(cell);	//存储单元对象，用以页面间获取;
				intent.putExtra("data",dataInfo);
				intent.putExtra("idKey", cell.getIdKey());
				intent.putExtra("nameKey", cell.getNameKey());
				intent.putExtra("infoname", cell.getCaption());
				intent.putExtra("errorMsg", cell.getErrorMsg());
				intent.putExtra("isBtnShow", cell.isBtnShow());
				intent.putExtra("EXTRAKEY_ADDFEATURECODE",cell.getAddFeatureCode());

				//存入新增界面需要传递的key值组成的DataInfo
				List<String> addDataKeys=cell.getAddDataKeys();
				// A null key list skips this extra entirely. A non-null list with no reachable
				// module view still sends a DataInfo, just without a map set on it.
				if(addDataKeys!=null){
					DataInfo addFordDataKeyNames=new DataInfo(); //需要填入新增界面的值
					ModuleView moduleView =null;
					if (fragment != null) {
						// A non-null fragment is cast to TableFragment here, so on this path any
						// fragment passed in must be a table fragment.
						moduleView=((TableFragment) fragment).getModuleView();
					} else if (unit.getContainer() != null)
						moduleView=unit.getContainer().getModuleView();
					if(moduleView!=null){
						Map<String,String> valueMap=moduleView.getMapData(addDataKeys);  //获取填入新增界面待传递的值
						addFordDataKeyNames.setMap(valueMap);
					}
					intent.putExtra( "EXTRAKEY_ADDDATAKEY",addFordDataKeyNames);
				}

				//存入搜索界面返回的key值组成的DataInfo
				List<String> selectKeyList=cell.getSelectKeyList();
				if(selectKeyList!=null&&!selectKeyList.isEmpty()){
					DataInfo selectKeyDataInfo=new DataInfo();
					selectKeyDataInfo.setList(selectKeyList);
					intent.putExtra("dataInfo",selectKeyDataInfo);
				}

				String sql = cell.getSql();
				// With no configured SQL, a default query over the model is built and link
				// substitution is skipped. For example, model customer gives "select * from
				// customer where 1 = 1 order by name".
				if (sql == null) {
					sql = "select * from " + cell.getModel() + " where 1 = 1 order by name";
				} else {
					sql=replaceSqlValue(fragment,sql,unit);
				}

				//用接收到的联动数据替换Sql中的值
				if(cell.isCanReceiveLinkMsg()){
					// Hidden link data is applied after the base query exists, and only for
					// transfer keys with a non-empty value, so a key with an empty link value
					// stays unreplaced in the SQL.
					Map<String,String> valueMap = null;
					if (fragment != null)
						valueMap = fragment.getHiddenLinkData();
					else if (unit.getContainer() != null)
						valueMap = unit.getContainer().getHiddenLinkData();
					if(valueMap != null){
						List<String> transferKeys=cell.getTransferKeyList();
						for(String transferKey : transferKeys){
							String value = valueMap.get(transferKey);
							if(!TextUtils.isEmpty(value)){
								sql = AbstractUnit.replaceSqlValue(sql,transferKey,value);
							}
						}
					}
				}

				intent.putExtra("sql", sql);
				int requestCode=Integer.parseInt(cell.getId());
				((Activity) context).startActivityForResult(intent, requestCode);
			}
		});
		// This must come after setOnClickListener, because attaching a listener makes an Android
		// view clickable again.
		singleSelectViewButton.setClickable(cell.isCanClickable());
		return unit;
	}

	//用联动值替换Sql中的Key
	private String replaceSqlValue(BasicFragment fragment, String sql,SelectWithSqlViewUnit unit) {
		// Link values already held by the unit win. Only when it has none is a new map filled from
		// the whole module view, taken from a TableFragment if given or else from the container.
		Map<String, String> map = unit.getLinkValueMap();
		if (map == null || map.isEmpty()) {
			if(fragment instanceof  TableFragment){
				map=new HashMap<>();
				((TableFragment) fragment).getModuleView().getMapData(map);
			} else if (unit.getContainer() != null){
				map=new HashMap<>();
				unit.getContainer().getModuleView().getMapData(map);
			}
		}
		if(map!=null){  //逐个替换联动key对应的值
			for(String key:map.keySet()){
				String value= map.get(key);
				// Empty values and the placeholder text both become "%" before substitution; for
				// example, an entry area=点击选择 replaces key area with "%".
				if(StringUtils.isEmpty(value)||"点击选择".equals(value))
					value="%";
				sql=AbstractUnit.replaceSqlValue(sql,key,value);
			}
		}
		return sql;
	}
}
