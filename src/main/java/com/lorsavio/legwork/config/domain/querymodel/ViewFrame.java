/*
 * Extends the shared ViewFrameBasic settings with a list view form and a model type string. Its
 * filter-list methods behave as the base ones do: they add to and return the same inherited list.
 */
package com.lorsavio.legwork.config.domain.querymodel;

import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;

import java.util.List;

public class ViewFrame extends ViewFrameBasic {
	private static final long serialVersionUID = -3703937576088078729L;

	private ListViewForm listViewForm;

	private String modelType;
	
	public ViewFrame(){
		super();
	}
	@Override
	public void addFilterForm(IFilterControls form) {
		filterForms.add(form);
	}

	@Override
	public List<IFilterControls> getFilterForms() {
		return filterForms;
	}
	public ListViewForm getListViewForm() {
		return listViewForm;
	}
	public String getModelType() {
		return modelType;
	}
	public void setListViewForm(ListViewForm listViewForm) {
		this.listViewForm = listViewForm;
	}
	public void setModelType(String modelType) {
		this.modelType = modelType;
	}
	/**
	 * Sets the inherited title, model and query-first flag directly and the model type through its
	 * setter. The filter list stays the empty list made by the base class.
	 */
	public ViewFrame(String title, String model, String modelType, boolean
            needQueryFirst){
		super();
		this.title = title;
		this.model = model;
		this.setModelType(modelType);
		this.needQueryFirst = needQueryFirst;
	}

}
