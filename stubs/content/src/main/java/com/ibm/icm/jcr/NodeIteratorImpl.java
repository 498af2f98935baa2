/* Stand-in for the content repository server's JCR implementation (no public artifact): the nodes of a list,
   one after the other. Called members only. */
package com.ibm.icm.jcr;

import java.util.List;
import java.util.NoSuchElementException;

import javax.jcr.Node;
import javax.jcr.NodeIterator;

public class NodeIteratorImpl implements NodeIterator {

    private final List m_nodes;

    private int m_position;

    public NodeIteratorImpl(List nodes) {
        m_nodes = nodes;
    }

    public boolean hasNext() {
        return m_position < m_nodes.size();
    }

    public Object next() {
        return nextNode();
    }

    public Node nextNode() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return (Node) m_nodes.get(m_position++);
    }

    public long getSize() {
        return m_nodes.size();
    }
}
