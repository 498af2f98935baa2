/*
 * Base class for the field and method members of a bound class. Subclasses find the getter and
 * setter in their constructors and store them through setGetter and setSetter, and getAccessor
 * pairs the two into an Accessor.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.annotation.MemberAnnotation;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

abstract class MemberHelper
{
    private Class type;
    protected MemberAnnotation annotation;
    private Method getter;
    private Method setter;

    MemberHelper(Class type, MemberAnnotation annotation)
    {
        this.type = type;
        this.annotation = annotation;
    }

    abstract Class getMemberType();
    abstract Type getGenericMemberType();
    abstract Name getElementName();

    protected Class getType()
    {
        return type;
    }

    protected MemberAnnotation getAnnotation()
    {
        return annotation;
    }

    protected void setGetter(Method getter)
    {
        this.getter = getter;
    }

    protected void setSetter(Method setter)
    {
        this.setter = setter;
    }
    
    Accessor getAccessor()
    {
        // Builds a new Accessor on each call. A method that was never set is passed as null.
        return new Accessor(getter, setter);
    }
}
