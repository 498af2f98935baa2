package com.ibm.workplace.wcm.domain.transformers.controllable;

import javax.jcr.NodeIterator;

/**
 * A transformer for child-based objects requiring node iterators passed to implode()
 */
public interface CmpntMapperTransformer {
    /**
     * Set an iterator to be used to get the elements of the mapper.
     * 
     * @param nodeIterator
     *            the iterator over the element nodes
     */
    public void setElementIterator(NodeIterator nodeIterator);

}
