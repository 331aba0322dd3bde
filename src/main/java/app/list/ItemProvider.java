/*
 * Indexed item source: fetch by position, count items, find an item's position.
 */
package app.list;

public interface ItemProvider {

	/**
	 * 根据索引获取一条数据
	 */
	Object getItem(int index);
	
	/**
	 * 获取数据条数
	 */
	int getItemsCount();
	
	/**
	 * 获取数据的索引值
	 */
	int indexOf(Object data);
}
