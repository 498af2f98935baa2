/*
 * Keeps an ordered list of ItemVisitor listeners; the notifyListeners methods pass a node or
 * property to every registered listener in registration order.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.ItemVisitor;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Item visitor that forwards visited nodes and properties to registered listeners.
 */
public abstract class AbstractNodeVisitorNotifier extends ChainableItemVisitor implements
        NodeVisitorNotifier
{
    // ************************************************************
    // member variables.
    // ************************************************************

    private List<ItemVisitor> m_listeners = new ArrayList<ItemVisitor>();

    // ************************************************************
    // methods
    // ************************************************************

    public void registerEventListener(ItemVisitor listener)
    {
        // Duplicates are not filtered, so a listener added twice is called twice per item.
        m_listeners.add(listener);
    }

    public void notifyListeners(Property p_property) throws RepositoryException
    {
        // A RepositoryException from one listener stops the loop and reaches the caller, so later
        // listeners miss that item.
        for (int i = 0; (m_listeners != null) && (i < m_listeners.size()); i++)
        {
            ItemVisitor tListener = m_listeners.get(i);
            tListener.visit(p_property);
        }
    }

    public void notifyListeners(
            Node    p_node)
                    throws RepositoryException
    {
        for (int i = 0; (m_listeners != null) && (i < m_listeners.size()); i++)
        {
            ItemVisitor tListener = m_listeners.get(i);
            tListener.visit(p_node);
        }
    }

    public void unregisterEventListener(ItemVisitor handler)
    {
        // List.remove drops only the first matching registration, compared with equals.
        m_listeners.remove(handler);
    }
}
