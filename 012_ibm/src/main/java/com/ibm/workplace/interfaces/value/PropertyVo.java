/*
 * Pairs a property description with an arbitrary value, both held through the inherited property
 * calls under two private keys. The constructors just call the setters. getName and getNameSpace
 * read through to the stored description, so callers need not fetch it first.
 */
package com.ibm.workplace.interfaces.value;

/**
 * A PropertyVo is a Value Object that represents the combination
 * of the PropertyDescription and Value associated with a Property.
 */
public class PropertyVo extends AbstractVo
{
    static final long serialVersionUID = -7692312842725727972L;

    private static final String PROPERTY_DESC = "_PROPERTY_DESC_";
    private static final String PROPERTY_VALUE = "_PROPERTY_VALUE_";

    public PropertyVo()
    {
    }

    public PropertyVo(PropertyDescriptionVo property)
    {
        setPropertyDescription(property);
    }

    public PropertyVo(PropertyDescriptionVo property, Object value)
    {
        setPropertyDescription(property);
        setValue(value);
    }

    public void setPropertyDescription(final PropertyDescriptionVo value)
    {
        setProperty(PROPERTY_DESC, value);
    }

    public PropertyDescriptionVo getPropertyDescription()
    {
        return (PropertyDescriptionVo)getProperty(PROPERTY_DESC);
    }

    /**
     * Any object is accepted, including null. Nothing here checks it against the description's
     * type or collection flag.
     */
    public void setValue(final Object value)
    {
        setProperty(PROPERTY_VALUE, value);
    }

    public Object getValue()
    {
        return getProperty(PROPERTY_VALUE);
    }

    public String getName()
    {
        // Returns null when no description has been set, rather than failing on the missing
        // description; getNameSpace below follows the same pattern.
        String returnValue = null;
        PropertyDescriptionVo desc = (PropertyDescriptionVo)getProperty(PROPERTY_DESC);
        if (desc != null)
        {
            returnValue = desc.getName();
        }
        return returnValue;
    }

    public String getNameSpace()
    {
        String returnValue = null;
        PropertyDescriptionVo desc = (PropertyDescriptionVo)getProperty(PROPERTY_DESC);
        if (desc != null)
        {
            returnValue = desc.getNameSpace();
        }
        return returnValue;
    }
}
