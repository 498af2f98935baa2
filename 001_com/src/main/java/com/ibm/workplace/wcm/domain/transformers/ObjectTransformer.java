package com.ibm.workplace.wcm.domain.transformers;

import javax.jcr.Node;

/**
 * Implementations convert in both directions between JCR nodes and objects of type E.
 */
public interface ObjectTransformer<E> 
{
       
    /**
     * Gets the WCM object represented by the node
     */
    public E implode(Node node);
     
    /**
     * Explodes a WCM Object into a node
     */
    public Node explode(Node node, E obj);
    
    
}
