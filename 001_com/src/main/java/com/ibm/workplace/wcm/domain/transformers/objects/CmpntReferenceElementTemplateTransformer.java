/*
 * Maps a CmpntReferenceElementTemplate to a JCR node that holds a child reference to its reference
 * selection template, plus a flag marking the node as not a document. Both directions hand the
 * child to the transformer utilities from DataLayerManager. Explode writes under the child name
 * ibmcontentwcm:template and implode reads from the same name, so the two names must stay in step.
 * Repository errors are logged at WARNING and not rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.CmpntReferenceElementTemplate;
import com.selmevio.pluto.presentation.ReferenceSelectionPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

public class CmpntReferenceElementTemplateTransformer extends AbstractTransformer
{
    /**
     * Uses the same logger category as the other object transformers in this package.
     */
    private static Logger s_log =
        WCMLogger.getLogger(CmpntReferenceElementTemplateTransformer.class,
                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node node, Object obj)
    {
        // This class extends AbstractTransformer directly and calls no parent explode, so only the
        // child reference and the isdoc flag are written here. The cast assumes obj is a
        // CmpntReferenceElementTemplate.
        CmpntReferenceElementTemplate cmpntReferenceElemTmpl = (CmpntReferenceElementTemplate) obj;

        try
        {
            // Save the reference selection template
            DataLayerManager.getTransformerUtils().explodeChildReference(
                    cmpntReferenceElemTmpl.getReferenceSelectionTemplate(),
                    node,"ibmcontentwcm:template");

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'isdoc'");
            }
            // Written after the child reference, so if the reference step throws any
            // RepositoryException, control jumps to the catches and this flag is not written.
            node.setProperty("icm:isdoc", false);

        }
        catch (javax.jcr.ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.nodetype.NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        return node;
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node is ignored; the resulting class is fixed.
        return CmpntReferenceElementTemplate.class;
    }

    @Override
    public Object implode(Node node)
    {
        // createObject is inherited from AbstractTransformer and builds the instance that the
        // reference is then set on.
        Object obj = createObject(node);

        CmpntReferenceElementTemplate cmpntReferenceElemTmpl = (CmpntReferenceElementTemplate) obj;
        try
        {
            // Load the reference selection template
            Object tlpt =
                DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:template");
            // A null result leaves the template's reference unset. A non-null result is cast, so
            // the child must implode to a ReferenceSelectionPropertyTemplate, or a
            // ClassCastException passes through the catches below.
            if (tlpt != null)
            {
                cmpntReferenceElemTmpl.setReferenceSelectionTemplate(
                    (ReferenceSelectionPropertyTemplate) tlpt);
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // Returned even after a logged error, in which case the reference may be unset.
        return cmpntReferenceElemTmpl;
    }
}
