/*
 * Holds three string values that the XML binding writes as attributes in the WCM namespace.
 * ChangeBean extends it, so each change names its own item this way, and ChangeBean and MovedBean
 * also use it to name a parent.
 */
package com.ibm.workplace.wcm.domain.syndication;

import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XmlAttribute;

/**
 * Names a syndicated item by its uuid and type, with the name of its library.
 */
@XSComplex(namespace = Namespaces.Uri.WCM)
public class Identifier
{
    @XmlAttribute
    private String uuid;

    @XmlAttribute
    private String type;

    /**
     * Each field stays null until its setter is called; the class has no logic beyond its
     * accessors.
     */
    @XmlAttribute
    private String library;

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getLibrary()
    {
        return library;
    }

    public void setLibrary(String library)
    {
        this.library = library;
    }
}
