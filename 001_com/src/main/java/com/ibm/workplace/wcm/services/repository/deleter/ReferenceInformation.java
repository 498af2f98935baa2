package com.ibm.workplace.wcm.services.repository.deleter;

import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple data structure to represent a reference to be cleared when doing a cleanup/deletion.
 * 
 * 
 */
public class ReferenceInformation implements Formattable
{
    private static Logger s_log = WCMLogger.getLogger( ReferenceInformation.class );

    /* The type of node this reference represents */
    final String m_nodetype;
    
    final String m_propertyName; 
    
    final boolean m_isMultiValue;
    
    /**
     * True when the node type sits below web content or site areas rather than being queried
     * directly.
     */
    final boolean m_isElementNodeType;
    
    /* only the library component types will do this screening */
    final boolean m_isLibraryCmpntOnly;
    
    /* if the node type for which references are saved is nested under a webcomponent, this is true*/
    final boolean m_isNested;
    
    /**
     * creates the reference information
     */
    public ReferenceInformation( final String nodetype, 
                                 final String propertyName, 
                                 final boolean isMultiValue,
                                 final boolean isElement,
                                 final boolean isLibraryCmpntOnly,
                                 final boolean isNested)
    {
        m_nodetype = nodetype;
        m_isMultiValue = isMultiValue;
        m_propertyName = propertyName;
        m_isElementNodeType = isElement;
        m_isLibraryCmpntOnly = isLibraryCmpntOnly;
        m_isNested = isNested;
    }
    
    
    /**
     * For logging
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( 256 );
        sb.append( "ReferenceInformation - nodetype: " );
        sb.append( m_nodetype );
        sb.append( ", property: " );
        sb.append( m_propertyName );
        sb.append( " is multi: " );
        sb.append( m_isMultiValue );
        sb.append( " is element nodetype: " );
        sb.append( m_isElementNodeType );
        sb.append( " is Lib Cmpnt only: " );
        sb.append( m_isLibraryCmpntOnly );
        sb.append( " is nested: " );
        sb.append( m_isNested );
        
        
        return sb.toString();
    }


    /**
     * @return boolean - whether or not the property mapped for this reference is multi-valued.
     */
    public boolean isMultiValue()
    {
        return m_isMultiValue;
    }


    /**
     * @return String - name of the property this reference represents
     */
    public String getPropertyName()
    {
        return m_propertyName;
    }
    
    /**
     * @return String - name of the nodetype 
     */
    public String getNodeType()
    {
        return m_nodetype;
    }


    /**
     * 
     * @return boolean - whether the reference is a nested item under a web component
     */
    public boolean isNested()
    {
        return m_isNested;
    }
    
    /**
     * Generates a xpath for this reference for the specified
     * <code>library</code>.
     * 
     * @param library
     * @param option
     * 
     * @return String
     */
    public String generateXPath( final Library library, final QueryOption option )
        
    {
        StringBuilder xpath = new StringBuilder( 256 );
        
        // Element references give //(webContent | siteArea)[library]/element[not-null]. Other
        // references give //nodetype[library][not-null]. The siteArea branch is dropped for
        // library-component-only types.
        xpath.append( "//" );
        if (m_isElementNodeType)
        {
            xpath.append( "(" );
            XPathUtil.elementByType( "*", "ibmcontentwcm:webContent", xpath );

            // only the library cmpnt types skip the site areas
            if (!m_isLibraryCmpntOnly)
            {
                xpath.append( "|" );
                XPathUtil.elementByType( "*", "ibmcontentwcm:siteArea", xpath );
            }
            
            xpath.append( ")" );
        }
        else
        {
            XPathUtil.elementByType( "*", m_nodetype, xpath );
        }
        xpath.append( "[" );
        // The library predicate applies to the web content or site area step, or to the node type
        // itself, never to the element step.
        xpath.append( RepositoryXPathBuilder.getLibraryPredicate( new Library[]{ library } ) );
        xpath.append( "]" );
        
        if (m_isElementNodeType)
        {
            // Non-nested elements must be direct children of the web content or site area.
            xpath.append( "/" );
            
            if( m_isNested)
            {
                xpath.append( "/" );// nested nodes may sit deeper than a direct child
            }
            
            XPathUtil.elementByType( "*", m_nodetype, xpath );
        }
        
       // Only with this option set must the property exist. Without it, every node of the type in
       // the library matches.
       if (option.isCheckPropertyNotNull())
        {
            xpath.append( "[" );
            xpath.append( XPathUtil.isNotNullPredicate( m_propertyName ) );
            xpath.append( "]" );
        }

        // library must not be null here, because its name is logged.
        if (s_log.isLoggable( Level.FINER ))
        {
            s_log.finer( "generateXPath() - generated a xpath " + xpath.toString() + " for library " + library.getName() );
        }
        return xpath.toString();
    }
    
    /**
     * Options for generateXPath. By default no not-null check is added.
     */
    static class QueryOption {
        boolean m_checkPropertyNotNull = false;

        /**
         * @return Returns the checkPropertyNotNull.
         */
        public boolean isCheckPropertyNotNull()
        {
            return m_checkPropertyNotNull;
        }

        /**
         * @param checkPropertyNotNull
         *        The checkPropertyNotNull to set.
         */
        public void setCheckPropertyNotNull( boolean checkPropertyNotNull )
        {
            m_checkPropertyNotNull = checkPropertyNotNull;
        }
    }


    public void formatTo( IncidentStream stream )
    {
        stream.write( toString(), getClass() );        
    }

    
}
