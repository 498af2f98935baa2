package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XmlAttribute;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;

/**
 * A change that syndication made to an item: the item itself is the identifier, with its name,
 * name path and parent.
 */
@XSComplex(namespace = Namespaces.Uri.WCM)
public abstract class ChangeBean extends Identifier
{
    @XmlAttribute
    private String name;

    @XmlElement
    private String namePath;

    @XmlElement
    private Identifier parent;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getNamePath()
    {
        return namePath;
    }

    public void setNamePath(String namePath)
    {
        this.namePath = namePath;
    }

    public Identifier getParent()
    {
        return parent;
    }

    public void setParent(Identifier parent)
    {
        this.parent = parent;
    }
}
