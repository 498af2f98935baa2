/*
 * Base for types whose values are plain text, and home of the shared map from Java class to simple
 * type. Each constructor registers its instance in that map under its Java class. forClass then
 * returns a known type, falls back to the string or text built-in, or builds an EnumType or
 * CustomType from the class's annotations. Namespaces are fixed at construction, and both add
 * methods throw.
 */
package com.ibm.workplace.wcm.util.bind.schema.type;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.annotation.ClassAnnotation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class SimpleType implements TypeModel
{

    /**
     * Writes happen under the SimpleType.class lock, and a later type for the same class replaces
     * the earlier entry.
     */
    protected static Map<Class, SimpleType> m_types = new HashMap<Class, SimpleType>();

    protected Uri m_namespace;

    /**
     * Holds at most the type's own namespace.
     */
    protected Set<Uri> m_namespaces = new HashSet<Uri>(1);

    protected Name m_name;

    private Class type;

    // forces the basic types to register themselves in m_types
    static
    {
        BasicType basic = BasicType.STRING;
    }

    /**
     * qname must be non-null, since its namespace is read first.
     */
    protected SimpleType(QualifiedName qname, Class type)
    {

        m_namespace = qname.getNamespace();
        if (m_namespace != null) m_namespaces.add(m_namespace);
        m_name = qname.getName();
        if (qname == null || qname.equals(""))
        {
            StringBuilder builder = new StringBuilder(type.getSimpleName());
            builder.setCharAt(0, Character.toLowerCase(builder.charAt(0)));
            m_name = new Name(qname.toString());
        }
        this.type = type;

        // Uses the same lock BasicType uses when it registers its constants.
        synchronized (SimpleType.class)
        {
            m_types.put(type, this);
        }
    }

    public Uri getNamespace()
    {
        return m_namespace;
    }

    public Name getName()
    {
        return this.m_name;
    }

    public Class getType()
    {
        return this.type;
    }

    /**
     * Only built-in types count as leaves; custom and enum types do not.
     */
    public boolean isLeaf()
    {
        return this instanceof BasicType;
    }

    public boolean isSimple()
    {
        return true;
    }

    /**
     * Lookup order: the registered map first. For unannotated classes it then tries STRING if the
     * class is assignable to String, then TEXT if it is a Reader, e.g. StringReader maps to TEXT;
     * anything else throws IntrospectionException. Annotated classes get a new EnumType or
     * CustomType named from the annotation, which registers itself so later calls find it in the
     * map.
     */
    public static SimpleType forClass(Class type, TypeModel property)
    {
        SimpleType result = m_types.get(type);
        if (result == null)
        {
            ClassAnnotation annotation = new ClassAnnotation(type);
            if (!annotation.isAnnotated())
            {
                for (BasicType candidate : new BasicType[] { BasicType.STRING, BasicType.TEXT })
                {

                    if (candidate.getType().isAssignableFrom(type))
                    {
                        return candidate;
                    }
                }
                throw new IntrospectionException(type + " not a simple type");
            }
            if (annotation.isEnumType())
            {
                Name name = annotation.getName();
                Uri namespace = annotation.getNamespace();
                QualifiedName qname = new QualifiedName(namespace, name);
                return new EnumType(qname, type);
            }
            else
            {
                Name name = annotation.getName();
                Uri namespace = annotation.getNamespace();
                QualifiedName qname = new QualifiedName(namespace, name);
                return new CustomType(qname, type);
            }

        }
        else
        {
            return result;
        }
    }

    @Override
    public String toString()
    {
        return this.m_name.toString();
    }

    public TypeModel getBaseType()
    {
        return null;
    }

    public Set<Uri> getNamespaces()
    {
        return this.m_namespaces;
    }

    /**
     * Namespaces of a simple type cannot be extended after construction; both add methods throw
     * RuntimeException.
     */
    public void addNamespace(Uri namespace)
    {
        throw new RuntimeException("huh?");
    }

    public void addNamespaces(Set<Uri> namespace)
    {
        throw new RuntimeException("huh?");
    }

}
