/*
 * Converts a PDM element template to and from a JCR node without any superclass field handling.
 * Explode stores the path and version templates as child references named
 * ibmcontentwcm:pathTemplate and ibmcontentwcm:versionTemplate, then sets icm:isdoc to false.
 * Implode builds the object with createObject and restores the two templates from the same child
 * names. Repository errors are logged at WARNING and swallowed, so each method still returns its
 * node or object, possibly only partly processed.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.PDMElementTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class PDMElementTemplateTransformer extends AbstractTransformer {

    private static Logger s_log = WCMLogger.getLogger(PDMElementTemplateTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node jcrNode, Object object) {

        // Unlike the property-template transformers, this explode does not call super.explode, so
        // only the fields written in this method reach the node. The cast outside the try throws
        // ClassCastException for any other type.
        PDMElementTemplate pdmElementTemplate = (PDMElementTemplate) object;

        // The three writes share one try, so a failure on the path template skips the version
        // template and the isdoc flag.
        try {

            // Write out the pathTemplate associate to PDMElementTemplate
            DataLayerManager.getTransformerUtils().explodeChildReference(pdmElementTemplate.getPathTemplate(), jcrNode,
                                                                            "ibmcontentwcm:pathTemplate");
            
            // Write out the versionTemplate associate to PDMElementTemplate
            DataLayerManager.getTransformerUtils().explodeChildReference(pdmElementTemplate.getVersionTemplate(), jcrNode,
                                                                            "ibmcontentwcm:versionTemplate");

            //------------------------------ Write Isdoc -------------------------------
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'isdoc'");
            }
            // isdoc is written as false for this type whatever the template holds, and only after
            // both child references succeed.
            jcrNode.setProperty("icm:isdoc", false);

        } catch (javax.jcr.ItemExistsException e) {
            // The subtype catches precede RepositoryException as Java requires. Each logs a
            // message key with the exception text as its one parameter, then the stack trace, and
            // nothing is rethrown.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.nodetype.NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        return jcrNode;
    }

    @Override
    public Class getObjectClass(Node jcrNode) {
        // The concrete class is taken from the node through the transformer utilities rather than
        // being fixed.
        return DataLayerManager.getTransformerUtils().getWCMClassForNode(jcrNode);
    }

    @Override
    public Object implode(Node jcrNode) {
        // createObject is inherited from AbstractTransformer, and the cast requires it to yield a
        // PDMElementTemplate for this node. No base fields are read, since there is no superclass
        // implode call.
        PDMElementTemplate pdmElementTemplate = (PDMElementTemplate) createObject(jcrNode);

        try {
            // get the pathTemplate
            PropertyTemplate pathTemplate = (PropertyTemplate) DataLayerManager.getTransformerUtils().implodeChildReference(jcrNode,
                                                                                                                            "ibmcontentwcm:pathTemplate");

            // A null result leaves the template's current path template in place instead of
            // setting null, and the version template below follows the same rule. A
            // RepositoryException on the path read skips the version read entirely.
            if (pathTemplate != null)
                pdmElementTemplate.setPathTemplate(pathTemplate);

            // get the versionTemplate
            PropertyTemplate versionTemplate = (PropertyTemplate) DataLayerManager.getTransformerUtils().implodeChildReference(
                                                                                                                                jcrNode,
                                                                                                                                "ibmcontentwcm:versionTemplate");

            if (versionTemplate != null)
                pdmElementTemplate.setVersionTemplate(versionTemplate);

        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        return pdmElementTemplate;
    }
}
