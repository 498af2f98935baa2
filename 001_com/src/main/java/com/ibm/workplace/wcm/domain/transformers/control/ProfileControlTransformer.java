/*
 * Maps a ProfileControl's keywords, categories and explicit categories onto JCR node properties
 * and back. addControlFields writes a boolean flag plus three properties, sending both category
 * lists through setCategoryProperty, which stores each reference as a PATH-typed string.
 * implodeControlFields reads the same three properties into a supplied control. The static
 * removeControl undoes the write, but only when the flag is present and true. Repository errors
 * are logged at SEVERE and swallowed, so callers get no exception and may be left with a partly
 * written node or a partly filled control.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;

public class ProfileControlTransformer extends
        AbstractControlTransformer<ProfileControl> {

    private static final Logger s_log = WCMLogger
           .getLogger( ProfileControlTransformer.class );

    public void addControlFields( Node node, ProfileControl control )
    {
        try
        {
            // Every debug message in this class is guarded by isLoggable, so its string
            // concatenation is skipped when FINEST logging is off.
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log
                       .finest( "Setting 'hasProfileControl' = " + true );

            // The flag is written first, and removeControl tests it: unless it is true,
            // removeControl leaves all profile properties in place.
            node.setProperty(
                
                "ibmcontentwcm:hasProfileControl", true );

            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Setting 'ibmcontentwcm:keywords' = "
                        + control.getKeywords() );
            // Stored with STRING type; implodeControlFields reads it back with getStrings, one
            // keyword per value.
            node.setProperty( 
            
                    "ibmcontentwcm:keywords", control.getKeywords(),
                    PropertyType.STRING );
            // Set property for categories
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Setting 'profile categories' = "
                        + control.getCategories() );
            // setCategoryProperty catches its own repository errors, so a failure writing
            // icm:categories is logged and the explicit categories are still attempted.
            setCategoryProperty( control.getCategories(), node,
            
                 "icm:categories" );
            // Set property for explicit categories
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Setting 'explicit categories' = "
                        + control.getExplicitCategories() );
            setCategoryProperty( control.getExplicitCategories(), node,
            
                "ibmcontentwcm:explicitCategories" );
        }
        catch ( RepositoryException re )
        {
            // Only failures while setting the flag or the keywords reach this catch; the later
            // properties are then not written, and the exception is not rethrown.
            s_log.log( Level.SEVERE ,

                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }

    /**
     * Calls the add methods of the supplied control once for each stored value, in the order
     * keywords, categories, explicit categories.
     */
    public void implodeControlFields( Node node, ProfileControl control )
    {
        String[] array = null;
        String[] categoryIds = null;
        try
        {
            // Get keywords
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Getting 'ibmcontentwcm:keywords'" );
            // A missing keywords property throws PathNotFoundException, which is caught here so a
            // node without keywords still has its categories read; any other RepositoryException
            // skips all remaining reads.
            try
            {
                Property prop = (Property)node
                       .getProperty( 
                        "ibmcontentwcm:keywords" );
                array = prop.getStrings();

                for ( int i = 0; i < array.length; i++ )
                {
                    control.addKeyword( array[i] );

                    if ( s_log.isLoggable( Level.FINEST ) )
                        s_log
                               .finest( "Getting 'ibmcontentwcm:keywords' "
                                       + array[i] );
                }
            }
            catch ( PathNotFoundException pnfe )
            {
                // It is OK to have no keywords
            }
            // Get categories
            if ( s_log.isLoggable( Level.FINEST ) )
                s_log.finest( "Getting 'categories'" );
            try
            {
                Property prop = (Property)node
                       .getProperty( 
                        "icm:categories" );

                array = prop.getStrings();
               
                // Each stored string becomes an IdentityReference typed as Category; a property
                // holding two values adds two category references, in stored order.
                for ( int i = 0; i < array.length; i++ )
                {
                    control.addCategory( new IdentityReference( 
                        array[i], Category.class ) );

                    if ( s_log.isLoggable( Level.FINEST ) )
                        s_log.finest( "Getting 'category' " + i + ":"
                                + array[i] );
                }
            }
            catch ( PathNotFoundException pnfe )
            {
                // It is OK to have no categories
            }
            // Get explicit categories
            if ( s_log.isLoggable( Level.FINEST ) )
            {
                s_log.finest( "Getting 'explicit categories'" );
                s_log
                       .finest( "has this prop? ibmcontentwcm:explicitCategories "
                               + node
                                      .hasProperty( "ibmcontentwcm:explicitCategories" ) );
            }

            // Explicit categories are checked with hasProperty instead of catching
            // PathNotFoundException; categoryIds stays null when the property is absent, and the
            // loop below is then skipped.
            categoryIds = null;
            if ( node
                   .hasProperty( 
                  "ibmcontentwcm:explicitCategories" ) )
            {
                Property prop = (Property)node
                       .getProperty( "ibmcontentwcm:explicitCategories" );
                categoryIds = prop.getStrings();
                if ( s_log.isLoggable( Level.FINE ) )
                    s_log
                            .finest( "Obtained categories from the prop = "
                                    + categoryIds );
            }
                  
            if ( categoryIds != null )
            {
                for ( int i = 0; i < categoryIds.length; i++ )
                {
                    control.addExplicitCategory( new IdentityReference( 
                            categoryIds[i], Category.class ) );
                    if ( s_log.isLoggable( Level.FINEST ) )
                        s_log.finest( "Getting 'explicit category' " + i + ":"
                                + categoryIds[i] );
                }
            }
        }
        catch ( RepositoryException re )
        {
            s_log.log( Level.SEVERE ,
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_READ_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }

    /**
     * Returns ProfileControl for any node; the node argument is not examined.
     */
    public Class getObjectClass( Node node )
    {
        return ProfileControl.class;
    }

    /**
     * Converts each reference with explodeIdentityReference and writes the whole array as one
     * multi-valued PATH property. The categories array must be non-null, because a
     * NullPointerException is not caught here; an empty array writes a property with no values.
     */
    private void setCategoryProperty( IdentityReference[] categories,
            Node node, String property )
    {
        try
        {
            String[] categoryUuids = new String[categories.length];

            for ( int i = 0; i < categoryUuids.length; i++ )
            {
                categoryUuids[i] = DataLayerManager.getTransformerUtils()
                       .explodeIdentityReference( categories[i] );
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.finest( "Setting 'categories' categoryIDs = "
                            + categoryUuids[i] );
            }
            // The array has the same length as the input, so three categories write three
            // converted strings; if a conversion fails, setProperty is never reached and the
            // failure is only logged.
            node.setProperty( property, categoryUuids,
                    PropertyType.PATH );
        }
        catch ( RepositoryException re )
        {
            s_log.log( Level.SEVERE ,
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }

    /**
     * Acts only when ibmcontentwcm:hasProfileControl exists and is true; otherwise no property is
     * touched, even if keywords or categories are present.
     */
    public static void removeControl( Node node )
    {
        try
        {
            if ( node
                   .hasProperty( "ibmcontentwcm:hasProfileControl" )
                    && node
                           .getProperty( 
                            "ibmcontentwcm:hasProfileControl" )
                           .getBoolean() )
            {
                // remove the profile flag and all profile properties
                if ( s_log.isLoggable( Level.FINEST ) )
                    s_log.finest( "Remove all profile properties" );

                // The flag is removed first; each remaining property is checked with hasProperty
                // before removal, since it may never have been written.
                node.remove("ibmcontentwcm:hasProfileControl");
                if ( node
                       .hasProperty( 
                        "ibmcontentwcm:keywords" ) )
                    node
                           .remove("ibmcontentwcm:keywords");
                if ( node
                       .hasProperty( 
                      "icm:categories" ) )
                    node
                           .remove("icm:categories");
                // ibmcontentwcm:categoriesUuids is not written by addControlFields, but it is
                // cleared here along with the others.
                if ( node
                       .hasProperty( "ibmcontentwcm:categoriesUuids" ) )
                    node
                           .remove( "ibmcontentwcm:categoriesUuids" );
                if ( node
                       .hasProperty( "ibmcontentwcm:explicitCategories" ) )
                    node
                           .remove("ibmcontentwcm:explicitCategories" );
            }
        }
        catch ( RepositoryException re )
        {
            // A failure partway leaves earlier properties removed and later ones in place: if
            // removing keywords fails, the flag is already gone, so a second call will not remove
            // the categories.
            s_log.log( Level.SEVERE ,
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1", new Object[] { re.getMessage() } ), re );
        }
    }
}
