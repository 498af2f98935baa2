/*
 * Copies a Style's design and connect-processing flag onto a repository node and reads them back.
 * addControllableFields writes the design, an ArrayCmpnt, into the child node ibmcontentwcm:layout
 * through whichever transformer TransformerFactory holds for its runtime class. It then sets the
 * boolean property ibmcontentwcm:requiresConnectProcessing. implodeControllable handles the same
 * two items in the same order, picking the child's transformer from the node's own WCM class and
 * skipping any item that is absent. Writing rethrows repository errors after logging them, while
 * reading only logs them.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.presentation.Style;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class StyleTransformer extends AbstractControllableTransformer<Style>
{
    /**
     * Shared by every instance. Each FINEST message is built only inside an isLoggable check, so
     * the string concatenation is skipped when that level is off.
     */
    private static Logger s_log = WCMLogger.getLogger(StyleTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * The node argument is not consulted; every call returns Style.class.
     */
    public Class getObjectClass(Node resource) 
    {
        return Style.class;
    }

    /**
     * Repository errors raised inside the try are logged at WARNING and rethrown, so the
     * caller does not see a normal return for a partly written node.
     */
    public void addControllableFields(Node resource, Style style)
            throws RepositoryException 
    {
        final Style object = style;
        // The catch branches below run from the narrowest RepositoryException subclass to
        // RepositoryException itself, as Java requires, and differ only in the message key. Each
        // logs the key with the exception text, then the stack trace, and rethrows the same
        // exception.
        try
        {
            ////////////////////////////////
            // begin transform design     //
            ////////////////////////////////
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'ibmcontentwcm:layout' = " + object.getDesign());
            }
            Class fieldTransformerClass = null;
            Node typedNode = null;
            ArrayCmpnt designField = object.getDesign();
            // When the design is null or no transformer is registered for its class, the layout
            // node is neither created nor touched, so an existing one keeps its old content. The
            // flag below is still written.
            if ((designField!=null) && (TransformerFactory.hasTransformer(designField.getClass())))                    
            {
                // The node type and transformer are chosen from the class of the design obtained
                // after this load, not from designField.
                object.forceLoad();
                // the design is read again after the forced load
                fieldTransformerClass = object.getDesign().getClass();
                typedNode = null;
                // Reusing an existing layout child lets a second save of the same Style update
                // that node instead of adding another node with the same name.
                if (resource.hasNode("ibmcontentwcm:layout"))
                {
                    typedNode = resource.getNode("ibmcontentwcm:layout");
                }
                else
                {
                    // The cast requires resource to be the com.ibm.icm.jcr.Node implementation.
                    // The node type comes from mapping the design's class through the transformer
                    // utilities.
                    typedNode = ((com.ibm.icm.jcr.Node)resource).addNode("ibmcontentwcm:layout", DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(fieldTransformerClass), true, true);
                }
                // The chosen transformer writes the design's contents into the layout node,
                // whether that node was just created or already existed.
                TransformerFactory.getTransformer(fieldTransformerClass).explode(typedNode, object.getDesign());
            }
            ////////////////////////////////
            // end transform design       //
            ////////////////////////////////
            
            ////////////////////////////////
            // begin transform connect    //
            ////////////////////////////////
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'requiresConnectProcessing' = " + object.requiresConnectProcessing());
            }
            // Set on every call, whether or not the design branch ran.
            resource.setProperty("ibmcontentwcm:requiresConnectProcessing", object.requiresConnectProcessing());
            ////////////////////////////////
            // end transform connect      //
            ////////////////////////////////

        }
        catch (javax.jcr.ItemExistsException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
            throw exception;
        }
        catch (javax.jcr.PathNotFoundException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
            throw exception;
        }
        catch (NoSuchNodeTypeException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }
            throw exception;
        }
        catch (RepositoryException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
            throw exception;
        }
    }

    /**
     * Never throws: a repository error is logged at WARNING, and the method returns with the Style
     * holding whatever was set before the failure.
     */
    public void implodeControllable(Node resource, Style style) 
    {
        final Style object = style;
        Node child = null;
        try
        {
            ////////////////////////////////
            // begin transform design     //
            ////////////////////////////////
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'ibmcontentwcm:layout'");
            }
            // The check is made for ArrayCmpnt itself, not for the class of the stored child; the
            // transformer actually used comes from the node's WCM class.
            if (TransformerFactory.hasTransformer(ArrayCmpnt.class))
            {
                child = null;
                try
                {
                    // A missing layout child raises PathNotFoundException here. The inner catch
                    // swallows it, so the design is left unchanged and the flag is still read.
                    child = resource.getNode("ibmcontentwcm:layout");
                    object.setDesign((ArrayCmpnt)TransformerFactory.getTransformer(DataLayerManager.getTransformerUtils().getWCMClassForNode(child)).implode(child));
                }
                catch (PathNotFoundException exception){ }
            }
            ////////////////////////////////
            // end transform design       //
            ////////////////////////////////

            ////////////////////////////////
            // begin transform connect    //
            ////////////////////////////////
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'requiresConnectProcessing'");
            }
            try
            {
                // A missing flag property likewise leaves the Style's current value in place.
                object.setConnectProcessing(resource.getProperty("ibmcontentwcm:requiresConnectProcessing").getBoolean());
            }
            catch (PathNotFoundException exception){ }
        }
        catch (javax.jcr.PathNotFoundException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
        }
        catch (RepositoryException exception)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { exception.getMessage() });
                s_log.log(Level.WARNING, "", exception);
            }            
        }
    }

}
