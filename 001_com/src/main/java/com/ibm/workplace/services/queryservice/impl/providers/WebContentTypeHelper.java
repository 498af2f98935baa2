package com.ibm.workplace.services.queryservice.impl.providers;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;

/**
 * Reads a library node's label and capabilities once, at construction. The getters return these
 * cached values.
 */
public class WebContentTypeHelper {
	private static Logger s_log = WCMLogger.getLogger(WebContentTypeHelper.class, "com.ibm.workplace.wcm.services.repository.repository");
		
	 //Pointer to the Node
	 private Node m_libraryNode;
	 //Library object id
	 private String m_libraryOID;
		 //Library name
		 private String m_libraryName;
	 /*
	 * Capabilities of this library, keyed by capability value.
	 */
	 private Properties m_capabilityProps;
	    
	 /**
	 * Constructor.
	 * @param libraryNode Library node.
	 * @throws WebQueryProviderException
	 */
	 public WebContentTypeHelper(Node libraryNode) throws WebQueryProviderException {
		 m_libraryNode = libraryNode;
		 // init throws if either property is missing or unreadable, so no helper is ever built
		 // from a partly read node.
		 init();
	 }
	 
	 /**
	 * Returns the name of this library.
	 * @return The name of this library.
	 */
	public String getLibraryName() {
	    return m_libraryName;
	}

	 
	 /**
	 * Returns the object id of this library.
	 * @return The object id of this library.
	 */
	public String getLibraryObjectID() {
	    return m_libraryOID;
	}

	 /**
	 * Returns the capability information of this library.
	 * @return The capability information.
	 */
	public Properties getCapabilities() {
	    // Returns the live Properties object, so a caller's changes are visible through later
	    // calls.
	    return m_capabilityProps;
	}

	 /**
	 * This helper method reads the library label and parses the
	 * library capabilities.
	 * 
	 * @throws WebQueryProviderException If a property cannot be read or a capability has no value
	 */
	 private void init() throws WebQueryProviderException{
		 String[] capabilities = null;
	
		 // propertyName is reassigned before each read so that the error message names the
		 // property that failed.
		 String propertyName = "icm:label";
		 m_capabilityProps = new Properties();
		 //Get label property of library node
		 try {
			 m_libraryName = m_libraryNode.getProperty(propertyName).getValue().getString();
	
			 propertyName = "icm:capabilities";
			 //Get capabilities property of library node
			 capabilities = ((com.ibm.icm.jcr.Property)m_libraryNode.getProperty(propertyName)).getStrings();
		 } catch (PathNotFoundException pnfe) {
		     s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", 
		                                                                    "REPOS_PROPERTY_NOT_SET_1", 
		                                                                    new Object[]{propertyName}), 
		               pnfe);
		     throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", 
		                                                                                "REPOS_PROPERTY_NOT_SET_1", 
		                                                                                new Object[]{propertyName}));
		 } catch (RepositoryException re) {
		     s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", 
		                                                                    "REPOS_ERROR_RETRIEVING_PROPERTY_2", 
		                                                                    new Object[]{propertyName, re.getMessage()}), 
		               re);
		     throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository", 
		                                                                                "REPOS_ERROR_RETRIEVING_PROPERTY_2", 
		                                                                                new Object[]{propertyName, re.getMessage()}));
		 }
		 // This is reached only when both reads succeeded, because every failure above throws.
		 int numCapabilities = capabilities.length;
	
		 for (int i = 0; i < numCapabilities; i++) {
		     String value = null;
		     String param = null;
		     String theCapability = capabilities[i];
	
		     // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c". Entries with no
		     // '=' are skipped silently.
		     int equalsIndex = theCapability.indexOf("=");
	
		     if (equalsIndex > -1) {
		         // 
		         // The values are formatted as name=value, so index over the '=' sign
		         // to extract the values
		         // 
		         param = theCapability.substring(0, equalsIndex);
		         
		         // "name=" with nothing after the sign is an error. "=value" passes, with an empty
		         // name.
		         if (equalsIndex+1 < theCapability.length()) {
		             value = theCapability.substring(equalsIndex + 1, theCapability.length());
		         } else {
		             s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
		                                                                            "REPOS_COULDNT_GET_CAPABILITY_2",
		                                                                            new Object[]{capabilities[i],""}));
		             throw new WebQueryProviderException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
		                                                                                        "REPOS_COULDNT_GET_CAPABILITY_2",
		                                                                                        new Object[]{param,""}));
		         }
		         // 
		         // Add the capability, keyed by its value
		         // 
		         m_capabilityProps.put(value, param);
		         // The map is keyed by value with the name as the entry, so a repeated value keeps
		         // the last name. Without a pac_library entry, m_libraryOID stays null.
		         if (param.equals("pac_library")) {
		             m_libraryOID = value;
		         }
		     }
		 }
	}
}
