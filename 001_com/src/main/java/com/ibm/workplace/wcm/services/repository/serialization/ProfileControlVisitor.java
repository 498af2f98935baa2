package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * This is a control visitor that exists purely to fore-warn us of what is coming to migrate
 */
public class ProfileControlVisitor extends AbstractNodeVisitorNotifier {

	/** log instance */
	private static Logger s_log = WCMLogger
			.getLogger(ProfileControlVisitor.class);

	/**
	 * @see com.ibm.workplace.wcm.services.repository.serialization.AbstractNodeVisitorNotifier#visitNode(javax.jcr.Node)
	 */
	protected void visitNode (Node p_node) throws RepositoryException {

		if (s_log.isLoggable(Level.FINE))
			s_log.log(Level.FINE,"visitNode -  name: "+p_node.getName()+"  uuid: "+p_node.getUUID()
					+" nodetype: "+ p_node.getNodeType());
		// Every exception from the check or from listeners is swallowed here. It is logged only
		// when FINE is enabled, so a failed migration does not stop the visit.
		try {
			// Only migrate categories for web content and explicit categories that exist.
	        if (p_node != null) 
	        {
		        // Exact type name, so subtypes of web content are not considered.
		        if (p_node.getNodeType().getName().equals("ibmcontentwcm:webContent"))
		        {
		        	if (s_log.isLoggable(Level.FINE))
		        		s_log.log(Level.FINE,"Found webContent, checking categories...");

		        	// Make sure explicit categories not been migrated
		        	boolean isMigrated = false;
		            // If have ibmcontentwcm:explicitCategories then we have been migrated
		            if (p_node.hasProperty("ibmcontentwcm:explicitCategories"))
		            {
		            	isMigrated = true;
		            	if (s_log.isLoggable(Level.FINE)) {
			            	s_log.log(Level.FINE,"Found Explicit Categories node "+
			            			"ibmcontentwcm:explicitCategories");
		            	}
		            }
		            boolean categoriesFound = false;
		            if (p_node.hasProperty("icm:categories"))
		            {
		            	categoriesFound = true;
		            	if (s_log.isLoggable(Level.FINE)) {
			            	s_log.log(Level.FINE,"Found Category node "+"icm:categories");
		            	}
		            }
		            // Actually need to migrated if we have categories but no explicit ones
		            if (!isMigrated && categoriesFound) {
		            	// Have to migrate the categories to explicit categories
		            	if (s_log.isLoggable(Level.FINE)) {
			            	s_log.log(Level.FINE,"Found category migration candidate:"+p_node +" , notifying listers ");
		            	}

		            	// Listeners are notified only when the node has icm:categories and lacks
		            	// ibmcontentwcm:explicitCategories, that is, not yet migrated.
		            	notifyListeners(p_node);
		            }
		        }
	        }
		}
		catch (Exception e) {

        	if (s_log.isLoggable(Level.FINE)) {
            	s_log.log(Level.FINE,"Exception occured during visitNode() - "+e.getMessage());
        	}
		}
	}

	/**
	 * @see com.ibm.workplace.wcm.services.repository.serialization.AbstractNodeVisitorNotifier#visitProperty(javax.jcr.Property)
	 */
	protected void visitProperty (Property p_property) throws RepositoryException
	{
	}
}
