/*
 * Writes a text component's text as a chunked, multi-valued string property after the inherited
 * component fields, and on read joins the chunks back into one string. Write errors are logged and
 * rethrown. On read, a missing property is ignored and other repository errors are only logged.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * "Transforms" a text component. Used both for exporting to and importing from jcr
 * 
 */
public class TextCmpntTransformer extends CmpntTransformer<TextCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(
                    TextCmpntTransformer.class,
                    "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * The same value is passed both to createStringChunks on write and to recreateStringFromChunks
     * on read, so both sides always use one length.
     */
    private static final int CHUNK_LENGTH = 988;

    /**
     * {@inheritDoc}
     * To set the text in chunks depending on max length of that property
     */
    @Override
    public void addControllableFields(Node node, TextCmpnt controllable) throws RepositoryException
    {
        // The inherited fields are written first; an exception there prevents the text from being
        // written.
        super.addControllableFields(node, controllable);

        TextCmpnt cmpnt = controllable;

        try
        {
            String text = cmpnt.getText();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'text' = " + text);
            }
            // setting a text property with chunks
            if (text != null)
            {
                // Type 1 (PropertyType.STRING) with a String[] stores the chunks as a multi-valued
                // property.
                node.setProperty("ibmcontentwcm:text",
                                DataLayerManager.getTransformerUtils().
                                                createStringChunks(text,CHUNK_LENGTH),
                                                1);
            }
            else
            {                
                // A null text removes the stored property so that no stale text survives. The
                // hasProperty check means removal is attempted only when the property exists.
                if (node.hasProperty("ibmcontentwcm:text"))
                {
                    node.remove("ibmcontentwcm:text");
                }
            }            
        }
        catch (ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_ITEM_ALREADY_EXISTS_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_PATH_NOT_FOUND_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_NO_SUCH_NODETYPE_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (RepositoryException e)
        {
            // Every catch logs and rethrows the original exception; the branches differ only in
            // the message key. The subclass catches must stay ahead of this RepositoryException
            // catch to be reached.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }

    @Override
    public Class<TextCmpnt> getObjectClass(Node node)
    {
        return TextCmpnt.class;
    }
    
    @Override
    public void implodeControllable(Node node, TextCmpnt controllable)
    {
        // The inherited fields are read before the text.
        super.implodeControllable(node, controllable);

        Property property = null;  

        TextCmpnt cmpnt = controllable;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'text'");
            }
            // Throws PathNotFoundException when no text was stored, for example after a null text
            // removed it. The catch below then leaves the component's text as it was.
            property = node.getProperty("ibmcontentwcm:text");
            // getting chunked string
            String[] chunks = 
                ((com.ibm.icm.jcr.Property) property).getStrings();
           // The property is cast to the vendor Property type to get its values as a String[]; a
           // property of another class would raise an uncaught ClassCastException.
           cmpnt.setText(
                    DataLayerManager.getTransformerUtils().
                    recreateStringFromChunks(chunks,CHUNK_LENGTH));
        }
        catch (PathNotFoundException e)
        {
            // do nothing if prop not present
        }
        catch (RepositoryException e)
        {
            // Logged only, so callers never see a checked exception from implode.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                                new Object[] {e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
}
