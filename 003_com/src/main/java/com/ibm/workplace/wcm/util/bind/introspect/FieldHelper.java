/*
 * Resolves the JavaBean getter and setter for an annotated field by name and stores them in
 * MemberHelper, so the field's value is read and written through those methods. Construction fails
 * with IntrospectionException if either method is missing. The type, generic type and element name
 * come straight from the field.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.annotation.MemberAnnotation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

class FieldHelper extends MemberHelper
{
    private Field member;
    
    public FieldHelper(Class<?> type, Field member, MemberAnnotation annotation)
        throws IntrospectionException
    {
        super(type, annotation);
        
        this.member = member;
        
        // find the getter/setter methods for this field's value
        String name = null;
        
        try
        {
            // Only the wrapper class Boolean selects the "is" prefix. A primitive boolean field is
            // looked up with "get".
            name = getMethodName(member, member.getType() == Boolean.class ? "is" : "get");
            setGetter(getMethod(type, name));
        }
        catch (NoSuchMethodException e)
        {
            throw new IntrospectionException("no getter " + name + " corresponding with field " + member.getName());
        }
        try
        {
            name = getMethodName(member, "set");
            // The setter must take exactly the field's declared type, for example setTitle(String)
            // for a String field named title.
            setSetter(getMethod(type, name, member.getType()));
        }
        catch (NoSuchMethodException e)
        {
            throw new IntrospectionException("no setter " + name + " corresponding with field " + member.getName());
        }
    }

    /**
     * Appends the field name to the prefix and upper-cases its first letter, so field "title" with
     * prefix "get" gives "getTitle".
     */
    private String getMethodName(Field field, String prefix)
    {
        StringBuilder sb = new StringBuilder(prefix);

        sb.append(field.getName());
        sb.setCharAt(prefix.length(), Character.toUpperCase(sb.charAt(prefix.length())));
        return sb.toString();
    }
    
    /**
     * Searches declared methods of any visibility, climbing superclasses until one declares a
     * match. Interfaces are not searched. The exception thrown by the class that has no superclass
     * is rethrown.
     */
    private Method getMethod(Class<?> type, String name, Class<?> ... arguments)
            throws NoSuchMethodException
    {
        try
        {
            return type.getDeclaredMethod(name, arguments);
        }
        catch (NoSuchMethodException e)
        {
            Class clazz = type.getSuperclass();
            
            if (clazz == null)
            {
                throw e;
            }
            return getMethod(clazz, name, arguments);
        }
    }

    /** the declared type of the field member */
    @Override
    Class<?> getMemberType()
    {
        return member.getType();
    }

    @Override
    Type getGenericMemberType()
    {
        return member.getGenericType();
    }

    @Override
    Name getElementName()
    {
        // The element name is the field name, unchanged.
        return new Name(member.getName());
    }

}
