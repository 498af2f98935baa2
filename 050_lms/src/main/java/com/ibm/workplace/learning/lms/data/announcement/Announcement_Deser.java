/*
 * Builds an Announcement from parsed XML. createValue makes the empty bean, and then the engine
 * hands each child element to the try methods, which set the "text" field and pass every other
 * element or attribute to the base deserializer.
 */
package com.ibm.workplace.learning.lms.data.announcement;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;

public class Announcement_Deser extends BaseLearningDataObject_Deser 
{
    public Announcement_Deser(java.lang.Class javaType,
                                    javax.xml.namespace.QName xmlType,             
                                    com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)  
    {
        super(javaType,xmlType,typeDesc);
    }

    /**
     * Must run before any try method, because each of them casts value to Announcement and writes
     * into it.
     */
    public void createValue()
    {
        value = new Announcement();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName child,
                                                    String val)
    {
        // The name is compared by reference (==), not equals, so text is set only when the child
        // QName is the very instance held in the shared constant.
        if (child == TEXT_ELEMENT_QNAME) 
        {
            ((Announcement) value).setText(val);
            return true;
        }
        return super.tryElementSetFromString(child,val);
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName attrName,
                                                      String val)
    {
        return super.tryAttributeSetFromString(attrName,val);
    }

    /**
     * Returning true for a null value marks the element as consumed, so the bean field keeps its
     * default and the base class never sees it.
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName child,
                                                    Object val)
    {
        if (val == null)  // Ignore missing/invalid elements
        {
               return true;
        }
        return super.tryElementSetFromObject(child,val);
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName child,
                                                  java.util.List list)
    {
        return super.tryElementSetFromList(child,list);
    }

    private static final javax.xml.namespace.QName TEXT_ELEMENT_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "", "text");
}
