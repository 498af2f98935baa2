package com.selmevio.pluto.control.visitor;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.transformers.Transformer;

/**
 * A simplified version of a Transformer that can handle
 * ControllableVisitors only, making it easier to write visitor
 * transformers because you don't need to handle any 
 * Controllable-unrelated visitor methods in a ControllableVisitor.
 * 
 */
public abstract class ControllableVisitorTransformer <A extends Controllable, B>
    extends ControllableVisitor <A>
    implements Transformer<A, B>
{
    /**
     * A base visitor that the instance forwards control visits to, if set.
     */
    ControllableVisitor <A> m_forwardingVisitor = null;
    
    /**
     * Default constructor.
     */
    public ControllableVisitorTransformer ()
    {
    }
    
    /**
     * Constructor that takes a base ControllableVisitor
     */
    public ControllableVisitorTransformer (ControllableVisitor <A> p_visitor)
    {
        // A null visitor leaves forwarding off, the same as the default constructor.
        m_forwardingVisitor = p_visitor;
    }
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.identity.IdentityControl)
     */
    @Override
    public void visit (IdentityControl<A> p_control)
    {
        // With no forwarding visitor, every control visit here is a no-op. Subclasses override
        // only the aspects they record.
        if (m_forwardingVisitor != null)
        {
            m_forwardingVisitor.visit (p_control);
        }
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.workflow.WorkflowControl)
     */
    @Override
    public void visit (WorkflowControl p_workflowControl)
    {
        // Reached only when a subclass calls super or does not override.
        if (m_forwardingVisitor != null)
        {
            m_forwardingVisitor.visit (p_workflowControl);
        }
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.security.SecurityControl)
     */
    @Override
    public void visit (SecurityControl p_securityControl)
    {
        // Transformers built through ControllableEntryTransformer never set a forwarding visitor,
        // so their security visits end here as no-ops.
        if (m_forwardingVisitor != null)
        {
            m_forwardingVisitor.visit (p_securityControl);
        }
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.taxonomy.ProfileControl)
     */
    @Override
    public void visit (ProfileControl p_profileControl)
    {
        // Same as security: a no-op unless a forwarding visitor was given.
        if (m_forwardingVisitor != null)
        {
            m_forwardingVisitor.visit (p_profileControl);
        }
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.history.HistoryControl)
     */
    @Override
    public void visit (HistoryControl p_historyControl)
    {
        // Same as security: a no-op unless a forwarding visitor was given.
        if (m_forwardingVisitor != null)
        {
            m_forwardingVisitor.visit (p_historyControl);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.transformers.Transformer#create()
     */
    @Override
    public abstract ControllableVisitorTransformer<A, B> create ();

}
