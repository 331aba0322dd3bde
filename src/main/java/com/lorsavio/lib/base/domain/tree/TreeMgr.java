/*
 * Two tools for trees. Static helpers work on flat lists of Node: initTreeData links nodes into
 * pairs by matching level-qualified keys, getSortedNodes flattens the roots depth-first in
 * typeLevel order while marking the top levels expanded, and filterVisibleNode picks what to show
 * by expansion or by name search. Instance methods hold one TreeElement root and compute
 * viewHeight bottom-up, redoing it after each setExpanded call.
 */
package com.lorsavio.lib.base.domain.tree;

import android.text.TextUtils;

import com.lorsavio.base.bean.IdName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class TreeMgr {
	private TreeElement root; //根节点
	/**
	 * Separator between a level and an id, so level 1 with id 12 and level 11 with id 2 give
	 * different keys.
	 */
	private static final String CHECK = "{CHECK}";

	public static final int SELECTTYPE_SINGLE = 1;
	public static final int SELECTTYPE_MULTI = 2;

    public static List<Node> filterVisibleNode(List<Node> allNodes, String searchStr) {
        List<Node> visibleNodes = new ArrayList<>();
        for (Node node : allNodes) {
            // Without search text a node shows if it is a root or its direct parent is expanded;
            // with text, any node whose name contains it, case-sensitively, shows regardless of
            // expansion.
            if (TextUtils.isEmpty(searchStr)) {
                if (node.isRoot() || node.isParentExpand()) {
                    visibleNodes.add(node);
                }
            } else {
                String nodeName = node.name;
                if (nodeName != null && nodeName.contains(searchStr)) {
                    visibleNodes.add(node);
                }
            }
        }
        return visibleNodes;
    }

    //获取根节点
    private static List<Node> getRootNodes(List<Node> allNodes) {
        List<Node> rootNodes = new ArrayList<>();
        for (Node node : allNodes) {
            // Roots are nodes with no parent link, but one with id "-1" is left out.
            if (node.isRoot() && !"-1".equals(node.id)) {
                rootNodes.add(node);
            }
        }
        return rootNodes;
    }

    public static String getSelectedIds(Map<String, IdName> selectedNodeMap) {
        if (selectedNodeMap == null || selectedNodeMap.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = selectedNodeMap.keySet();
        for (String key : keySet) {
            sb.append(key).append(",");
        }
        // Drops the trailing comma: keys a and b give "a,b", in the map's own iteration order.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    public static String getSelectedNames(Map<String, IdName> selectedNodeMap) {
        if (selectedNodeMap == null || selectedNodeMap.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        Collection<IdName> nodeNames = selectedNodeMap.values();
        for (IdName element : nodeNames) {
            sb.append(element.getName()).append(",");
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    private static void addNode(List<Node> visibleNodes, Node node, int expandLevel,
                                int currentLevel) {
        // Roots start at level 1, so expandLevel 1 expands only roots, 2 also their children, 0
        // none; deeper nodes keep their current expanded value.
        if (expandLevel >= currentLevel) { // 将expandLevel以上的节点，处于展开状态
            node.expanded = true;
        }
        visibleNodes.add(node);

        if (!node.hasChild) {
            return;
        }
        List<Node> subList = node.childList;
        // Sorts the node's own childList in place; the output is pre-order, each node right before
        // its subtree.
        sortNodesWithSameViewLevel(subList);
        for (Node childNode : subList) {
            addNode(visibleNodes, childNode, expandLevel, currentLevel + 1);
        }
    }

    public static List<Node> getSortedNodes(List<Node> allNodes, int expandLevel) {
        List<Node> visibleNodes = new ArrayList<>();
        List<Node> rootNodes = getRootNodes(allNodes);
        sortNodesWithSameViewLevel(rootNodes);

        for (Node rootNode : rootNodes) {
            addNode(visibleNodes, rootNode, expandLevel, 1);
        }
        return visibleNodes;
    }

    // 按typeLevel升序就地排序
    private static void sortNodesWithSameViewLevel(List<Node> sameLevelNodes) {
        Collections.sort(sameLevelNodes, new Comparator<Node>() {
            @Override
            public int compare(Node o1, Node o2) {
                if (o1.typeLevel > o2.typeLevel)
                    return 1;
                else if (o1.typeLevel < o2.typeLevel)
                    return -1;
                else
                    return 0;
            }
        });
    }

    /**
     * Each pair is compared once (j > i); a node whose parent key matches several nodes is added
     * to each, and its parent field keeps the last link made. An exception is printed and the loop
     * moves on.
     */
    public static void initTreeData(List<Node> allNodes) {
        for (int i = 0; i < allNodes.size(); i++) {
            try {
                Node elementOne = allNodes.get(i);
                String elementOneKey = elementOne.typeLevel + CHECK + elementOne.id;
                String elementOneParentKey = elementOne.parentTypeLevel + CHECK + elementOne.parentId;

                for (int j = i + 1; j < allNodes.size(); j++) {
                    Node elementTwo = allNodes.get(j);
                    String elementTwoKey = elementTwo.typeLevel + CHECK + elementTwo.id;
                    String elementTwoParentKey = elementTwo.parentTypeLevel + CHECK + elementTwo.parentId;
                    if (elementOneKey.equals(elementTwoParentKey)) {
                        //如果一号是二号的父节点
                        elementOne.addChild(elementTwo);
                    } else if (elementTwoKey.equals(elementOneParentKey)) {
                        //如果二号是一号的父节点
                        elementTwo.addChild(elementOne);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public TreeMgr(TreeElement root) {
		this.root = root;
		calViewHeight();
	}

	//计算每一个节点的viewHeight属性值
	public void calViewHeight()
	{
		if(root == null)
			return ;

		// The breadth-first pass pushes every element, so popping gives reverse breadth-first
		// order and each child is handled before its parent.
		Stack<TreeElement> stack = new Stack<TreeElement>();
		LinkedList<TreeElement> plist = new LinkedList<TreeElement>();
		plist.offer(root);  //先根节点加入到列表中 
		while (plist.size() > 0) 
		{
			TreeElement tempElement = plist.poll();
			//栈表示一个树层级关系, 同级的后进; 不同级的先进; 一个元素的子级; 后进
			stack.push(tempElement);
			for (int i=0; i<tempElement.childList.size(); i++) 
			{
				plist.offer(tempElement.childList.get(i)); //同级的节点按从左到右的顺序加入到列表中 
			}    
		}

		while (stack.size()>0) 
		{
			TreeElement tempElement = stack.pop(); //先pop的element 一定是某个elem的子级
			tempElement.viewHeight = 0;
			// Expanded elements sum their children's heights; leaves and collapsed elements count
			// 50. Example: an expanded root with one leaf and one collapsed child gets 50 + 50 =
			// 100.
			if(tempElement.hasChild && tempElement.expanded)
			{
				for (int i=0; i<tempElement.childList.size(); i++) 
				{
					tempElement.viewHeight = tempElement.viewHeight + tempElement.childList.get(i).viewHeight;
				}
			}
			else
			{
				tempElement.viewHeight = 50; //预估每个末端node (当前的item 模板) 高度是50
			}
		}   
	}
	
	public TreeElement getRoot()
	{
		return root;
	}

	/**
	 * Recomputes heights for the whole tree, not just the changed branch.
	 */
	public void setExpanded(TreeElement element, boolean expanded)
	{
		element.expanded = expanded;
		calViewHeight();
	}
	
	/**
	 * Does not recompute viewHeight; call calViewHeight after replacing the root.
	 */
	public void setRoot(TreeElement root) {
		this.root = root;
	}
	
}
