/*
 * Plain holder for a configured list view: its rows of columns, a title, and what a row tap does.
 * A tap is governed by whether taps are allowed, the featureCode to pass on and the activity class
 * name held in action. Unlike Row it is not Serializable.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import java.util.List;

public class ListViewForm {
   private List<Row> rows;
   private boolean onClick;   //行是否可以点击
   private String featureCode;  //行点击时的信息，补充featureCode
   private boolean isAutoHeight=false; 
   private String title;
   /**
    * Holds a full activity class name, which stays in use unless setAction replaces it.
    */
   private String action="com.lorsavio.legwork.config.activity.TableViewShowActivity";   //跳转的Action
   private String configureCode;
   
   public ListViewForm(){};
   public String getAction() {
	   return action;
   }
   public String getConfigureCode() {
	   return configureCode;
   }
   public String getFeatureCode() {
	   return featureCode;
   }
   public List<Row> getRows() {
	   return rows;
   }
   public String getTitle() {
	   return title;
   }
   public boolean isAutoHeight() {
	   return isAutoHeight;
   }
   public boolean isOnClick() {
	   return onClick;
   }
   public void setAction(String action) {
	   this.action = action;
   }
   public void setAutoHeight(boolean isAutoHeight) {
	   this.isAutoHeight = isAutoHeight;
   }
   public void setConfigureCode(String configureCode) {
	   this.configureCode = configureCode;
   }
   public void setFeatureCode(String featureCode) {
	   this.featureCode = featureCode;
   }
   public void setOnClick(boolean onClick) {
	   this.onClick = onClick;
   }
   public void setRows(List<Row> rows) {
	   this.rows = rows;
   }
   public void setTitle(String title) {
	   this.title = title;
   }
   /**
    * Leaves action at its default, isAutoHeight false and configureCode null.
    */
   public ListViewForm(List<Row> rows, boolean onClick, String featureCode,
		String title) {
	   this.rows = rows;
	   this.onClick = onClick;
	   this.featureCode = featureCode;
	   this.title = title;
   }
  
}
