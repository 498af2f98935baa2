/* Stand-in for the content repository server's JCR implementation (no public artifact): writes a node of an
   export to its file; the item visitors write its properties. Called members only. */
package com.ibm.icm.jcr.serialization.serializer.ext;

import com.ibm.icm.jcr.serialization.SerializationException;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.io.OutputStream;
import java.util.Map;

import javax.jcr.Node;

public interface NodeSerializer {
    void setParameters(Map parameters);

    Map getParameters();

    void setItemVisitor(ChainableItemVisitor itemVisitor);

    void serialize(Node node, OutputStream out) throws SerializationException;
}
