/*
 * Holds an array of raw personalization results and turns each element into a
 * PersonalizationResource when it is asked for, picking the wrapper by the element's runtime type.
 * A fresh wrapper is built on every getRow call, except for elements that are already
 * ResourceInstance objects. Each instance also carries CacheData so that it can be stored in a
 * cache.
 */
package com.ibm.workplace.wcm.data.pzn;

import com.ibm.websphere.personalization.extension.IWcmComponentResource;
import com.ibm.websphere.personalization.extension.IWcmContentResource;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MethodNotSupportedException;

public class PersonalizationResultSet implements Cacheable {
	private static final Logger s_log = WCMLogger.getLogger( PersonalizationResultSet.class );

	private static Class s_wcmResourceClass = null;
	static {
		try {
			s_wcmResourceClass = Class.forName( "com.ibm.workplace.wcm.pzn.resources.WcmContentResource" );
		} catch ( Exception e ) {
			// Ignore
		}
	}

	private CacheData m_cacheData = null;

	protected Object[] m_objContents;

	/**
	 * This constructor always throws, so an instance can only be made through the array
	 * constructor.
	 */
	public PersonalizationResultSet() throws MethodNotSupportedException {
		super();
		throw new MethodNotSupportedException();
	}

	public PersonalizationResultSet( Object[] objContents ) {
		super();

		setContents( objContents );
		m_cacheData = new CacheData();
		// The key is this object's default toString, which is not overridden here, so each
		// instance gets its own key.
		m_cacheData.setKey( this.toString() );
	}

	public CacheData getCacheData() {
		return m_cacheData;
	}

	protected void setContents( Object[] objContents ) {
		m_objContents = objContents;
	}

	public int size() {
		// A null array reports a size of zero.
		if ( m_objContents != null ) {
			return m_objContents.length;
		}

		return 0;
	}

	public PersonalizationResource getRow( int p_index ) throws ArrayIndexOutOfBoundsException {
		PersonalizationResource resRow = null;

		// With a null array every index returns null; otherwise an index outside 0 to length-1
		// throws ArrayIndexOutOfBoundsException.
		if ( m_objContents != null ) {

			// Order matters in these type tests: the first match wins. Elements that are already
			// wrapped come back unchanged, and CmResource is tested before the general Resource
			// case.
			if ( m_objContents[p_index] instanceof ResourceInstance ) {
				resRow = ( PersonalizationResource ) m_objContents[p_index];
			} else if ( m_objContents[p_index] instanceof IWcmContentResource ||
						m_objContents[p_index] instanceof IWcmComponentResource ) {
				resRow = new WCMResourceInstance( m_objContents[p_index] );
			} else if ( m_objContents[p_index] instanceof CmResource ) {
				CmResource resource = ( CmResource ) m_objContents[p_index];
				CmResourceInstance cri = null;
				if ( s_log.isLoggable( Level.FINE ))
					s_log.log( Level.FINE, "PZN ResultSet returned a CmResource of NodeType " + resource.getNodeType() );	
				// The node type is compared without regard to case.
				if ( resource.getNodeType().equalsIgnoreCase( "lotus:collaborativeDocument" ) ) { // Setup for DocumentManager enablement
					if ( s_log.isLoggable( Level.FINE ))
						s_log.log( Level.FINE, "Setup for DocumentManager enablement" );
					new ContentInformation();
				}
				if ( cri == null ) {
					cri = new CmResourceInstance( m_objContents[p_index] );
				}
				resRow = cri;
			} else if ( m_objContents[p_index] instanceof Resource ) {
				resRow = new ResourceInstance( m_objContents[p_index] );
			} else if ( m_objContents[p_index] instanceof String ) {
				// A String element is treated as a profile name, so its "profile" property returns
				// that string.
				resRow = new Profile( m_objContents[p_index] );
			} else {
				// Any type not matched above falls through to UnknownResource.
				resRow = new UnknownResource( m_objContents[p_index] );
			}
		}
		return resRow;
	}
}
