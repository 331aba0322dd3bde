/*
 * Tree node for a list-style view: addChild keeps the parent pointer, parentId and hasChild in
 * step, and display depth and visibility come from the parent chain rather than being stored.
 * Collapsing a node also collapses its whole subtree. Equality and hashing use only id and
 * parentId, so the same id under two parents gives two distinct nodes. clone makes a deep copy
 * through a serialization round trip.
 */
package com.lorsavio.lib.base.domain.tree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Node implements Serializable {
    private static final long serialVersionUID = 5154329102346200411L;
    public String id; //本节点显示的id
    public String parentId; //本节点指向上级节点的指针
    public Node parent; //父节点
    public List<Node> childList; //本节点包含的子节点列表
    public String name; //节点名称
    public boolean hasChild; //本节点是否有子节点
    public boolean expanded; //本节点是否展开
    public boolean canSelected = true;
    public boolean selected;
    public boolean useSelectStatus = true;
    public int typeIconRes; //当前节点的图标--资源id
    public int defaultTypeIconRes; //没有子节点时， 默认图标--资源id
    public String typeIconPath; //当前节点的图标--url
    public Object obj; //节点绑定对象
    /**
     * TreeMgr sorts siblings by typeLevel and links a child to a parent by matching
     * parentTypeLevel and parentId against the parent's typeLevel and id.
     */
    public int typeLevel;
    public int parentTypeLevel;

    public Node(String id, String name) {
        this.id = id;
        this.name = name;
        this.childList = new ArrayList<Node>();
    }

    public Node(String id, String name, String parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.childList = new ArrayList<Node>();
    }

    public Node(int id, int parentId, String name) {
        this.id = String.valueOf(id);
        this.parentId = String.valueOf(parentId);
        this.name = name;
        this.childList = new ArrayList<Node>();
    }

    /**
     * No duplicate check and no removal from a previous parent: the child's parent and parentId
     * are simply overwritten with this node.
     */
    public void addChild(Node child) {
        this.childList.add(child);
        child.parentId = this.id;
        child.parent = this;
        this.hasChild = true;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (this.getClass() != obj.getClass())
            return false;
        Node other = (Node) obj;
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

    /**
     * Depth found by walking parent links: a root gives 0, its child 1, a grandchild 2.
     */
    public int getViewLevel() {
        int viewLevel = 0;
        if (parent == null) {
            viewLevel = 0;
        } else {
            viewLevel = parent.getViewLevel() + 1;
        }
        return viewLevel;
    }


    /**
     * Computes 31 * (31 + hash(id)) + hash(parentId), with null hashing as 0, matching the two
     * fields equals compares; int arithmetic wraps on overflow.
     */
    public int hashCode() {
        int i = 31 * (31 + (this.id == null ? 0 : this.id.hashCode()));
        if (this.parentId == null) {
            i += 0;
        } else {
            i += this.parentId.hashCode();
        }
        return i;
    }


    /**
     * Only the direct parent is checked, so a node under an expanded parent whose grandparent is
     * collapsed still returns true.
     */
    public boolean isParentExpand() {
        if (parent == null) {
            return false;
        }
        return parent.expanded;
    }

    public boolean isRoot() {
        boolean bool = true;
        if (this.parent != null)
            bool = false;
        return bool;
    }

    /**
     * Expanding changes only this node, so its children reappear with the state they had.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
        // 展开不对处理
        // 收缩，递归孩子
        if (!expand && this.hasChild) {
            for (Node childNode : childList) {
                childNode.setExpand(false);
            }
        }
    }


    public String toString() {
        return this.name + "-" + this.id + "-" + this.parentId + "-"
                + (this.expanded ? "expanded" : "not expanded") + "-"
                + (this.hasChild ? "has child" : "has no child");
    }

    @Override
    public Node clone() {
        Node ret = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();  //申明一个byte[]输出流
            ObjectOutputStream oo = new ObjectOutputStream(bo);   //申明一个对象输出流

            oo.writeObject(this);  				//把当前对象写入对象输出流中
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());   //把对象输出流转换成对象输入流，使他成为一个对象输入流
            ObjectInputStream oi = new ObjectInputStream(bi);  //申明一个对象输入流
            ret = (Node) oi.readObject();  				//把对象输入流中的数据转换成Object对象
            bo.close();
            oo.close();
            bi.close();
            oi.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
