package com.obvelix.connect.connector.cm8;

/**
 * This class implements a message sent to CM8 containing request data.
 * 
 */
public class CM8RequestMessage extends CM8Message
{
    
    /*****************************************
     * Private data members follow
     *****************************************/
    
    private String m_CMitemType = null;     
    /**
     * The classification stays 0 unless set. Only createCMItemType sets it.
     */
    private short m_CMitemTypeClassification = 0; 
    private String m_CM8Id = null;
    private String m_Query = null;
    /**
     * The default of true means requests that never call setReturnParts ask for parts. Only
     * retrieve and getDocumentList set it.
     */
    private boolean m_ReturnParts = true;
    /**
     * Version control is off unless set. Only update sets it.
     */
    private boolean m_VersionControl = false;
    
    /*****************************************
     * Public methods follow
     *****************************************/

    /**
     * Create a new message
     */
    public CM8RequestMessage(CM8MessageType messageType)
    {
        super(messageType);
    }
    
    /**
     * Set the CM8 Document Id associated with this message
     */
    public void setCM8Id(String CM8Id)
    {
    	m_CM8Id = CM8Id;
    }
    
    /**
     * Get the CM8 Document Id associated with this message
     */
    public String getCM8Id()
    {
    	return m_CM8Id;
    }
    
    /**
     * Set the CM8 Item Type name associated with this message
     */
    public void setCMItemType(String CMItemType)
    {
    	m_CMitemType = CMItemType;
    }
    
    /**
     * Get the CM8 Item Type name associated with this message
     */
    public String getCMItemType()
    {
    	return m_CMitemType;
    }
    
    /**
     * Set the CM8 search query
     */
    public void setQuery(String query)
    {
    	m_Query = query;
    }
    
    /**
     * Get the CM8 search query portion associated with this message
     */
    public String getQuery()
    {
    	return m_Query;
    }
    
    /**
     * Set the versioning control for this message
     */
    public void setVersionControl(boolean versionControl)
    {
    	m_VersionControl = versionControl;
    }
    
    /**
     * Get the versioning control for this message
     */
    public boolean getVersionControl()
    {
    	return m_VersionControl;
    }
    
    /**
     * Set The class of Objects contained in the message (used when creating new
     * object types)
     */
    public void setCMItemTypeClassification(short CMItemTypeClassification)
    {
    	m_CMitemTypeClassification = CMItemTypeClassification;
    }
    
    /**
     * Get the class of objects associated with this message
     */
    public short getCMItemTypeClassification()
    {
    	return m_CMitemTypeClassification;
    }
    
    /**
     * Query or set if the response should return parts and their LOBS or not
     */
    public boolean isReturnParts() 
    { 
    	return m_ReturnParts; 
    }

    public void setReturnParts (boolean returnParts) 
        { 
    	m_ReturnParts = returnParts;
    }
}
