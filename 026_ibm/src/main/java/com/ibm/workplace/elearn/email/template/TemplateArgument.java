package com.ibm.workplace.elearn.email.template;

/**
 * Pairs a template placeholder key with its value, plus a type code that tells TemplateFormatter
 * how to render the value. The value's class must match the type: a String for STRING_TYPE, a
 * java.util.Date for the date and time types, and a Double for the number types.
 */
public class TemplateArgument
{

    /**
     * Constructor for TemplateArgument object.
     * 
     * @param value value
     * @param key key for template argument
     */
    public TemplateArgument(Object value, String key)
    {
        // The type is left at STRING_TYPE, so the value must be a String or formatting falls back
        // to its toString().
        this.mValue = value;
        this.mKey = key;

    }

    /**
     * Constructor for TemplateArgument object.
     * 
     * @param value value
     * @param key key for template argument
     * @param type a constant indicating the type of this argument
     */
    public TemplateArgument(Object value, String key, int type)
    {
        this.mValue = value;
        this.mKey = key;
        // The type should be one of the TemplateConstants type codes; any other value is rendered
        // through toString() with a warning.
        this.mType = type;
    }

    /**
     * @return the key
     */
    public String getKey()
    {
        return mKey;
    }

    /**
     * @return the type
     */
    public int getType()
    {
        return mType;
    }

    /**
     * @return the value
     */
    public Object getValue()
    {
        return mValue;
    }

    /**
     * @param pKey the key to set
     */
    public void setKey(String pKey)
    {
        mKey = pKey;
    }

    /**
     * @param pType the type to set
     */
    public void setType(int pType)
    {
        mType = pType;
    }

    /**
     * @param pValue the value to set
     */
    public void setValue(Object pValue)
    {
        mValue = pValue;
    }

    /**
     * The key for the template argument
     */
    private String mKey;

    /**
     * The value for the template argument
     */
    private Object mValue;

    /**
     * The type of the template argument.
     *  Used by TemplateFormatter for formatting the 
     *  template arguments by type.
     */
    private int mType = TemplateConstants.STRING_TYPE;
}
