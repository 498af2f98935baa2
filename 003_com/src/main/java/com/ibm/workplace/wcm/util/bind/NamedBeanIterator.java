/*
 * Iteration in which each hasNext and next call takes a QualifiedName.
 */
package com.ibm.workplace.wcm.util.bind;

public interface NamedBeanIterator
{
    boolean hasNext(QualifiedName name) throws BindException;
    
    Object next(QualifiedName name) throws BindException;
}
