/*
 * Maps a folder's allowed document type to the controllable class of the items it holds: authoring
 * templates to Template, presentation templates to Style, components to Cmpnt.
 * getWCMClassForFolderType looks the type up in a fixed table built once at class load.
 * getWCMClassForFolder first loads the Folder through ContentService with system access, takes its
 * first document type and passes it to that lookup. Both return null when the answer is unknown.
 */
package com.ibm.workplace.wcm.data.folder;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.FolderDocumentType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This provides a mapping from a folder type to a controllable type.
 */
public final class FolderTypeToControllableMap
    {
    private static final Logger s_log = WCMLogger.getLogger(FolderTypeToControllableMap.class);

    /**
     * Never changed after the static block, so any thread may read it.
     */
    private static final Map<FolderDocumentType, Class<? extends Controllable>> FOLDERTYPE_TO_CONTROLLABLE;


    static
        {
        final Map<FolderDocumentType, Class<? extends Controllable>> map = new HashMap<FolderDocumentType, Class<? extends Controllable>>();
        map.put(FolderDocumentType.AUTHORING_TEMPLATE, Template.class);
        map.put(FolderDocumentType.PRESENTATION_TEMPLATE, Style.class);
        map.put(FolderDocumentType.COMPONENT, Cmpnt.class);
        // Wrapping the map as unmodifiable makes any later put on it throw
        // UnsupportedOperationException.
        FOLDERTYPE_TO_CONTROLLABLE = (Collections
                .<FolderDocumentType, Class<? extends Controllable>> unmodifiableMap(map));
        }

    /**
     * The private constructor leaves only the static methods usable.
     */
    private FolderTypeToControllableMap()
        {
        // non-constructible.
        }

    /**
     * Gets the class object for the type of items
     * held within a certain resource
     * 
     * @param folderType a folderType, may be <code>null</code>
     * @return the class, or <code>null</code> if not known
     */
    public static Class<? extends Controllable> getWCMClassForFolderType(final FolderDocumentType folderType)
        {
        Class<? extends Controllable> result = null;

        // A null type, or one outside the three entries, leaves result null.
        if (folderType != null && FOLDERTYPE_TO_CONTROLLABLE.containsKey(folderType))
            {
            result = FOLDERTYPE_TO_CONTROLLABLE.get(folderType);
            }

        if (s_log.isLoggable(Level.FINEST))
            {
            s_log.finest("Mapping Folder type (" + folderType + ") to WCM type (" + result + ")");
            }

        return result;
        }

    public static Class<? extends Controllable> getWCMClassForFolder(
            final IdentityReference folderRef)
        {
        FolderDocumentType folderDocumentType = null;

        ContentService service = null;

        Class<? extends Controllable> result = null;

        try
            {
            service = WCMServiceManager.getService(ContentService.class);

            // folderRef must name a Folder; any other item makes this cast throw
            // ClassCastException, which none of the catch blocks below handle.
            final Folder folder = (Folder) service.get(AccessContext.SYSTEM_ACCESS, folderRef);

            if (folder != null)
                {
                FolderDocumentType[] tempFolderDocumentTypes = folder.getFolderDocumentTypes();
                if (tempFolderDocumentTypes != null && tempFolderDocumentTypes.length > 0)
                    {
                    // Only the first allowed type decides the answer: a folder allowing
                    // [COMPONENT, AUTHORING_TEMPLATE] maps to Cmpnt. A folder with no types passes
                    // null on and so gets null.
                    folderDocumentType = tempFolderDocumentTypes[0];
                    }
                result = getWCMClassForFolderType(folderDocumentType);
                }
            }
        catch (ItemNotFoundException e)
            {
            // A missing item leaves result null, and so do the two failures caught below.
            s_log.isLoggable(Level.WARNING);
            }
        catch (AuthorisationException e)
            {
            s_log.isLoggable(Level.WARNING);
            }
        catch (RepositoryException e)
            {
            s_log.isLoggable(Level.WARNING);
            }
        return result;
        }
    }
