/*
 * For each property named ibmcontentwcm:libraryUuid, the library that holds the property's node is
 * found through the LibraryService, and the property's value is overwritten with that library's
 * id. Listeners registered on the visitor are then told of the property. Node visits change
 * nothing; they only pass icm:documentLibrary nodes on to listeners, so listeners see both library
 * nodes and every libraryUuid property.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Visits all properties in a node and sets the internal value of all
 * ibmcontentwcm:libraryUuid to get the library ids of the new node.
 */
public class LibraryIdVisitor extends AbstractNodeVisitorNotifier {

	/** log instance */
	private static Logger s_log = WCMLogger.getLogger(LibraryIdVisitor.class);

	public LibraryIdVisitor() {
	}
	
	/**
	 * @see com.ibm.workplace.wcm.services.repository.serialization.AbstractNodeVisitorNotifier#visitProperty(javax.jcr.Property)
	 */
	protected void visitProperty(Property p_property) throws RepositoryException 
	{
        // Only this exact, case-sensitive property name is handled; every other property is left
        // as it is and no listener hears of it.
        if (p_property.getName().equals("ibmcontentwcm:libraryUuid")) 
        {
            String methodName = "visitProperty ";
            if (s_log.isLoggable(Level.FINEST)) 
            {
                s_log.finest(methodName + "===>");

            }
            Node propParent = p_property.getParent();
            // The library is looked up from the node that owns the property, so the stored value
            // ends up naming the library the node now sits in, not whatever value came with the
            // import.
            Library lib = WCMServiceManager
                    .getService(LibraryService.class)
                    .getLibraryForNode(propParent);
            // When no library is found, the old value is kept, but listeners are still notified
            // below.
            if (lib != null) {
            
                String newId = lib.getId();
                
                if (s_log.isLoggable(Level.FINEST)) 
                {
	                s_log.finest(methodName + "about to set library id to: "
	                        + newId);
                }
                p_property.setValue(newId);
            }
            // Listeners are called whether or not the value was changed above.
            notifyListeners(p_property);
            if (s_log.isLoggable(Level.FINEST)) 
            {
	            s_log.finest(methodName + "<===");
            }
        }
	}

    /**
     * @see com.ibm.workplace.wcm.services.repository.serialization.AbstractNodeVisitorNotifier#visitNode(javax.jcr.Node)
     */
    protected void visitNode(Node p_node) throws RepositoryException 
    {
        if (p_node != null) 
        {
	        // This compares the primary node type name exactly, so a node that only has a subtype
	        // or a mixin of the library type is not passed on.
	        if (p_node.getNodeType().getName().equals("icm:documentLibrary"))
	        {
	            notifyListeners(p_node);
	        }
        }
    }
}
