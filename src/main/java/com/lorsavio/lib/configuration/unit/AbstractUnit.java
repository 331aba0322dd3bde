/*
 * Base class for a form control: it binds a component cell to its view and handles the cell's
 * value for saving, SQL building, query filters and JSON submit. Values pass through getValue and
 * setValue, so a subclass that overrides them to read or write its widget changes every path at
 * once. When the cell accepts link messages, the unit registers on EventBus in the constructor and
 * unregisters in clear or finalize. onEventMainThread receives KeyValueEvents, which setValue
 * posts for cells that send link messages. A received event either copies a linked value or
 * recomputes a sum of operate conditions.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.lib.base.domain.CommonSavedState;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.util.ConfigurationUtil;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.WorkflowHelper;
import app.util2.EventBusUtil;

import de.greenrobot.event.EventBus;

public abstract class AbstractUnit implements IUnit{
	private static final String TAG = "AbstractUnit";
	protected View view;
	protected AbstractComponentCell cell;
	protected Fragment fragment;
	protected Context context;
	protected boolean readonly;
	protected String controlKey;
	protected IContainer container;
	public final static String VALUESUFFIX = "_VALUE";

    public AbstractUnit(Context c, Fragment fragment, AbstractComponentCell container, View view)
    {
        this.context = c;
        this.fragment = fragment;
        this.cell = container;
        this.view = view;

        // Registration must be matched by clear or finalize, since the bus would otherwise keep
        // delivering events to a discarded unit.
        if (container.isCanReceiveLinkMsg())
        {
            EventBusUtil.register(this);
        }
    }

    @Override
    public boolean setMapWhenSave(Context c, Map<String, String> objMap) {
        String value = getValue();
        // Empty values are left out of the map rather than stored as empty strings.
        if(!StringUtils.isEmpty(value)) {
            objMap.put(cell.getKey(), value);
        }
        return true;
    }
    /**
     * 根据sql语句与key来获取值。
     * 在sql语句中定义   key_VALUE，来处理。
     */
    public static String replaceSqlValue(String sql, String key, String fromValue) {
        // Replaces every occurrence of key followed by "_VALUE" in the SQL. For example, with sql
        // "name = 'KEY_VALUE'", key "KEY" and value "O'Neil", the result is "name = 'O''Neil'". A
        // null value is treated as "".
        String realValue = fromValue;
        if(realValue == null) {
            DebugLog.log("querycell", "new value is null. " + sql + ";         key = " + key);
            realValue = "";
        }
        // 转义单引号，避免值破坏SQL字符串
        return sql.replace(key + VALUESUFFIX, realValue.replace("'", "''"));
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder sqlKeyBuilder, StringBuilder sqlValueBuilder) {
        String syncKey = cell.getSyncKey();
        // The sync key, if set, names the column instead of the cell key; each column and each
        // value is followed by a comma so that later units can keep appending.
        sqlKeyBuilder.append((TextUtils.isEmpty(syncKey) ? cell.getKey() : syncKey) + ",");
        String value = getValue();
        // 转义单引号，避免值破坏SQL字符串
        sqlValueBuilder.append(value == null ? "NULL," : "'" + value.replace("'", "''") + "',");
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder updateSqlBuilder, List<Object> argsList) {
        String syncKey = cell.getSyncKey();
        updateSqlBuilder.append((TextUtils.isEmpty(syncKey) ? cell.getKey() : syncKey) + " = ?,");
        // The value is passed as a bound argument, so it is added to argsList in the same order as
        // its placeholder.
        argsList.add(getValue());
    }

    /**
	 * 是否将该值提交给服务器
	 */
	public boolean canSubmit() {
		if(cell != null) {
			return cell.isCanSubmit();
		} else {
			return false;
		}
	}

	@Override
	public void clear() {
		// Mirrors the condition used in the constructor, so only a unit that registered is
		// unregistered.
		if (cell.isCanReceiveLinkMsg())
        {
            EventBusUtil.unRegister(this);
        }
	}

	@Override
	protected void finalize() throws Throwable {
	    if (cell.isCanReceiveLinkMsg())
        {
            EventBusUtil.unRegister(this);
        }
		super.finalize();
    }

	public AbstractComponentCell getCell() {
		return cell;
	}
	
	public IContainer getContainer() {
		return container;
	}

    public String getControlKey() {
        return controlKey;
    }

    @Override
	public String getValue() {
		return cell.getValue();
	}

	public View getView() {
		return view;
	}

	@Override
	public String handleQuerySql(String sql) {
		return replaceSqlValue(sql, cell.getSqlKey(), getValue());
	}

	@Override
	public boolean isEmptyValue() {
		return StringUtils.isEmpty(getValue());
	}

	@Override
	public boolean isReadonly() {
		return readonly;
	}

	@Override
	public boolean isStop(Context context) {
		// Only cells marked must-submit can block: an empty value shows the remark plus "信息不能为空",
		// moves focus to the view and returns true.
		if(cell.isMustSubmit()) {
			boolean empty = isEmptyValue();
			if(empty) {
				String remark = cell.getRemark();
				if(StringUtils.isEmpty(remark)) {
					remark = "";
				}
				CommonTools.alert(context, remark + "信息不能为空", 2);
				view.requestFocus();
			}
			return empty;
		} else {
			return false;
		}
	}

	/**
	 * EventBus calls this method on the main thread for every posted KeyValueEvent, including
	 * events this unit posts itself through setValue.
	 */
	public void onEventMainThread(KeyValueEvent keyValueEvent) {
	    DebugLog.log(TAG, "onEventMainThread start.  key =" + keyValueEvent.getKey());
	    if (cell.isCanReceiveLinkMsg())
        {
            String key = keyValueEvent.getKey();
            String value = keyValueEvent.getValue();
            if (key == null)
            {
                key = "";
            }

            // 先处理联动关系
            if (key.equals(cell.getLinkKey()))
            {
                setValue(context, value);
            }

            List<OperateCondition> operateList = cell.getOperateList();

            // 计算带计算关系的
            boolean hasEventFlag = false;

            // The sum is recomputed only if the key feeds at least one operate condition as its
            // first or second operand.
            for (OperateCondition cond : operateList)
            {
                if (key.equals(cond.getNumFirstKey()) || key.equals(cond.getNumSecondKey()))
                {
                    hasEventFlag = true;
                    break;
                }
            }

            if (hasEventFlag)
            {
                // 将前面计算部分的值进行设置
                double curr = 0;

                try
                {
                    // A value that is not numeric, or is null, leaves curr at 0, so that operand
                    // counts as zero.
                    curr = Double.parseDouble(value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                Double sum = 0d;

                // The incoming number is stored in every condition that uses this key, and the sum
                // is taken over all conditions, each using whatever operand values it holds so
                // far. For example, if the conditions evaluate to 3.5 and 1.25, the sum is 4.75
                // and the cell is set to the result of formatting it to 2 decimals.
                for (OperateCondition cond : operateList)
                {
                    if (key.equals(cond.getNumFirstKey()))
                    {
                        cond.setNumFirstValue(curr);
                    }

                    if (key.equals(cond.getNumSecondKey()))
                    {
                        cond.setNumSecondValue(curr);
                    }

                    double culvalue = ConfigurationUtil.culValue(cond);
                    sum += culvalue;
                }
                // 统计最终值
                if (sum >= 0)
                {
                    value = StringUtils.decimalFormat(sum, 2);
                    setValue(context, value);
                }
            }
        }
    }

    @Override
    public void reSetData() {
        cell.setValue("");
    }

    public void setCell(AbstractComponentCell cell)
    {
        this.cell = cell;
    }
	
	public void setContainer(IContainer container) {
		this.container = container;
	}

    public void setControlKey(String controlKey)
    {
        this.controlKey = controlKey;
    }

    /**
	 * 处理查询条件，如果不是过滤条件控件,就不用管。
	 * @return 用来检测输入的值是否有误。有误的话，返回false。
	 */
	@Override
	public boolean setJsonWhenQuery(Context c, JSONArray list) {
		// Only query-field cells add filter conditions; any other cell returns true and adds
		// nothing.
		if(cell.getFieldType() != AbstractComponentCell.type_query_field) {//不是过滤条件控件，不处理。
			return true;
		}
		try {
			List<FilterCondition> conditionList = cell.getConditionList();
			for(FilterCondition condition:conditionList) {
				if(condition == null) {//当Condition为空时，就返回。
					return true;
				}

				// The unit's own value takes precedence, and the condition's configured value is
				// the fallback when the unit's value is empty.
				String value = getValue();
				if(TextUtils.isEmpty(value)) {
					value = condition.getValue();
				}

				if(StringUtils.isEmpty(value)) {
					// An empty value stops the query only when isStop reports a required field;
					// otherwise the condition is skipped below.
					if(isStop(c)) {
						return false;
					}
				}

				String name = condition.getName();
				// A condition without a name shows an alert but does not stop the query; the loop
				// moves on to the next condition.
				if(StringUtils.isEmpty(name)) {
					CommonTools.alert(c, "QueryCell condition 没有正确配置", 2);
					continue;
				}

				if(StringUtils.isEmpty(value)) {	//如果value为空，就不加。
					continue;
				}

				FilterOperation op = condition.getOperation();

				JSONObject json = new JSONObject();
				json.put("name", name);
				json.put("operation", op);
				json.put("value", value);
				list.put(json);
			}

			// Reaching the end means every condition was either added or skipped without error.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.alert(c, "执行查询操作出现异常，请联系管理员!", 2);
		}
		return false;
	}

	@Override
    public boolean setJsonWhenSubmit(Context c, JSONObject mainJson, String mainBodyName, JSONObject mainBodyJson,
            JSONObject subBodyJson, JSONObject routeJson, JSONObject gpsJson, JSONObject clearCellJson,
            JSONObject densityJson, JSONArray itemsArray) throws JSONException {

        // The submit type chooses the target object: 1 goes to the main body (or main JSON when
        // there is no body name), 2 to route, 3 to GPS, 5 to the items array, and 0 to the sub
        // body (or main JSON when there is no body name). Any other type writes nothing.
        int type = cell.getSubmitType();
        final String key = cell.getKey();
        final String value = getValue();

        // Empty values are never submitted, whatever the submit type.
        if (StringUtils.isEmpty(value)) {
            return true;
        }

        if (type == 1) {
            if (mainBodyName == null) {
                mainJson.put(key, value);
            } else {
                mainBodyJson.put(key, value);
            }
        } else if (type == 2) {
            routeJson.put(key, value);
        } else if (type == 3) {
            gpsJson.put(key, value);
        } else if (type == 5) {
            WorkflowHelper.initItemsJsonArray(itemsArray, key, value);
            return true;
        } else if (type == 0) {
            if (mainBodyName == null) {
                mainJson.put(key, value);
            } else {
                subBodyJson.put(key, value);
            }
        }
        return true;
    }
    @Override
    public boolean afterSubmitAction(Context c, String errMsg) {
        return false;
    }

    @Override
    public void saveInstanceState(CommonSavedState cs) {

    }

    @Override
    public void restoreInstanceState(CommonSavedState cs) {

    }

    /**
     * Does the same work as AbstractUnit.setValue, but subclass overrides of setValue are not
     * called here, so a subclass widget is not updated through this method.
     */
    public void setNomalValue(Context c, String value) {
        if (cell.isCanSendLinkMsg())
        {
            KeyValueEvent event = new KeyValueEvent(cell.getKey(), value);
            EventBus.getDefault().post(event);
        }
        cell.setValue(value);
    }

    @Override
	public void setReadonly(boolean readonly)
	{
		this.readonly = readonly;
	}

	@Override
	public void setValue(Context c, String value) {
	    // The event is posted before the cell value changes; receivers get the new value from the
	    // event itself.
	    if (cell.isCanSendLinkMsg())
        {
            KeyValueEvent event = new KeyValueEvent(cell.getKey(), value);
            EventBus.getDefault().post(event);
        }
        cell.setValue(value);
    }

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public void setValue(Context c, String value, String value_ext) {
		// The extra value is dropped; only value reaches the single-value setter.
		setValue(c, value);
	}
}
