/*
 * Namespace-qualified XML name made of a Uri and a local Name, both replaceable through setters.
 * Equality is loose when a namespace is missing, and hashing uses only the local name to stay
 * consistent with that. The local name must be non-null for equals, hashCode and toString to work.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.bind.annotation.XSSimple;

@XSSimple(namespace = "http://www.w3.org/2001/XMLSchema", name = "QName")
public class QualifiedName
{
    /** Namespace name */
    private Uri namespace;

    /** Local name */
    private Name name;

    public QualifiedName(Uri namespace, Name localName)
    {
        this.namespace = namespace;
        this.name = localName;
    }
    
    public QualifiedName(Uri namespace, String localName)
    {
        this(namespace, new Name(localName));
    }
    
    public QualifiedName(String namespace, String localName)
    {
        // A null namespace string stays null, meaning no namespace, instead of being wrapped in a
        // Uri.
        this(namespace == null ? null : new Uri(namespace), new Name(localName));
    }

    public Uri getNamespace()
    {
        return namespace;
    }

    public void setNamespace(Uri namespace)
    {
        this.namespace = namespace;
    }

    public Name getName()
    {
        return name;
    }

    public void setName(Name name)
    {
        this.name = name;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        QualifiedName that = (QualifiedName) o;

        if (namespace == null && that.namespace == null) {
            // they are the same, definitely in no namespace
            return name.equals(that.name);
        }
        else if (namespace != null && that.namespace != null) {
            // When both sides have a namespace, the namespaces must match as well as the local
            // names, so atom:title and wcm:title differ.
            return namespace.equals(that.namespace) && name.equals(that.name);
        }
        else {
            // only one side has a namespace, so compare the local names alone
            return name.equals(that.name);
        }
    }

    @Override
    public int hashCode()
    {
        // Only the local name is hashed because a name with no namespace equals the same local
        // name in any namespace. Hashing the namespace too would give such equal pairs different
        // hashes.
        return name.hashCode();
    }

    @Override
    public String toString()
    {
        String ns = (namespace == null ? "default" : namespace.toString() + "");
        String ln = name.getValue();
        StringBuilder builder = new StringBuilder(ns.length() + ln.length() + 3);
        builder.append(ln);
        return builder.toString();
    }

}
