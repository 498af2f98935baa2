package com.ibm.workplace.wcm.services.library;

import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * LibraryInfo is a lightweight class that encapsulates some lower level Library
 * capabilities and provides them to integrated components. For instance, the
 * path to the segregated Library folders is encapsulated here.
 */
public class LibraryInfo implements Serializable, Formattable
{
    /** logger */
    private static Logger s_log = WCMLogger.getLogger ( LibraryInfo.class );

    /** serial version uid */
    private static final long serialVersionUID = 1L;

    /** the library which this is based on */
    private Library m_library;

    /** map of folder ids keyed on folder name */
    private Map m_folderIds;

    /** a list of folder names */
    private List<String> m_folderNames;

    /** cache of library node */
    private transient Node m_libraryNode = null;

    /**
     * Constructs an instance for the given library.
     * @param is_library
     */
    public LibraryInfo ( Library is_library )
    {
        // m_library is assigned only in the constructors, so everything derived from it here can
        // be cached.
        m_library = is_library;
        // Starts empty; only populateFolderIds fills it.
        m_folderIds = new HashMap();
    }

    /**
     * Constructs an instance with both a library and a library node.
     *
     * @param is_library The Library environment, which must not be null.
     * @param is_node The actual content repository Node for the Library folder.
     */
    public LibraryInfo ( Library is_library,
                         Node is_node )
    {
        this ( is_library );

        // A node given here is reused by populateFolderIds, which then skips the lookup by library
        // id.
        m_libraryNode = is_node;
    }

    /**
     * This will get the list of standard folder names which
     * exist under any Library.
     *
     * @return A List of folder name Strings (never null).
     */
    public List<String> getFolderNames()
    {
        // Built once and cached. The names depend only on m_library, which this class never
        // reassigns.
        if ( m_folderNames == null )
        {
            List list = new ArrayList<String>();
            list.add ( m_library.getFolderNameForType ( Cmpnt.class ) );
            list.add ( m_library.getFolderNameForType ( Workflow.class ) );
            list.add ( m_library.getFolderNameForType ( WorkflowAction.class ) );
            list.add ( m_library.getFolderNameForType ( WorkflowStage.class ) );
            list.add ( m_library.getFolderNameForType ( Template.class ) );
            list.add ( m_library.getFolderNameForType ( Style.class ) );
            list.add ( m_library.getFolderNameForType ( Content.class ) );
            list.add ( m_library.getFolderNameForType ( Category.class ) );
            list.add ( m_library.getFolderNameForType ( DeletionDocumentSummary.class ) );
            // The last two entries are fixed folder paths rather than names looked up per item
            // type.
            list.add ( LibraryFolderStructure.READ_RESTORE_FOLDER.getPath () );
            list.add ( LibraryFolderStructure.REPORTS_FOLDER.getPath () );
            // The other preset folders of every library: the UI control folders and the rest of
            // the folder structure (Workflow, System, Drafts, Item Gatherers). A library created
            // from the ids of these names (as a subscriber creates the syndicator's library) gets
            // each of them under the same id.
            addFolderPaths ( list, LibraryFolderStructure.getUIControlFolders () );
            addFolderPaths ( list, LibraryFolderStructure.getLibraryFolders () );

            // Wrapped so callers cannot alter the cached list shared by every call.
            m_folderNames = Collections.unmodifiableList ( list );
        }

        return m_folderNames; // returns an unmodifiable List
    }

    /**
     * Adds the path of each folder and of its child folders that the list does not hold yet.
     */
    private static void addFolderPaths ( List<String> io_list,
                                         LibraryFolderStructure.Folder[] is_folders )
    {
        for (LibraryFolderStructure.Folder l_folder : is_folders)
        {
            if ( !io_list.contains ( l_folder.getPath () ) )
            {
                io_list.add ( l_folder.getPath () );
            }
            addFolderPaths ( io_list,
                             l_folder.getChildren ().toArray ( new LibraryFolderStructure.Folder[0] ) );
        }
    }

    /**
     * Populate the list of folder ids with the UUIDs of individual
     * library folder nodes.
     * <p>
     * This is a lazy loader, so the full list is not built up at creation
     * time.
     * </p>
     * @param is_w the workspace to retrieve nodes from.
     */
    public void populateFolderIds ( Workspace is_w )
    throws RepositoryException
    {
        // add the library itself to the list
        m_folderIds.put ( Library.class.getName (),
                          m_library.getId () );

        // The library node is looked up by the library id at most once and then kept for later
        // calls.
        if ( m_libraryNode == null )
        {
            // obtain the library node from the workspace
            m_libraryNode = is_w.getNodeByUuid ( m_library.getId () );
        }

        // Repeated calls overwrite the same keys, so the map never holds duplicate folder names.
        List<String> l_folderNames = getFolderNames ();
        for (String l_folderName : l_folderNames)
        {
            Node l_folderNode = null;
            try
            {
                l_folderNode = m_libraryNode.getNode ( l_folderName );
            }
            catch ( PathNotFoundException pnfe )
            {
                // A missing folder is logged and skipped, so the map just lacks that name. Any
                // other repository error from getNode or getUUID propagates to the caller.
                s_log.log ( Level.SEVERE,
                            "Folder name " + l_folderName + " does not exist in the library folder structure.",
                            pnfe );
            }

            if ( l_folderNode != null )
            {
                // Under JCR, getUUID works only on referenceable nodes and throws otherwise.
                m_folderIds.put ( l_folderName,
                                  l_folderNode.getUUID () );
            }
        }
    }

    /**
     * Answers the Library for this LibraryInfo.
     * @return The Library for this LibraryInfo.
     */
    public Library getLibrary ()
    {
        return m_library;
    }

    /**
     * This essentially just an accessor for the map of folder names
     * to the node ids (uuids) of the folders.
     *
     * @return m_folderId populated returned folder ids.
     */
    public Map getFolderIds ()
    {
        // The live map is returned, so it reflects any later populateFolderIds call.
        return m_folderIds;
    }

    /** {@inheritDoc}
     */
    public String toString ()
    {
        // A null library is tolerated; the name and id then print as null.
        String l_library = null;
        String l_libraryId = null;

        if ( m_library != null )
        {
            l_library = m_library.getName ();
            l_libraryId = m_library.getId ();
        }

        StringBuilder l_msg = new StringBuilder ();
        l_msg.append ( "LibraryInfo( library:" )
        .append ( l_library )
        .append ( " libraryId: " )
        .append ( l_libraryId )
        .append ( ", folderIds:" )
        .append ( m_folderIds )
        .append ( " )" );

        return l_msg.toString ();
    }

    /**
     * Write the LibraryInfo formatted to the target stream.
     * @param is The incident stream to which the object should be written.
     */
    public void formatTo ( IncidentStream is )
    {
        // Incident reports get the same text as toString.
        is.write ( toString (),
                   getClass () );
    }
}
