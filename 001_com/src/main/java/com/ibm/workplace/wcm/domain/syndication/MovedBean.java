/*
 * Extends the change record with the parent, name path and name an item had before syndication
 * moved or renamed it. The inherited parent, namePath and name hold the values after the change,
 * so each previous field pairs with one of them.
 */
package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;

/**
 * An item that syndication moved or renamed, with the parent, name path and name it had before.
 */
@XSComplex(namespace = Namespaces.Uri.WCM)
public class MovedBean extends ChangeBean
{
    /**
     * Bound as a nested element holding the Identifier's own attributes, in the same way as the
     * inherited parent.
     */
    @XmlElement
    private Identifier previousParent;

    @XmlElement
    private String previousNamePath;

    @XmlElement
    private String previousName;

    public Identifier getPreviousParent()
    {
        return previousParent;
    }

    public void setPreviousParent(Identifier previousParent)
    {
        this.previousParent = previousParent;
    }

    public String getPreviousNamePath()
    {
        return previousNamePath;
    }

    public void setPreviousNamePath(String previousNamePath)
    {
        this.previousNamePath = previousNamePath;
    }

    public String getPreviousName()
    {
        return previousName;
    }

    public void setPreviousName(String previousName)
    {
        this.previousName = previousName;
    }
}
