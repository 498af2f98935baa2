package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is a reference class that is used for links from Link 
 * components.
 * 
 */
public class LinkCmpntLinkReferenceReference extends AbstractIndirectReference
{
    private static final long serialVersionUID = 1L;

    /** The static log object */
    private static Logger s_log = WCMLogger.getLogger(LinkCmpntLinkReferenceReference.class,
        "com.ibm.workplace.wcm.services.reference.reference");

    /** The delete option of the referring link; 0 means the reference is not clearable */
    private int m_deleteOption = 0;
    
    /** The valid classes for replacement */
    private static final Class<?>[] s_validClasses =
    {
        Content.class,
        LinkCmpnt.class,
        ImageResourceCmpnt.class, 
        FileResourceCmpnt.class,
        SiteArea.class,
        PortalPage.class
    };
    
    /**
     * Internal constructor
     * 
     * @param info The relation info to construct from
     */
    LinkCmpntLinkReferenceReference(ReferenceLineage info)
        throws ItemNotFoundException, 
               AccessDeniedException,
               RepositoryException
    {
        // The display label is chosen below from the address type. Any address type not listed
        // keeps the generic label with null parameters.
        super(info);

        int dispAddressType = getAddressType();
        String labelID = "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1";
        String[] labelParms = null;

        switch(dispAddressType)
        {
        case 0:
            labelID = "LABEL_LINK_CMPNT_LINK_REFERENCE_REFERENCE_1";
            labelParms = new String[] {getRefererName()};
            break;

        case 1:
            labelID = "LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_1";
            labelParms = new String[] {getRefererName()};
            break;
            
        // Address types 2 to 10 share one label pair. The component name becomes the first
        // parameter only when it is neither null nor empty. Otherwise the single-parameter
        // embedded label used by type 1 applies.
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
            String cmpntName = getCmpntName();
            if (cmpntName != null && cmpntName.length() > 0)
            {
                labelID = "LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_2";
                labelParms = new String[] {getCmpntName(), getRefererName()};
            }
            else
            {
                labelID = "LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_1";
                labelParms = new String[] {getRefererName()};
            }
            break;

        // Type 11 passes the layout name key for the design name ahead of the referer name.
        case 11:
            labelID = "LABEL_DESIGN_SECTION_2";
            labelParms =
                new String[]
                {
                    AbstractIndirectReference.getLayoutNameKey(getDesignName()),
                    getRefererName()
                };
            break;

        default:
            break;
        }

        // Both are set on every path, including the default one, where the parameters stay null.
        setDisplayNameID(labelID);
        setDisplayNameParms(labelParms);
        
        // Calculate the delete mask property
        try
        {
            // A missing property leaves m_deleteOption at 0, so the reference is not clearable.
            // Other repository errors propagate out of the constructor. Narrowing to int keeps
            // only the low 32 bits, so a stored 4294967296 becomes 0.
            m_deleteOption = (int) info.getNode(0).getProperty("ibmcontentwcm:deleteOption").getLong();
        }
        catch (PathNotFoundException e)
        {
            // The guard avoids building the parameter array when INFO is off. The second call logs
            // the exception itself, with an empty message key.
            if (s_log.isLoggable(Level.INFO))
            {
                s_log.logp(Level.INFO,
                    AbstractControllableReference.class.getName(),
                    "constructor", 
                    "MSG_EXCEPTION_CAUGHT_1",
                    new Object[] {e.getMessage()} );
                s_log.logp(Level.INFO,
                    AbstractControllableReference.class.getName(),
                    "constructor", 
                    "",
                    e);
            }
        }

    } // End of constructor

    /**
     * Allows us to determine if the reference can be cleared, based on
     * the delete option of the referring link
     * 
     * @return A boolean that returns true if the removal of 
     *         the reference is allowed
     */
    @Override
    public boolean isClearable()
    {
        // Any non-zero option allows clearing, including negative values.
        return m_deleteOption != 0;
    }

    /**
     * Allows us to determine if the reference can be replaced
     * 
     * @return A boolean that returns true if the replacement of 
     *         the reference is allowed
     */
    @Override
    public boolean isReplaceable()
    {
        return true;
    }
    
    /**
     * This method gets the valid classes for the type parameter 
     * on the replace refereences
     * 
     * @return The array of valid classes for the type parameter
     */
    @Override
    public Class<?>[] getValidReplacementClasses()
    {
        //
        // Return the valid classes
        //
        return s_validClasses;
    }

} // End of LinkCmpntLinkReferenceReference class
