package com.ibm.workplace.wcm.services.repository.deleter;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a type of wcmObj and the associated references it has to other wcmObj's which need to be
 * removed in preparation for deletion.
 * 
 */
public class DeleteTypeInfo implements Formattable
{
    private static Logger s_log = WCMLogger.getLogger( DeleteTypeInfo.class );

    private static String JCR_SORT_DIRECTION = "ascending";
    
    /**
     * the WCM class this delete info is for
     */
    final Class< ? extends Controllable> m_wcmClass;
    
    final List<ReferenceInformation> m_referencesToClear = new ArrayList<ReferenceInformation>();
    
    /**
     * Filled only through addParentInfo. In the built delete order only Content has an entry here.
     */
    List<DeleteTypeInfo> m_parentInfos = new ArrayList<DeleteTypeInfo>( 2 );
    
    DeleteTypeInfo( final Class< ? extends Controllable> wcmClass )
    {
        m_wcmClass = wcmClass;
    }
    
    
    /**
     * Add a reference information for this wcm class
     * 
     * @param ref
     */
    public void addReferenceToClear( final ReferenceInformation ref)
    {
        m_referencesToClear.add( ref );
    }

    /**
     * Add parents info for this wcm class
     * 
     * @param info
     */
    public void addParentInfo( final DeleteTypeInfo info )
    {
        m_parentInfos.add( info );
    }
    
    /**
     * @return List<ReferenceInformation>
     */
    public List<ReferenceInformation> getReferences()
    {
        return m_referencesToClear;
    }
    
    /**
     * @return Class<Controllable>
     */
    public Class<? extends Controllable> getWCMClass()
    {
        return m_wcmClass;
    }

    /**
     * builds a xpath for finding all instances of the WCM OBJECT class in the library,
     * optionally ordered by the given property
     * 
     * @param library
     * @param orderBy
     * 
     * @return String
     */
    public String generateCountXPath( final Library library,
                                      String orderBy )
    {
        StringBuilder xpath = new StringBuilder( 256 );
        
        // Matches all nodes of the WCM class, limited to the single given library.
        RepositoryXPathBuilder.queryNodeByType( m_wcmClass, true, xpath );
        xpath.append( "[" ).append( RepositoryXPathBuilder.getLibraryPredicate( new Library[]{ library } ) ).append( "]" );
        // The class is compared by name. Only Content gets the prototype predicate, and it is
        // built with false.
        if(m_wcmClass.getName().equals( Content.class.getName() ))
        {            
            xpath.append( "[" );
            RepositoryXPathBuilder.getPrototypePredicate( false, xpath );
            xpath.append( "]" );
        }
        
        // A null or blank orderBy adds no sort clause. Otherwise the value is trimmed, so " title
        // " gives " order by @title ascending".
        if (orderBy != null && (orderBy = orderBy.trim()).length() > 0)
        {
            xpath.append( " order by @" );
            xpath.append( orderBy );
            xpath.append( ' ' );
            xpath.append( JCR_SORT_DIRECTION );
        }
        
        if (s_log.isLoggable( Level.FINEST ))
        {
            s_log.log( Level.FINEST, "generateCountXPath() - generated xpath " + xpath.toString() + " for class " + m_wcmClass + " and localizedLibrary " + library );
        }
        
        return xpath.toString();
    }
    
    
    /**
     * For Logging
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "DeleteTypeInfo: " + m_wcmClass.getName();   
    }


    /**
     * Writes the class line and the list of references to clear to the incident stream.
     */
    public void formatTo( final IncidentStream stream )
    {
        stream.write( toString(), getClass() );
        stream.write( "References to clear", m_referencesToClear );
    }


    public boolean hasParentInfos()
    {
        // True only when addParentInfo has been called at least once.
        return m_parentInfos.size() > 0;
    }


    public List<DeleteTypeInfo> getParentInfos()
    {
        return m_parentInfos;
    }


    
}
