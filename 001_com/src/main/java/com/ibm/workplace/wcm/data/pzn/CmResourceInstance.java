/*
 * Wraps a content-management search result (a CmResource) as a personalization resource and reads
 * its properties by name. Construction hands the object to the parent class, then this class
 * rejects anything that is not a CmResource. Property lookups and the node type query cast the
 * stored resource back to CmResource and ask it directly.
 */
package com.ibm.workplace.wcm.data.pzn;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a PZN reference.
 */
public class CmResourceInstance extends ResourceInstance
{
	
	/* --------------------------------------------------
	 * Private Variable Section 
	 * -------------------------------------------------- */
	private static Logger s_log = WCMLogger.getLogger( CmResourceInstance.class );


	/* --------------------------------------------------
	 * Constructor Section 
	 * -------------------------------------------------- */

    public CmResourceInstance( Object objResource )
	{
    	super( objResource );
	}
 
	/* --------------------------------------------------
	 * Private Methods 
	 * -------------------------------------------------- */
	protected void setResourceObject( Object p_objResource )
	{
		// The parent class handles the object first, and only then is its type checked.
		super.setResourceObject( p_objResource );
		if ( s_log.isLoggable( Level.FINEST ))
			s_log.finest("setResourceObject " + p_objResource );
		
		// Any object that is not a CmResource is rejected with an IllegalArgumentException whose
		// localized message names the rejected class.
		if( ! ( p_objResource instanceof CmResource ) )
		{
			String errMsg = ResourceBundleUtils.getFormattedString( PersonalizationResourceBundleKeyConstants.BUNDLE_NAME,
																	PersonalizationResourceBundleKeyConstants.DATA_PZN_CREATE_JCR_RESOURCE_FAILED_1,
																	new Object[] { p_objResource.getClass().getName() } );
			throw new IllegalArgumentException( errMsg );
		}
		if ( s_log.isLoggable( Level.FINEST ))
		{
			// This cast cannot fail, because the type check above has already thrown for anything
			// else.
			CmResource cmr = (CmResource) p_objResource;
			s_log.finest("setResourceObject Node name:" + cmr.getPdmDocumentName() + "   path:" + cmr.getPdmFolder() + "   nodeType:" + cmr.getNodeType() );
		}
		
	}

    /**
     * Retrieved the dynamic property for the specified resource.
     * @param p_propertyName The property name.
     */
    public Object getProperty( String p_propertyName )
    {
        // Stays null when the resource has no such property or when the lookup throws.
        Object objProperty = null;
		try {
			objProperty = ((CmResource) m_pznResource).get( p_propertyName );
			 if ( s_log.isLoggable( Level.FINEST ))
				s_log.finest( "Retrieved property " + p_propertyName+ " from resource " + m_pznResource + " with value " + objProperty );
		} catch (Exception e) {
			// Any exception from the lookup is logged as a warning and swallowed, so a failed read
			// and an absent property both return null.
			s_log.warning( "The resource type CmResource threw an exception when trying to get the metadata: " + e.getMessage() );
		}

        return objProperty;
    }

	public String getNodeType()
	{
		// Unlike getProperty, this call catches nothing, so any exception from the resource
		// reaches the caller.
		return ((CmResource) m_pznResource).getNodeType();
	}
	
}
