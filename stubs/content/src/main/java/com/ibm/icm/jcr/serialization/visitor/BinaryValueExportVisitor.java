/* Stand-in for the content repository server's JCR implementation (no public artifact): the visitor that
   puts large binary values of an export into files of their own; subclasses write them. Values of
   at least the minimum size (parameter "binary.minimum.size", 1024 bytes if not set) go to a file.
   Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

public class BinaryValueExportVisitor extends ChainableItemVisitor {

    protected int getMinimumSize() {
        Object size = getParameters().get("binary.minimum.size");
        return size == null ? 1024 : Integer.parseInt(size.toString());
    }
}
