/*
 * Base for list-view columns that keeps an optional parameter map and a column weight. It leaves
 * getType and updateAction from IColumnControls for each subclass to supply.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import java.util.Map;

public abstract class AbstractBaseColumn implements IColumnControls {
	private static final long serialVersionUID = -8572436978604487343L;
private Map<String,String> map;  //控件参数，可为空
   private String weight; //权重，第几列
   public AbstractBaseColumn(){}
   public Map<String, String> getMap() {
	   return map;
   }
   public String getWeight() {
	   return weight;
   }
   public void setMap(Map<String, String> map) {
	   this.map = map;
   }
   public void setWeight(String weight) {
	   this.weight = weight;
   }
   /**
    * Keeps the given map reference as it is; weight stays null until setWeight is called.
    */
   public AbstractBaseColumn(Map<String, String> map) {
	   this.map = map;
   }

}
