package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A table row with two columns: Layout Name and Component Name. 
 * Layout Name is the name of the Layout (e.g., Layout1) being referenced by the
 * component.  Component Name is the name of the component that uses the Layout.
 */
public class AlternateDesignCmpntReference 
    extends AbstractControllableReference {

    private static final long serialVersionUID = 1L;

    /** List of valid classes that can be set as replacement alternate design cmpnt */
    private static final Class[] s_validClasses = { Cmpnt.class };
    
    /**
     * Regex character class matching a single "[" or "]". "Layout1[2]" splits into {"Layout1",
     * "2"}, and a name without brackets stays whole.
     */
    private static final String INDEX_BRACKETS = "[\\]\\[]"; // either a "[" or "]"
    
    
    
    /**
     * Constructs the reference from the given lineage.
     */
    public AlternateDesignCmpntReference(ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException {   
        // This label triggers the special case in getDisplayName, which needs two parms with a
        // resource key first.
        super(lineage, "LABEL_DESIGN_SECTION_2");
        // Runs before the summary and the controllable node index are read from the lineage below.
        lineage.extendPathToTop(); // Extend the node path up to the top of the hierarchy.
        
        ObjectSummary refererSummary = lineage.getRefererSummary();
        
        // The summary set by the superclass is kept when the extended lineage yields none.
        if (refererSummary != null) {
            setRefererSummary(refererSummary);
        }
        // The component node sits two levels above the controllable node
        setDisplayNameParms(lineage, lineage.getControllableNodeIndex() - 2);
    }
    
    
    /**
     * Sets the parms that will appear in the reference label on the UI.
     */
    private void setDisplayNameParms(ReferenceLineage lineage, int cmpntControllableND) {
        String nodeName = lineage.getNode(cmpntControllableND).getName();
        String data[] = nodeName.split( INDEX_BRACKETS );
        // Only the part before the first bracket is used as the layout name.
        String layoutName = data[0];
        String text = AbstractIndirectReference.getLayoutNameKey(layoutName);
                
        // Order matters: the layout key goes first because getDisplayName looks up args[0] as a
        // resource key, and the referer name goes second.
        setDisplayNameParms(text,getRefererName());
    }
    
    
    public Class[] getValidReplacementClasses() {
        return s_validClasses;
    }
    
    
    /**
     * Replace is supported, and only with a Cmpnt.
     */
    public boolean isReplaceable() {
        return true;
    }
    
    
    /**
     * Clear is never supported, so setClear and doClear report status 7.
     */
    public boolean isClearable() {
        return false;
    }
}
