/*
 * Works out the XML name and namespace of one bound property at construction. Iterator and
 * reference properties take them from the class annotation of the property type. For iterator and
 * list properties, that type is the first generic type argument. Other properties take their name
 * and namespace from the member annotation. The accessor comes from the wrapped MemberHelper.
 */
package com.ibm.workplace.wcm.util.bind.introspect;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.annotation.ClassAnnotation;
import com.ibm.workplace.wcm.util.bind.annotation.MemberAnnotation;
import com.ibm.workplace.wcm.util.bind.annotation.XmlAttribute;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

class PropertyIntrospector
{
    private MemberHelper m_member;
    private MemberAnnotation m_annotation;
    private Name m_name;
    private Uri m_namespace;

    PropertyIntrospector(MemberHelper member, MemberAnnotation annotation)
        throws IntrospectionException
    {
        m_member = member;
        m_annotation = annotation;
        
        introspectName();
    }

    private void introspectName()
        throws IntrospectionException
    {
        // isReference checks isIterator and isReference but not isList, so a plain list property
        // takes its name from its own annotation.
        if (isReference())
        {
            introspectReferencedName();
        }
        else
        {
            m_name = m_annotation.getName();
            m_namespace = m_annotation.getNamespace();
        }
    }

    private boolean isReference()
    {
        return m_annotation.isIterator() || m_annotation.isReference();
    }

    private void introspectReferencedName()
        throws IntrospectionException
    {
        Class type = getPropertyType();
        // Rejects a resolved type to which Iterator can be assigned, such as Iterator itself or
        // Object. A property declared as Iterator<Object> is one example.
        if (type.isAssignableFrom(Iterator.class))
        {
            throw new IntrospectionException("Iterators must have generic type parameters");
        }
        ClassAnnotation evaluator = new ClassAnnotation(type);
        m_name = evaluator.getName();
        m_namespace = evaluator.getNamespace();
    }

    Class getPropertyType()
        throws IntrospectionException
    {
        // For List<Item> or Iterator<Item> this returns Item. Every other property falls through
        // to the plain member type.
        if (m_annotation.isIterator() || m_annotation.isList())
        {
            Type type = m_member.getGenericMemberType();
            
            if (type instanceof ParameterizedType)
            {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                try
                {
                    // A wildcard or type variable, as in List<? extends Item> or List<T>, is not a
                    // Class and fails this cast.
                    return (Class) arguments[0];
                }
                catch (IndexOutOfBoundsException e)
                {
                    throw new IntrospectionException("iterators must declare generic types");
                }
                catch (ClassCastException e)
                {
                    throw new IntrospectionException("generic type parameter must be a class");
                }
            }
            throw new IntrospectionException("iterators must declare generic types");
        }
        return m_member.getMemberType();
    }

    private Uri getNamespace(Annotation annotation)
    {
        if (annotation instanceof XmlAttribute)
        {
            String namespace = ((XmlAttribute) annotation).namespace();
            return namespace != null && namespace.equals("") ? null : new Uri(namespace);
        }
        if (annotation instanceof XmlElement)
        {
            String namespace = ((XmlElement) annotation).namespace();
            return namespace != null && namespace.equals("") ? null : new Uri(namespace);
        }
        throw new IllegalArgumentException("unexpected annotation");
    }

    MemberAnnotation getAnnotation()
    {
        return m_annotation;
    }
    
    public Accessor getAccessor()
    {
        return m_member.getAccessor();
    }

    public Name getName()
    {
        return m_name; 
    }
    
    public Uri getNamespace()
    {
        return m_namespace;
    }
    
}
