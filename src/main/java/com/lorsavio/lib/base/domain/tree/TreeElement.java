/*
 * Tree element that stores its own layout data: addChild links parent and child and sets the
 * child's viewLevel to one more than the parent's, and TreeMgr fills viewHeight from the children.
 * Elements built from a name alone take their ids from a static counter shared by every instance.
 * Equality, hashing and deep cloning follow the same rules as Node, except that a failed clone
 * throws IllegalStateException instead of returning null.
 */
package com.lorsavio.lib.base.domain.tree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeElement implements Serializable {
	private static final long serialVersionUID = -8889419038506779644L;
	public String id; //本节点显示的id
	/**
	 * Incremented once per name-only construction, giving ids "0", "1", "2" and so on; these are
	 * not checked against ids passed to the other constructors, so they can coincide.
	 */
	private static int rawId = 0;
	public String parentId; //本节点指向上级节点的指针
	public TreeElement parent; //父节点
	public List<TreeElement> childList; //本节点包含的子节点列表
	public String name; //节点名称
	public boolean hasChild; //本节点是否有子节点
	public int viewLevel; //本节点是顶级节点还是第N层分支节点
	public boolean expanded; //本节点是否展开
	public boolean canSelected = true;
	public boolean selected;
	public boolean useSelectStatus = true;
	public boolean isExtraElement = false;
	public int viewHeight; //当前节点的所占的布局高度(以孩子的个数为依据递归计算)
	public Object viewHolder; //视图控制对象
	public Object extraElementInfo; //附加节点中的附加信息

	public TreeElement(String id, String name) {
		this.id = id;
		this.name = name;
		this.childList = new ArrayList<TreeElement>();
		this.viewLevel = 0;
	}

	public TreeElement(String id, String name, String parentId) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.childList = new ArrayList<TreeElement>();
		this.viewLevel = 0;
	}

	public TreeElement(String name) {
		this.id = String.valueOf(rawId);
		rawId ++;
		this.name = name;
		this.childList = new ArrayList<TreeElement>();
		this.viewLevel = 0;
	}

	public void addChild(TreeElement child) {
		this.childList.add(child);
		child.parentId = this.id;
		child.parent = this;
		this.hasChild = true;
		// viewLevel is set only when attaching; if this element is later attached to a new parent,
		// the levels already given to its children are not updated.
		child.viewLevel = this.viewLevel + 1;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		TreeElement other = (TreeElement) obj;
		if (this.id == null) {
			if (other.id != null)
				return false;
		} else if (!this.id.equals(other.id))
			return false;

		if (this.parentId == null) {
			if (other.parentId != null)
				return false;
		} else if (!this.parentId.equals(other.parentId))
			return false;

		return true;

	}

	
	public int hashCode() {
		int i = 31 * (31 + (this.id == null ? 0 : this.id.hashCode()));
		if (this.parentId == null) {
			i += 0;
		} else {
			i += this.parentId.hashCode();
		}
		return i;
	}

	
	public String toString() {
		return this.id + "," + this.name + "," + parentId + ", hasChild:" + this.hasChild
               + ",cldSize:" + this.childList.size()
				+ ",h:"+viewHeight + ",l:"+viewLevel
				+ ",expd:"+expanded;
	}

	@Override
	public TreeElement clone() {
		TreeElement ret = null;
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();  //申明一个byte[]输出流
			ObjectOutputStream oo = new ObjectOutputStream(bo);   //申明一个对象输出流

			oo.writeObject(this);  				//把当前对象写入对象输出流中
			ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());   //把对象输出流转换成对象输入流，使他成为一个对象输入流
			ObjectInputStream oi = new ObjectInputStream(bi);  //申明一个对象输入流
			ret = (TreeElement) oi.readObject();  				//把对象输入流中的数据转换成Object对象
			bo.close();
			oo.close();
			bi.close();
			oi.close();
		} catch (Exception e) {
			throw new IllegalStateException("TreeElement could not be cloned", e);
		}
		return ret;
	}
}
