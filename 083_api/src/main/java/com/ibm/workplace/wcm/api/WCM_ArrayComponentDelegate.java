package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.ArrayComponentContentUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Wraps the Pluto API in order to preserve public Foundation API.
 * </p>
 * @ibm-private
 */
class WCM_ArrayComponentDelegate extends WCM_ComponentDelegate
{


    /**
     * Construct new delegate for array component.
     */
    WCM_ArrayComponentDelegate()
    {
        // Hide the default constructor
    }


    /**
     * Retrieve entire text contents of ArrayCmpnt.
     *
     * @param controllable_  controllable used for conversion, or null to use
     *                       the content controllable.
     * @return  text contents of ArrayCmpnt.
     */
    String getHTML( Controllable controllable_ )
    {
        // Returned as is when conversion fails, so callers cannot tell a failure from empty
        // content.
        String results = "";

        try
        {
            // If no controllable is passed then use content controllable.
            if ( controllable_ == null )
                controllable_ = getControllableWrapper().getControllable();

            // Get HTML from array component.
            results = SXMLCodec.toSXMLString(
                    getArrayCmpnt(),
                    controllable_ );

            // The context path is inserted only into successfully encoded output.
            results = ArrayComponentContentUtils.insertContextPath( results );
        }
        catch ( SXMLException exception )
        {
            // The check skips the resource bundle lookup when warnings are not logged.
            if ( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING,
                        ResourceBundleUtils.getString(
                                "com.ibm.workplace.wcm.api.api",
                                "SXML_EXCEPTION_CONVERSION" ),
                        exception );
            }
        }

        return results;
    }


    /**
     * Assigns new text contents to ArrayCmpnt.  Parses the argument SXML and
     * then adds the resulting component to this ArrayCmpnt.
     *
     * @param htmlToSet  new text contents of ArrayCmpnt.
     * @throws OperationFailedException inner exception is a SXMLException.
     */
    public void setHTML( String htmlToSet ) throws OperationFailedException
    {
        // The cast picks the Controllable overload. A bare null would match both the Controllable
        // and EmbeddedImageMap overloads and not compile.
        setHTML( htmlToSet, (Controllable)null );
    }


    /**
     * Assigns new text contents to ArrayCmpnt ensuring any cross-references
     * are associated with the controllable.
     *
     * @param htmlToSet_     new text contents of ArrayCmpnt.
     * @param controllable_  owning controllable.
     * @throws OperationFailedException inner exception is a SXMLException.
     */
    public void setHTML( String htmlToSet_, Controllable controllable_ )
        throws OperationFailedException
    {
        // Only an empty string clears the contents; a null argument throws NullPointerException
        // from length(), which is not wrapped.
        try
        {
            // Set the content from the SXML string.
            if ( htmlToSet_.length() == 0 )
            {
                // Remove the array contents.
                getArrayCmpnt().clear();
            }
            else
            {
                // Add entire SXML string to ArrayCmpnt.
                Cmpnt component = SXMLCodec.toCmpnt(
                        new StringReader( htmlToSet_ ),
                        controllable_ );
                // Anything other than a parsed ArrayCmpnt leaves the existing contents untouched
                // and raises no error. Clearing only after a successful parse means a parse
                // failure also keeps the old contents.
                if ( component != null && component instanceof ArrayCmpnt )
                {
                    // Remove the array contents.
                    getArrayCmpnt().clear();

                    // Add all the content components.
                    getArrayCmpnt().addAll( (ArrayCmpnt)component );
                }
            }
        }
        catch ( SXMLException exception )
        {
            // Keeps the SXMLException as the cause so callers can reach the parse detail.
            throw new OperationFailedException(
                        exception.getMessage(),
                        exception );
        }
    }


    /**
     * Assigns new text contents to ArrayCmpnt.  Parses the argument html and
     * then adds the resulting component to this ArrayCmpnt.  The image map is
     * not stored.
     * 
     * @param htmlToSet_     SXML string containing the content.
     * @param images_        EmbeddedImageMap containing the embedded image map.
     * @throws OperationFailedException inner exception is a SXMLException.
     */
    public void setHTML( String htmlToSet_, EmbeddedImageMap images_ ) throws OperationFailedException
    {
        // Set the HTML
        setHTML( htmlToSet_ );
    }

    
    /**
     * Retrieves the EmbeddedImageMap associated with the HTML being stored/retrieved.
     */
    public EmbeddedImageMap getEmbeddedImages()
    {
        return m_embeddedImages;
    }

    
    /**
     * Clears off any memory of the images associated with this HTML.
     */
    public void clearEmbeddedImages()
    {
        m_embeddedImages = null;
    }
        
    
    /**
     * Get the array component.
     */
    private ArrayCmpnt getArrayCmpnt()
    {
        // The wrapped controllable is itself the array component; any other type fails here with
        // ClassCastException. getHTML also uses this same object as its default controllable.
        return (ArrayCmpnt)getControllableWrapper().getControllable();
    }


    /** The embedded image map for the item */
    private EmbeddedImageMap m_embeddedImages = null;

    /**
     * Singleton instance of logger.
     */
    private static Logger s_log = WCMLogger.getLogger(
            WCM_ArrayComponentDelegate.class );

}
