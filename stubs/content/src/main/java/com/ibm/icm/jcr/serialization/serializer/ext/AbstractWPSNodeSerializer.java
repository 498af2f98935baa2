/* Stand-in for the content repository server's JCR implementation (no public artifact): the node serializer
   of the portal's libraries. It writes the node as a system view element (name, UUID and node type),
   lets the item visitors write the node's properties, then the node's locks. Called members only. */
package com.ibm.icm.jcr.serialization.serializer.ext;

import com.ibm.icm.jcr.serialization.SerializationException;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.OutputStreamItemVisitor;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.lock.Lock;

public abstract class AbstractWPSNodeSerializer implements NodeSerializer {

    protected Map parameters = new HashMap();

    protected ChainableItemVisitor itemVisitor;

    protected OutputStream outputStream;

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }

    public Map getParameters() {
        return parameters;
    }

    public void setItemVisitor(ChainableItemVisitor itemVisitor) {
        this.itemVisitor = itemVisitor;
    }

    public void serialize(Node node, OutputStream out) throws SerializationException {
        outputStream = out;
        try {
            for (ChainableItemVisitor v = itemVisitor; v != null; v = v.nextVisitor()) {
                if (v instanceof OutputStreamItemVisitor) {
                    ((OutputStreamItemVisitor) v).setOutputStream(out);
                }
            }
            SerializationUtil.writeString("<sv:node sv:name=\"" + SerializationUtil.encodeLiteral(node.getName())
                    + "\" sv:uuid=\"" + SerializationUtil.encodeLiteral(node.getUUID())
                    + "\" sv:type=\"" + SerializationUtil.encodeLiteral(node.getNodeType().getName()) + "\">", out);
            if (itemVisitor != null) {
                itemVisitor.visit(node);
                for (PropertyIterator it = node.getProperties(); it.hasNext();) {
                    itemVisitor.visit(it.nextProperty());
                }
            }
            writeLocksElement(node);
            SerializationUtil.writeString("</sv:node>", out);
        } catch (RepositoryException e) {
            throw new SerializationException(e);
        }
    }

    /** Writes an element for each lock on the node, with its owner. */
    protected void writeLocksElement(Node node) throws SerializationException {
        try {
            Lock[] locks = node.getLocks();
            for (int i = 0; locks != null && i < locks.length; i++) {
                SerializationUtil.writeString("<sv:lock sv:owner=\"" + SerializationUtil.encodeLiteral(locks[i].getOwner()) + "\"/>",
                        outputStream);
            }
        } catch (RepositoryException e) {
            throw new SerializationException(e);
        }
    }
}
