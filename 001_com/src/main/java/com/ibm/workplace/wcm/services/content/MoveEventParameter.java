package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Event object which represents the event of moving a library item.
 */
public class MoveEventParameter
{
    private static Logger s_log = WCMLogger.getLogger(MoveEventParameter.class);
    private IdentityReference m_id;
    private IdentityReference m_fromParent;
    private IdentityReference m_toParent;
    /**
     * The library ids are optional. They stay null until given to the five-argument constructor or
     * resolved by their getters.
     */
    private IdentityReference m_fromLibrary;
    private IdentityReference m_toLibrary;

    /**
     * Constructor.
     * 
     * @param id  the item's ID 
     * @param fromParent  the ID of the item's source parent
     * @param toParent  the ID of the item's destination parent
     */
    public MoveEventParameter(IdentityReference id, IdentityReference fromParent,
        IdentityReference toParent)
    {
        // The library fields are left null here, so getFromLibrary and getToLibrary work them out
        // from the parents when first called.
        m_id=id;
        m_fromParent=fromParent;
        m_toParent=toParent;
    }
    
    /**
     * Constructor.
     * 
     * @param id  the item's ID 
     * @param fromParent  the ID of the item's source parent
     * @param toParent  the ID of the item's destination parent
     * @param fromLibrary  the ID of the source library
     * @param toLibrary  the ID of the target library
     */
    public MoveEventParameter(IdentityReference id, IdentityReference fromParent,
        IdentityReference toParent, IdentityReference fromLibrary, IdentityReference toLibrary)
    {
        m_id=id;
        m_fromParent=fromParent;
        m_toParent=toParent;
        m_fromLibrary = fromLibrary;
        m_toLibrary = toLibrary;
    }

    /**
     * Returns the ID of the item's source parent.
     * 
     * @return  the ID of the item's source parent
     */
    public IdentityReference getFromParent()
    {
        return m_fromParent;
    }

    /**
     * Returns the item's ID.
     * 
     * @return  the item's ID
     */
    public IdentityReference getId()
    {
        return m_id;
    }

    /**
     * Returns the ID of the item's destination parent.
     * 
     * @return  the ID of the item's destination parent
     */
    public IdentityReference getToParent()
    {
        return m_toParent;
    }

    /**
     * returns the source library
     * @return the ID of the source library
     */
    public IdentityReference getFromLibrary()
    {
        // The source library is resolved once and cached. If the service lookup or identity
        // creation fails, a warning is logged and null is returned. The field stays null in that
        // case, so the next call tries again.
        if(m_fromLibrary==null)
        {
            try
            {
                LibraryService libraryService =
                    WCMServiceManager.getService(LibraryService.class);
                // The lookup uses the source parent rather than the item, so it gives the library
                // the item was in before the move. The lookup runs in the current workspace.
                Library libraryForSource =
                    libraryService.getLibraryForID(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        m_fromParent
                    );
                m_fromLibrary =
                    IdentityUtils.getIdentityReference(
                        libraryForSource.getId(),
                        Library.class.getName()
                    );
            }
            catch (WCMServiceUnavailableException e)
            {
                s_log.log(Level.WARNING, "", e);
            }
            catch (IdentityCorruptException e)
            {
                s_log.log(Level.WARNING, "", e);
            }
        }
        return m_fromLibrary;
    }

    /**
     * returns the target library
     * @return the ID of the target library
     */
    public IdentityReference getToLibrary()
    {
        // Same lazy lookup as getFromLibrary, driven by the destination parent. Failures are
        // logged and give null, and a later call retries.
        if(m_toLibrary==null)
        {
            try
            {
                LibraryService libraryService =
                    WCMServiceManager.getService(LibraryService.class);
                Library libraryForTarget =
                    libraryService.getLibraryForID(
                        ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                        m_toParent
                    );
                m_toLibrary =
                    IdentityUtils.getIdentityReference(
                        libraryForTarget.getId(),
                        Library.class.getName()
                    );
            }
            catch (WCMServiceUnavailableException e)
            {
                s_log.log(Level.WARNING, "", e);
            }
            catch (IdentityCorruptException e)
            {
                s_log.log(Level.WARNING, "", e);
            }
        }
        return m_toLibrary;
    }
}
