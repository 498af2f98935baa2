/* Stand-in for the content repository server's JCR implementation (no public artifact): a visitor that
   writes to the stream of the export file of the current node. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import java.io.OutputStream;

public interface OutputStreamItemVisitor {
    void setOutputStream(OutputStream outputStream);
}
