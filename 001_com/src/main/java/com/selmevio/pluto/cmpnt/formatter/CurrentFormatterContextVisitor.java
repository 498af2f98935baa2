/*
 * Saves and restores the CURRENT_FORMATTER_ITEM entry in the render context's extra data around
 * the rendering of one node. visit stores the previous entry in a field, then replaces it with the
 * node's identity reference when there is one. finish puts the saved entry back, or removes the
 * key if there was none. The saved entry lives in one field, so each visit must be followed by its
 * finish before this instance visits again.
 */
package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.TreeVisitor;

class CurrentFormatterContextVisitor implements TreeVisitor, TreeVisitor.Finishable {

	private static String CURRENT_FORMATTER_ITEM = "CURRENT_FORMATTER_ITEM";
	private RenderContext p_context;
	private Object m_currentFormatter;

	
	public CurrentFormatterContextVisitor (RenderContext p_context) {
		this.p_context = p_context;
	}
	
	public void visit(SelmevioTreeNode node, int index) {
		m_currentFormatter = p_context.getFromExtraData(CURRENT_FORMATTER_ITEM);
		Object nodeValue = node.getNodeValue();
		if (nodeValue instanceof ControllableNodeValue) {
			IdentityReference identityReference = ((ControllableNodeValue)nodeValue).getIdentityReference();
			// A node without an identity reference leaves the enclosing item's entry in place, and
			// finish restores that same value.
			if (identityReference != null) {
				p_context.putInExtraData(CURRENT_FORMATTER_ITEM, identityReference);
			}
		}
	}

	public void finish(SelmevioTreeNode node, int index) {
		if(m_currentFormatter==null) {
			p_context.removeFromExtraData(CURRENT_FORMATTER_ITEM);
		} else {
			p_context.putInExtraData(CURRENT_FORMATTER_ITEM, m_currentFormatter);
		}
	}
}
