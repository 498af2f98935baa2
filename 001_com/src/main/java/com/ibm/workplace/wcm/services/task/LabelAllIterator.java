package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
* Iterator returning, per library and type, the identity references of the items to label.
*/
public class LabelAllIterator extends BatchVersionIterator{
	   private static final long serialVersionUID = 1L;
	   private static Logger s_log = WCMLogger.getLogger(LabelAllIterator.class);
	    
	  /**
	   * Constructor
	   * @param lib
	   */
	  public LabelAllIterator(Library lib) {
		super(lib);
	  }

    /**
     *  Returns the item ids of the current library and type that need to be labeled,
     *  then moves on to the next library or type.
     */
    public List<IdentityReference> next() {
        // Follows the Iterator contract: once exhausted, next throws instead of returning null.
        if (!m_hasNext) {
            throw new NoSuchElementException();
        }
        // Must run before moveOnIterators, which advances m_nextLibrary and m_nextType.
        List<IdentityReference> refIDsWithLibLabels = getNonDraftIdsToLabel(m_nextLibrary,m_nextType);
        moveOnIterators(); //increment the library or content type iterators.
        return refIDsWithLibLabels;
    }

    /**
     * Get ID's for all non draft entries to label.
     * @param library
     * @param baseContentType
     * @return
     */
    protected List<IdentityReference> getNonDraftIdsToLabel(Library library,
                                                        Class baseContentType) {
    	if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getNonDraftIdsToLabel() Retrieving all non-draft item ids for localized library: " +  
                    library + " and type: " + baseContentType);
        }

     // Get the item ids for non-draft items to label.
        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        // All matching ids are loaded into memory; no match gives an empty list, never null.
        Iterator nonDraftIterator = ServiceLayerManager.getCoreQueries().findByType(systemWorkspace,
                library,
                baseContentType,   
                new IdentityReferenceTransformer(),
                WorkflowStatusSelector.selectAll());
        
        List refIdsToLabel = new ArrayList();
        while(nonDraftIterator.hasNext()) {
        	refIdsToLabel.add(nonDraftIterator.next());
        }
        
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getNonDraftIdsToLabel() Retrieved non-draft item ids. List size: " +  
                    refIdsToLabel.size());
        }
        
       
        return refIdsToLabel;
    }

    
}
