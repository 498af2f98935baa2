/*
 * Iterator whose ExceptionIterator side is typed to throw BindException.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.ExceptionIterator;

import java.util.Iterator;

public interface BindIterator<T>
    extends ExceptionIterator<T, BindException>, Iterator<T>
{
}
