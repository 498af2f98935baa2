package com.ibm.workplace.wcm.domain.transformers;

/**
 * Names a node property that holds a reference and says whether it holds several values. Name and
 * flag are fixed at construction; only the node name can change.
 */
public class TransformerReferenceProperty 
{
    private boolean m_multiValued;
    private String m_propertyName;
    
    /**
     * This is the name that will be used to set the property on the node to point a different reference.
     */
    private String m_nodeName;

    /**
     * Creates a single-valued reference property.
     */
    public TransformerReferenceProperty(String propertyName)
    {
        this(propertyName, false);
    }
    
    public TransformerReferenceProperty(String propertyName, boolean multiValued)
    {
        this.setPropertyName(propertyName);
        this.setMultiValued(multiValued);
    }
    
    /**
     * @return Returns the multiValued.
     */
    public boolean isMultiValued()
    {
        return m_multiValued;
    }

    /**
     * @param multiValued The multiValued to set.
     */
    private void setMultiValued(boolean multiValued)
    {
        this.m_multiValued = multiValued;
    }

    /**
     * @return Returns the propertyName.
     */
    public String getPropertyName()
    {
        return m_propertyName;
    }

    /**
     * @param propertyName The propertyName to set.
     */
    private void setPropertyName(String propertyName)
    {
        this.m_propertyName = propertyName;
    }

    /**
     * @return Returns the name that should be used to set the property.
     */
    public String getNodeName()
    {
        // Null until setNodeName is called, because no constructor sets it.
        return m_nodeName;
    }

    /**
     * @param name The name that should be used to set the property.
     */
    public void setNodeName(String name)
    {
        m_nodeName = name;
    }

    
}
