/*
 * Builds accessors from an annotated getter method. The constructor checks the getter's JavaBean
 * prefix and looks up the matching setter. The member type, generic type and element name are all
 * derived from the getter's return type and name.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.annotation.MemberAnnotation;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodHelper
    extends MemberHelper
{
    private Member member;
    
    MethodHelper(Class type, Member member, MemberAnnotation annotation) throws IntrospectionException
    {
        super(type, annotation);
        
        this.member = member;

        // find the setter matching the annotated getter
        //
        Method getter = (Method) member;
        // member must be a Method; any other Member fails this cast with ClassCastException.
        setGetter(getter);
        // The prefix depends on the return type, so a Boolean getter named getFlag fails the check
        // below, and so does an int getter named isReady.
        String prefix = ((Method) member).getReturnType() == Boolean.class ? "is" : "get";
        if (! getter.getName().startsWith(prefix))
        {
            throw new IntrospectionException("getter " + getter.getName() + " does not conform to the javabean accessor name convention");
        }
        // For example, "isActive" returning Boolean gives "setActive", looked up with a Boolean
        // parameter.
        String setterName = "set" + getter.getName().substring(prefix.length());
        Class<?> parameterType = getter.getReturnType();

        try
        {
            // Searches only the methods declared on type itself, not those of its superclasses.
            setSetter(type.getDeclaredMethod(setterName, parameterType));
        }
        catch (NoSuchMethodException e)
        {
            throw new IntrospectionException("no setter " + setterName + " corresponding with getter " + getter.getName());
        }
    }

    /** the type of the method member */
    @Override
    public Class getMemberType()
    {
        return ((Method) member).getReturnType();
    }

    @Override
    public Type getGenericMemberType()
    {
        return ((Method) member).getGenericReturnType();
    }
    
    /** the element name based on the method name */
    @Override
    public Name getElementName()
    {
        // Drops the "get" or "is" prefix and lower-cases the next character. For example, "getTitle"
        // gives "title".
        StringBuilder sb = new StringBuilder(member.getName().substring(((Method) member).getReturnType() == Boolean.class ? 2 : 3));
        // A Boolean return strips two characters instead, so "isActive" gives "active".
        sb.setCharAt(0, Character.toLowerCase(sb.charAt(0)));
        return new Name(sb.toString());
    }

}
