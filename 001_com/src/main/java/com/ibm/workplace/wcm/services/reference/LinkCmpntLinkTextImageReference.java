package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is a reference class that is used for a LinkCmpnt linktext image link 
 * 
 */
public class LinkCmpntLinkTextImageReference extends AbstractIndirectReference
{
    /** Serialisation version */
    private static final long serialVersionUID = 1L;
    
    /** Valid replacement classes for this deletable reference */
    private static final Class[] s_validClasses = { ImageResourceCmpnt.class };
    
    /**
     * Internal constructor
     * 
     * @param info The relation info to construct from
     */
    LinkCmpntLinkTextImageReference(ReferenceLineage info)
        throws ItemNotFoundException, 
               AccessDeniedException,
               RepositoryException
    {
        super(info);

        // Any address type not listed keeps the generic label with null parameters.
        int dispAddressType = getAddressType();
        String labelID = "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1";
        String[] labelParms = null;

        switch(dispAddressType)
        {
            case 0:
                labelID = "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_REFERENCE_1";
                labelParms = new String[] {getRefererName()};
                break;
            case 1:
                labelID = "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_1";
                labelParms = new String[] {getRefererName()};
                break;
            // Address types 2 to 8 add the component name as the first parameter only when it is
            // non-empty. Otherwise they use the same label as type 1.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                String cmpntName = getCmpntName();
                if (cmpntName != null && cmpntName.length() > 0)
                {
                    labelID = "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_2";
                    labelParms = new String[] {getCmpntName(), getRefererName()};
                }
                else
                {
                    labelID = "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_1";
                    labelParms = new String[] {getRefererName()};
                }
                break;
            default :
                break;
        }
        // Both are set on every path, including the default one.
        setDisplayNameID(labelID);
        setDisplayNameParms(labelParms);

    }

    /**
     * Allows us to determine if the reference can be cleared
     * 
     * @return A boolean that returns true if the removal of 
     *         the reference is allowed
     */
    @Override
    public boolean isClearable() 
    {
        // Clearing is allowed for every address type.
        return true;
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
        // Replacement is allowed, but only with an ImageResourceCmpnt, as listed in
        // s_validClasses.
        return true;
    }
    
    /**
     * This method gets the valid classes for the type parameter 
     * on the replace refereences
     * 
     * @return The array of valid classes for the type parameter
     */
    @Override
    public Class[] getValidReplacementClasses()
    {
        //
        // Return the valid classes
        //
        return s_validClasses;
    }

}
