/*
 * Persists the pending changes of one JCR node as a transaction step. getStep creates the step and
 * attaches the node. execute calls Node.save and rethrows any failure with a localized message,
 * turning referential-integrity failures into the WCM ReferentialIntegrityException.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.nodetype.ConstraintViolationException;

public class SaveNode extends AbstractTransactionStep
{
    private static Logger s_log = WCMLogger.getLogger(SaveNode.class);

    /**
     * Set through getStep or setNode, and must be non-null before execute runs.
     */
    private Node m_node;

    protected SaveNode() { }
    
    @Override
    public void execute() throws AccessDeniedException, ConstraintViolationException, RepositoryException, ReferentialIntegrityException
    {
        final long startTime = System.currentTimeMillis();
        final boolean isLoggable1 = s_log.isLoggable(Level.FINER);
        if (isLoggable1)
        {
            s_log.entering("SaveNode", "execute", new Object[]{ m_node });
        }
        try
        {            
            // Node.save writes the pending changes at and below this node.
            m_node.save();
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_COULDNT_SAVE_OBJECT");
            // Referential-integrity failures get their own WCM type, so callers can tell them
            // apart. Every other failure is rethrown as a JCR RepositoryException with the same
            // message and the cause.
            if (e instanceof javax.jcr.ReferentialIntegrityException)
            {
                throw new ReferentialIntegrityException(msg, e);
            }
            throw new RepositoryException(msg, e);
        }
        finally
        {
            if (isLoggable1)
            {
                s_log.exiting("SaveNode", "execute (Time taken: " + Long.toString(System.currentTimeMillis() - startTime) + ")");
            }
        }
    }

    public Node getNode()
    {
        return m_node;
    }

    public void setNode(Node node)
    {
        m_node = node;
    }

    public static SaveNode getStep(Node node)
    {
        SaveNode saveNode = new SaveNode();
        saveNode.setNode(node);
        return saveNode;
    }
}
