/* Stand-in for the content repository server's JCR implementation (no public artifact): a visitor that
   export and import run over each node and property, chained to the next visitor, which sees the item
   after this one. Subclasses do their work in visitNode and visitProperty; the parameters are those of
   the export or import, and import events are passed along the chain. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import com.ibm.icm.jcr.serialization.event.ImportConflictEvent;
import com.ibm.icm.jcr.serialization.event.ImportEvent;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

public abstract class ChainableItemVisitor implements ItemVisitor {

    protected Map parameters = new HashMap();

    private ChainableItemVisitor m_next;

    public void setNext(ChainableItemVisitor next) {
        m_next = next;
    }

    public ChainableItemVisitor nextVisitor() {
        return m_next;
    }

    public Map getParameters() {
        return parameters;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    /** The names of the parameters this visitor needs; none here. */
    protected String[] getRequiredParameters() {
        return new String[0];
    }

    public void visit(Node node) throws RepositoryException {
        visitNode(node);
        if (m_next != null) {
            m_next.visit(node);
        }
    }

    public void visit(Property property) throws RepositoryException {
        visitProperty(property);
        if (m_next != null) {
            m_next.visit(property);
        }
    }

    protected void visitNode(Node node) throws RepositoryException {
    }

    /** Told when an import starts; passed on to the next visitor. */
    public void importStarted(ImportEvent event) throws RepositoryException {
        if (m_next != null) {
            m_next.importStarted(event);
        }
    }

    /** Told when an import meets a node that is already in the workspace; passed on to the next visitor. */
    public void importNodeStarted(ImportConflictEvent event) throws RepositoryException {
        if (m_next != null) {
            m_next.importNodeStarted(event);
        }
    }

    /** Told when a node and its properties are imported; passed on to the next visitor. */
    public void importNodeFinished(ImportEvent event) throws RepositoryException {
        if (m_next != null) {
            m_next.importNodeFinished(event);
        }
    }

    /** Told when an import ends; passed on to the next visitor. */
    public void importFinished(ImportEvent event) throws RepositoryException {
        if (m_next != null) {
            m_next.importFinished(event);
        }
    }

    protected void visitProperty(Property property) throws RepositoryException {
    }
}
