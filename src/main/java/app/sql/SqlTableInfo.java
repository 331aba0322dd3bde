/*
 * Holds the parts of a table insert: the table name, the insert SQL, the property and column names
 * and the value array. It only stores and returns them; nothing here builds or checks them.
 */
package app.sql;

import java.util.ArrayList;
import java.util.List;

public class SqlTableInfo 
{
	/**数据表名*/
	private String tabName; 
	
	/**插入SQL*/
	private String insertSql; 
	
	/**属性列表*/
	private List<String> propFieldNames = new ArrayList<String>();
	
	/**数据库表字段列表*/
	private List<?> tableFieldNames; 
	
	/**插入数据列表*/
	private Object [] valueArray; 
	
	public String getInsertSql() {
		return insertSql;
	}

	public List<String> getPropFieldNames() {
		return propFieldNames;
	}

	public String getTabName() {
		return tabName;
	}

	/**
	 * The field is declared with a wildcard, so this is an unchecked cast. Its setter accepts only
	 * a List<String>.
	 */
	public List<String> getTableFieldNames() {
		return (List<String>) tableFieldNames;
	}

	public Object[] getValueArray() {
		return valueArray;
	}

	public void setInsertSql(String insertSql) {
		this.insertSql = insertSql;
	}

	public void setPropFieldNames(List<String> propFieldNames) {
		this.propFieldNames = propFieldNames;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public void setTableFieldNames(List<String> tableFieldNames) {
		this.tableFieldNames = tableFieldNames;
	}

	public void setValueArray(Object[] valueArray) {
		this.valueArray = valueArray;
	}


	 
}
