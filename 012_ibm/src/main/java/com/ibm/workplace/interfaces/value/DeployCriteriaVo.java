package com.ibm.workplace.interfaces.value;

/**
 * This data object will encapsulate information needed for deploying an instance.
 */
public class DeployCriteriaVo extends AbstractVo
{
	static final long serialVersionUID = 5652723981343851303L;


    /**
     * Same key strings as CreateCriteriaVo, so copyTo between the two classes carries name,
     * template id and metadata across.
     */
    private static final String ATTRIB_INSTANCENAME = "_instanceName";
    private static final String ATTRIB_TEMPALTEID = "_templateId";
    private static final String ATTRIB_METADATA = "_metaData";
    private static final String ATTRIB_XML = "_xml";
    
    /**
     * Constructor
     */
    public DeployCriteriaVo()
    {
    }
    
    /**
     * Constructor
     */
    public DeployCriteriaVo( String instanceName, String xml )
    {
        setName( instanceName );
        setXML( xml );
    }
           
    /**
     * Constructor
     */
    public DeployCriteriaVo( String instanceName, String templateId, String xml )
    {
        setName( instanceName );
        setXML( xml );
        setTemplateId( templateId );
    }
    
    /**
     * Constructor
     */
    public DeployCriteriaVo( String instanceName, String templateId, String xml, MetaDataVo metaData[]  )
    {
        // Setter order does not matter: each writes its own key.
        setName( instanceName );
        setMetaData( metaData );
        setXML( xml );
        setTemplateId( templateId );
    }
    
       
    /**
     * _instanceName attribute
     * @param value
     */
    public void setName( String value )
    {
        setPropertyString( ATTRIB_INSTANCENAME, value );
    }
    
    
    /**
     * _instanceName attribute
     * @return
     */
    public String getName()
    {
        return getPropertyString( ATTRIB_INSTANCENAME );
    }
       
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isNameDirty()
    {
        return isPropertyDirty( ATTRIB_INSTANCENAME );
    }
    
    /**
     * _templateID attribute
     * @param value
     */
    public void setTemplateId( String value )
    {
        setPropertyString( ATTRIB_TEMPALTEID, value );
    }
    
    
    /**
     * _templateID attribute
     * @return
     */
    public String getTemplateId()
    {
        return getPropertyString( ATTRIB_TEMPALTEID );
    }
       
     
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isTemplateIdDirty()
    {
        return isPropertyDirty( ATTRIB_TEMPALTEID );
    }
    
    /**
     * _metaData attribute
     * @param metaData
     */
    public void setMetaData( MetaDataVo metaData[] )
    {
        setProperty( ATTRIB_METADATA, metaData );
    }
    
    
    /**
     * _metaData attribute
     * @return
     */
    public MetaDataVo[] getMetaData()
    {
        return ( MetaDataVo[] )getProperty( ATTRIB_METADATA );
    }
       
     
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isMetaDataDirty()
    {
        return isPropertyDirty( ATTRIB_METADATA );
    }
    
    
    
    /**
     * _xml attribute
     * @param xml
     */
    public void setXML( String xml )
    {
        // Calls setProperty directly. This has the same effect as setPropertyString, since that
        // method only delegates.
        setProperty( ATTRIB_XML, xml );
    }
    
    
    /**
     * _xml attribute
     * @return
     */
    public String getXML()
    {
        return getPropertyString( ATTRIB_XML );
    }
       
     
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isXMLDirty()
    {
        return isPropertyDirty( ATTRIB_XML );
    }
    
}
