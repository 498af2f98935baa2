package com.ibm.workplace.wcm.data.content;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Contains information that identifies a content item.
 * 
 */
public class ContentInformation implements Cloneable, Serializable {
    /** Serial format version */
    private static final long serialVersionUID = 1L;

    private static Logger             s_logger        = WCMLogger.getLogger(ContentInformation.class);

    private String                    m_library       = "";                  // Document library JCR path
    private String                    m_libraryName   = "";                  // Document library name....

    /**
     * setPath(String) and resolveNodeInformation always leave the folder starting and ending with
     * a slash. A document directly in the library gets a lone slash. The plain setters store
     * whatever they are given.
     */
    private String                    m_folder        = "";                  // Folder path within document library
    private String                    m_fileName      = "";                  // File name for document (just name, no
    // path)
    private String                    m_documentName  = "";                  // Document name
    private ContentItemVersion        m_version;

    private static final String       CONTENT_ROOT    = "/contentRoot";

    /**
     * Convert an absolute path, including library and folders to corresponding components.
     * 
     * @param absPath
     *            an absolute path to a CLB document.
     * 
     */
    public ContentInformation(String absPath) {
        setPath(absPath);
    }

    /**
     * Create from the library, folder and document name.
     * 
     * @param library
     *            The document library.
     * @param folder
     *            The folder associated with the document
     * @param documentName
     *            The document name, including the folder.
     */
    public ContentInformation(String library, String folder, String documentName) {
        setPath(library, folder, documentName);
    }

    /**
     * Constructor used for persistence
     */
    private ContentInformation(PersistencyConstructorArgument m_pca_unused) {
    }

    /**
     * Default constructor
     */
    public ContentInformation() {
    }

    /**
     * Get the document name, including path.
     * 
     * @return The document name.
     */
    public String getDocumentName() {
        return m_documentName;
    }

    /**
     * Get the folder within the document library.
     * 
     * @return The folder within the document library.
     */
    public String getFolder() {
        return m_folder;
    }

    /**
     * Get the document library.
     * 
     * @return The documentLibrary.
     */
    public String getLibrary() {
        return m_library;
    }

    /**
     * Gets the file name, no path.
     * 
     * @return The fileName
     */
    public String getFileName() {
        return m_fileName;
    }

    /**
     * Set the document name including path; the file name is derived from it.
     * 
     * @param documentName
     *            The full documentName, including folder path.
     */
    public void setDocumentName(String documentName) {
        m_documentName = documentName;
        // The file name is everything after the last slash, or the whole name when there is none:
        // /a/b/doc.pdf gives doc.pdf. A null name throws NullPointerException.
        m_fileName = documentName.substring(documentName.lastIndexOf('/') + 1);
    }

    /**
     * Set the folder within the document library.
     * 
     * @param folder
     *            The folder.
     */
    public void setFolder(String folder) {
        m_folder = folder;
    }

    /**
     * Set the document library
     * 
     * @param documentLibrary
     *            THe document library.
     */
    public void setLibrary(String documentLibrary) {
        m_library = documentLibrary;
    }

    /**
     * Get the version if it has been supplied
     * 
     * @return The version or null if not set by caller.
     */
    public ContentItemVersion getVersion() {
        return m_version;
    }

    /**
     * Set the version of the content item associated with this information.
     * 
     * @param version
     *            The version (can be null if version is irrelevant to retreival and subsequent processing)
     */
    public void setVersion(ContentItemVersion version) {
        m_version = version;
    }

    /**
     * Get the absolute path.
     * 
     * @return The absolute path.
     */
    public String getPath() {
        // There is no separate path field, so setDocumentName and both setPath methods also change
        // what this returns.
        return m_documentName;
    }

    /**
     * Get the document library name.
     * 
     * @return The document library name.
     */
    public String getLibraryName() {
        return m_libraryName;
    }

    /**
     * Set the document library name.
     * 
     */
    public void setLibraryName(String library) {
        m_libraryName = library;
    }

    /**
     * Set the path to an absolute path.
     * 
     * @param path
     *            the absolute path
     */
    public void setPath(String path) {
        String library = null;
        String documentName = null;
        boolean foundLibrary = false;
        StringBuffer folder = new StringBuffer();

        // Go thru all the elements in the path.
        StringTokenizer tokenizer = new StringTokenizer(path, "/", true);
        // Slashes come back as tokens too, so /contentRoot/icm:lib/a/b/doc.pdf gives ten tokens:
        // the last is doc.pdf and the one before it is a slash. The count is taken first so the
        // loop can tell those two positions apart.
        int count = tokenizer.countTokens();
        for ( int i = 0; i < count; ++i ) {
            String element = tokenizer.nextToken();
            // If we've found the library, then get the folder.
            if ( element.startsWith(CONTENT_ROOT) || element.startsWith("icm:") ) {
                // A token such as icm:lib marks the library. It is prefixed to
                // /contentRoot/icm:lib below, so the result has that root even when the input did
                // not.
                library = element;
                if (!library.startsWith(CONTENT_ROOT)) library = CONTENT_ROOT + "/" + library;
                foundLibrary = true;
            }
            else if ( foundLibrary && ( i < ( count - 2 ) ) ) {
                folder.append(element);
            }
            if ( i == ( count - 1 ) ) {
                documentName = element;
            }
        }

        String folderPath = folder.toString();
        // A document directly in the library leaves the folder empty, which becomes a lone slash.
        // /a/b becomes /a/b/.
        if ( !folderPath.endsWith("/") ) {
            folderPath += "/";
        }

        // Save the path elements.
        m_library = library;
        m_folder = folderPath;
        m_fileName = documentName;
        m_documentName = library + folderPath + documentName;

        if ( s_logger.isLoggable(Level.FINE) ) {
            s_logger.log(Level.FINE, "SetPath set the library, folder, fileName, documentName as: " + m_library + ", " + m_folder + ", " + m_fileName + ", " + m_documentName);
        }

    }

    /**
     * Set the path to an absolute path.
     * 
     * @param library
     *            The document library.
     * @param folder
     *            The folder associated with the document
     * @param documentName
     *            The document name, including the folder.
     */
    public void setPath(String library, String folder, String documentName) {
        m_library = library;
        m_folder = folder;
        m_documentName = documentName;
        // Only the file name is derived here. Library and folder are stored as passed, with no
        // slash normalisation.
        m_fileName = documentName.substring(documentName.lastIndexOf('/') + 1);
    }

    /**
     * Set the path (library, folder, doc name) based on the path node.
     * 
     * @param node
     *            The conent node identifier
     * @return True if deciphered, false if not.
     */
    public boolean resolveNodeInformation(Node node) {
        boolean worked = false;

        if ( s_logger.isLoggable(Level.FINER) ) {
            s_logger.entering(getClass().getName(), "resolveNodeInformation", node);
        }

        Node library = null;
        if ( s_logger.isLoggable(Level.FINEST) ) {
            s_logger.logp(Level.FINEST, getClass().getName(), "resolveNodeInformation", "Separating content library and folder path from (" + node + ")...");
        }
        try {
            // Only the ancestor at depth 2 is checked for a library. A node of any other type
            // there gives false without a warning.
            Node ancestor = (Node) node.getAncestor(2);
            String nodeType = ancestor.getNodeType().getName();
            if (nodeType.equals("icm:documentLibrary")) {
                library = ancestor;
            }

        }
        catch (ItemNotFoundException e) {
            // Both failures only log a warning. The method then returns false and leaves every
            // field unchanged.
            s_logger.logp(Level.WARNING, getClass().getName(), "resolveNodeInformation", e.getLocalizedMessage(), e);
        }
        catch (RepositoryException e) {
            s_logger.logp(Level.WARNING, getClass().getName(), "resolveNodeInformation", e.getLocalizedMessage(), e);
        }

        if ( library != null ) {

            if ( s_logger.isLoggable(Level.FINEST) ) {
                s_logger.logp(Level.FINEST, getClass().getName(), "resolveNodeInformation", "Found library node (" + library.getPath() + ") for item (" + node.getName() + ")...");
            }
            setLibrary(library.getPath());
            setLibraryName(library.getName());
            if ( s_logger.isLoggable(Level.FINEST) ) {
                s_logger.logp(Level.FINEST, getClass().getName(), "resolveNodeInformation", "Found library node (" + library.getPath() + ") for item (" + node.getName() + ")...");
            }

            // Determine whether document is directly underneath the content library or underneath a folder.
            if ( node.getDepth() == 3 ) {
                // Document directly beneath in document library
                if ( s_logger.isLoggable(Level.FINEST) ) {
                    s_logger.logp(Level.FINEST, getClass().getName(), "resolveNodeInformation", "Document found directly underneath content library (no folder)...");
                }
                // Depth 3 is treated as lying directly in the library. Any other depth takes the
                // folder from the path text below.
                setFolder("/");
            }
            else {
                // Document is underneath a folder.
                // Get the folder part of the path...
                int contentLibPathLength = library.getPath().length();
                // The folder is the path text between the end of the library path and the start of
                // the node name. Library /contentRoot/icm:lib (20 chars), path
                // /contentRoot/icm:lib/a/b/doc.pdf (32) and name doc.pdf (7) give substring(20,
                // 25), which is /a/b/.
                int docNameLength = node.getName().length();
                int docPathLength = node.getPath().length();
                int folderPathIndex = docPathLength - docNameLength;
                if ( s_logger.isLoggable(Level.FINER) ) {
                    s_logger.logp(Level.FINEST, getClass().getName(), "resolveNodeInformation", "Document found directly underneath folder (" + node.getPath().substring(contentLibPathLength, folderPathIndex) + ")...");
                }
                setFolder(node.getPath().substring(contentLibPathLength, folderPathIndex));
            }
            // Finally, document name
            setDocumentName(node.getPath());
            // This also sets the file name from the last path segment, so every field is filled
            // before true is returned.
            worked = true;
        }

        if ( s_logger.isLoggable(Level.FINER) ) {
            s_logger.exiting(getClass().getName(), "resolveNodeInformation");
        }
        return worked;
    }

    /**
     * Copy the attributes onto a new ContentInformation instance. Does shallow clone of version.
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        ContentInformation clone = new ContentInformation();
        clone.m_library = m_library;
        clone.m_libraryName = m_libraryName;
        clone.m_folder = m_folder;
        clone.m_documentName = m_documentName;
        clone.m_fileName = m_fileName;
        clone.m_version = m_version;
        return clone;
    }

    /**
     * Returns a String representation of this ContentInformation object
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(100);

        sb.append("com.ibm.workplace.wcm.data.content.ContentInformation, ");
        sb.append("library: " + m_library);
        sb.append(", libraryName: " + m_libraryName);
        sb.append(", folder: " + m_folder);
        sb.append(", documentName: " + m_documentName);
        sb.append(", version: " + m_version);

        return sb.toString();
    }

}
