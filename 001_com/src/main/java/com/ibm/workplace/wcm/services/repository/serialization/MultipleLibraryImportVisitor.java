package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Visits all libraries and ensures their name and title is unique.
 * 
 * This vis explicitly needs to be called on a library that needs to be imported
 * 
 * The vis will inspect each library to see if the name/title is unique and will
 * rename it if it is not.
 */
public class MultipleLibraryImportVisitor extends
		AbstractLibraryVisitor 
{
	
	/** log instance */
	private static Logger s_log = WCMLogger
			.getLogger(MultipleLibraryImportVisitor.class);
	private static final String LOG_CLASS = MultipleLibraryImportVisitor.class.getName();
	
	/** String intention of the vis to modify the title and name of library nodes */
    private String m_libraryTitlePrefix;
    
    /** cache of the library UUID with copy of the library bean */
    private Map<String, Library> m_libraryUUIDLibrary;
    
    /** enable renaming and name/title change through configuration */
    private boolean m_forceRename = false;
    
	/**
	 * New instance of the vis
	 * @param p_libraryTitlePrefix - Title and name to start with
	 * @param p_locale - Default locale of the library
	 * @param p_forceRename - always rename visited libraries
	 */
	public MultipleLibraryImportVisitor (
			String p_libraryTitlePrefix,
			Locale p_locale,
			boolean p_forceRename) 
	{
		super(p_locale);
		this.m_libraryUUIDLibrary = new HashMap<String, Library>();
		this.m_libraryTitlePrefix = p_libraryTitlePrefix;
		m_forceRename = p_forceRename;
	}
    
	/**
	 * @see com.ibm.workplace.wcm.services.repository.serialization.AbstractNodeVisitorNotifier#visitNode(javax.jcr.Node)
	 */
	protected void visitNode (Node p_node) throws RepositoryException {
		
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "visitNode(p_node)",new Object[]
            {
            	p_node
            });
        }
        boolean bLog = s_log.isLoggable(Level.FINE);
		
		// Case-insensitive comparison of the exact primary type name.
		if ("icm:documentLibrary".equalsIgnoreCase(p_node.getNodeType().getName())) {
			
			if (bLog) {
				s_log.log(Level.FINE, "******** "+"visit library node - "+" name: "+p_node.getName()+"  uuid: "+p_node.getUUID());
			}
			
			// A library missing either property is skipped entirely and not added to the results.
			if (p_node.hasProperty("icm:label") &&
					p_node.hasProperty("icm:title")) 
			{
				// Each library UUID is processed once. Later visits of the same node keep the
				// first result.
				if (!m_libraryUUIDLibrary.containsKey(p_node.getUUID())) {
					
					// Each library needs to be checked for uniqueness
					
					boolean isRenameNeeded = false;
					
                    LibraryService libraryService = WCMServiceManager
                            .getService(LibraryService.class);
                    // When no export title is known, the node's current label and title are used
                    // instead.
                    String libTitle = getExportLibraryTitle(p_node.getUUID());
                    String libName = getExportLibraryName(p_node.getUUID());
                    if (m_forceRename) {
                		/* If forced then rename */
                		isRenameNeeded = true;
                    } else {
                        /*
                         * inspect library with original uuid, check if libTitle/libName is null
                         * and initialize accordingly.
                         */
                        if (libTitle == null) {
                            libName = p_node.getProperty("icm:label").getString();
                            libTitle = p_node.getProperty("icm:title").getString();
                            if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE, "Property not visited yet using current library node name:"
                                        + libName);
                            }
                        }
                        // Looks up a library by title in the system workspace. A rename is needed
                        // only if that title belongs to a library with a different UUID.
                        Node libraryNode = libraryService.getLibraryNode(
                                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), libTitle);
                        if (libraryNode != null) {
                			/* Check if the library UUID matches so we know if it is the exact same library */
                            isRenameNeeded = !libraryNode.getUUID().equals(p_node.getUUID());
                		}
                        if (bLog) {
                            s_log.log(Level.FINE, "Existing library found: " + (libraryNode != null ?
                                    libraryNode.getName() + " - "+libraryNode.getUUID() :
                                    "No library found"));
                        }
                    }
            	
					/* If no unique then generate the new title and name */
					if (isRenameNeeded) {
						// The suffix counts every library cached so far, renamed or not. With
						// prefix "Lib" and an empty cache the title is "Lib"; with two cached it
						// is "Lib(3)".
						libTitle = m_libraryTitlePrefix;
						if (m_libraryUUIDLibrary.size() > 0) {
							libTitle += "("+ (m_libraryUUIDLibrary.size()+1) +")";
						}
						
						// Locale.ENGLISH keeps the lowercasing independent of the server's default
						// locale.
						libName = libTitle.toLowerCase(Locale.ENGLISH);
					
						p_node.setProperty("icm:label",libName);
						p_node.setProperty("icm:title", libTitle);
					}
					
					// Cache the new name and title for the library
                    LibraryImpl library = new LibraryImpl(p_node.getUUID(),
                            libName, libTitle);
                    // Libraries are cached whether renamed or not, so they appear in the results
                    // either way.
                    library.setCapabilities(getNewCapMap());
                    library.setTitle(libTitle);
                    library.setAbsoluteNodePath(p_node.getPath());

					// Add the library to the list of libraries to import
					m_libraryUUIDLibrary.put(p_node.getUUID(),library);
					
					if (bLog) {
						s_log.log(Level.FINE, "Fixed up Library Node :" + p_node.getPath());
						s_log.log(Level.FINE, "\tName:        " + library.getName());
						s_log.log(Level.FINE, "\tTitle:       " + library.getTitle());
						s_log.log(Level.FINE, "\tDescription: " + library.getDescription());
						s_log.log(Level.FINE, "\tLocale:    " + library.getBaseLocale());
					}
				}
			}
		} 
		
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(LOG_CLASS, "visitNode(p_node)");
        }
	}
	
    /**
	 * Gets the default title prefix for the library
	 * @return String
	 */
	public String getLibraryTitlePrefix() {
		return m_libraryTitlePrefix;
	}
	
	/**
	 * Gets the libraries that are unique and are going to be imported
	 * @return Library[] - Libraries to import
	 */
	public Library[] getResultLibraries() {
		// One entry per library UUID, in no defined order.
		return m_libraryUUIDLibrary.values().toArray(new Library[m_libraryUUIDLibrary.values().size()]);
	}


}
