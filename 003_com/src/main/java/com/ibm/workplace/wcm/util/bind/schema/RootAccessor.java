/*
 * Accessor for root elements, which have no parent object; get and set always throw
 * UnsupportedOperationException instead of invoking anything.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.BindException;

public class RootAccessor extends Accessor
{
    public Object get(Object parent) throws BindException
    {
        throw new UnsupportedOperationException("don't get root elements");
    }

    public void set(Object parent, Object child) throws BindException
    {
        throw new UnsupportedOperationException("don't set root elements");
    }
}
