/*
 * One list-view row: an ordered list of columns that the row hands out live, so callers can also
 * add to it directly.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Row implements Serializable {
	private static final long serialVersionUID = 8906511197832439850L;
	private List<IColumnControls> columns=new ArrayList<IColumnControls>();
    public Row(){}
   public void addColumns(IColumnControls column){
	   this.columns.add(column);
   }
   public List<IColumnControls> getColumns() {
	   return columns;
   }
   /**
    * Adopts the given list itself; passing null here makes a later addColumns throw.
    */
   public Row(List<IColumnControls> columns) {
	   this.columns = columns;
   }
}
