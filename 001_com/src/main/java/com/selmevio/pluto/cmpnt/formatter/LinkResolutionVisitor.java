package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.TreeVisitor;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

/**
 * When formatting content links, stores the identity reference of the first link
 * in the render context for use in link resolution, and removes the link
 * resolution attributes again once the tree is finished.
 */
class LinkResolutionVisitor implements TreeVisitor, TreeVisitor.Finishable {
    
    /**
     * finish clears the link attributes only when this visitor stored the link source, so a source
     * set earlier by a caller is left in place.
     */
    private boolean m_linkSet;
    private RenderContext m_renderContext;

    public LinkResolutionVisitor(RenderContext renderContext) { 
        m_renderContext = renderContext;
    }
    
    public void visit(SelmevioTreeNode node, int key) {

        Object nodeValue = node.getNodeValue();
        if (nodeValue instanceof ControllableNodeValue) {
        
            IdentityReference ir = ((ControllableNodeValue)nodeValue).getIdentityReference();
            // Every controllable node must carry a non-null identity reference, because
            // getTypeClass is called on it unguarded.
            if (ir.getTypeClass().equals(ContentLink.class)) {
            
                // Only set it if no link source is in extra data yet
                if (m_renderContext.getFromExtraData("LINK_RESOLUTION_CLINK_SOURCE") == null) {
                
                    // Only the first ContentLink found is stored. Later links are ignored while
                    // the source is set.
                    m_linkSet = true;
                    m_renderContext.putInExtraData("LINK_RESOLUTION_CLINK_SOURCE", ir);
                    
                    if (Trace.doTrace(LinkResolutionVisitor.class, Level.FINER)) {
                        Trace.log(LinkResolutionVisitor.class.getName(), Level.FINER, 
                                    "Stored in extra data LINK_RESOLUTION_CLINK_SOURCE");
                    }              
                }
            }
        }
    }

    /**
     * Removes both LINK_RESOLUTION_CLINK_SOURCE and LINK_RESOLUTION_SOURCE once the tree is done,
     * but only if this visitor set the source.
     */
    public void finish(SelmevioTreeNode node, int key) {
        // Post processing - when that last node is done, reset these attributes in the render context
        
        if (m_linkSet) {
            m_renderContext.removeFromExtraData("LINK_RESOLUTION_CLINK_SOURCE");
            m_renderContext.removeFromExtraData("LINK_RESOLUTION_SOURCE");
            
            if (Trace.doTrace(LinkResolutionVisitor.class, Level.FINER)) {
                Trace.log(LinkResolutionVisitor.class.getName(), Level.FINER, 
                            "Removed attributes from extra data LINK_RESOLUTION_CLINK_SOURCE and LINK_RESOLUTION_SOURCE");
            }    
        }
    }

}
