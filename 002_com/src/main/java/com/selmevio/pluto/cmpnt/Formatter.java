/*
 * Deprecated holder contract for a root tree node, a flat list of tree nodes and paging state,
 * each with a getter and a setter.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.util.PagingState;
import com.selmevio.tree.SelmevioTreeNode;

import java.util.List;

@Deprecated
public interface Formatter {

	public void setRoot(SelmevioTreeNode root);

	public SelmevioTreeNode getRoot();

	public List<SelmevioTreeNode> getTree();

	public void setTree(List<SelmevioTreeNode> tree);

	public PagingState getPageState();

	public void setPageState(PagingState pageState);

}
