package com.ibm.workplace.interfaces.value;

import java.util.BitSet;

/**
 * This data object will encapsulate information needed to create
 * an instance.
 */
public class CreateCriteriaVo extends AbstractVo
{
	static final long serialVersionUID = -7577390593392644938L;

    private static final String ATTRIB_INSTANCENAME = "_instanceName";
    /**
     * Constant name kept as it stands; the key value is "_templateId".
     */
    private static final String ATTRIB_TEMPALTEID = "_templateId";
    /**
     * The BitSet is stored by reference. Later changes to the caller's BitSet show up here without
     * marking the property dirty.
     */
    private static final String ATTRIB_CREATEFLAGS = "_createFlags";
    private static final String ATTRIB_METADATA = "_metaData";
    private static final String ATTRIB_OBJECTDATA = "_objData";
    /**
     * Separate key from _objData, so the String object data and the VO form are set and tracked
     * independently.
     */
    private static final String ATTRIB_OBJECTDATAVO = "_objectDataVo";
    
    /**
     * Constructor
     */
    public CreateCriteriaVo() {
    }
    
    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName ) {
        // Every setter marks its property dirty, so a VO built by any of these constructors starts
        // out dirty.
        setName( instanceName );
    }
    
    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName, String templateId ) {
        setName( instanceName );
        setTemplateId( templateId );
    }
    
    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName, String templateId, String objectdata ) {
        setName( instanceName );
        setTemplateId( templateId );
        setObjectData( objectdata );
    }
    
    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName, String templateId, String objectdata, MetaDataVo[] metaData) {
        setName( instanceName );
        setTemplateId( templateId );
        setObjectData( objectdata );
        // The array is stored by reference. A null array is stored and still marked dirty.
        setMetaData( metaData );
    }

    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName, String templateId, BitSet flags ) {
        setName( instanceName );
        setTemplateId( templateId );
        setFlags( flags );
    }
        
    /**
     * Constructor
     */
    public CreateCriteriaVo( String instanceName, String templateId, BitSet flags, MetaDataVo[] metaData) {
        setName( instanceName );
        setTemplateId( templateId );
        setFlags( flags );
        setMetaData( metaData );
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
     * @return instance name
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
     * _createFlags attribute
     * @param value
     */
    public void setFlags( BitSet value ){
        setPropertyBitSet( ATTRIB_CREATEFLAGS, value );
    }
    
    
    /**
     * _createFlags attribute
     * @return
     */
    public BitSet getFlags(){
        return getPropertyBitSet( ATTRIB_CREATEFLAGS );
    }
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isFlagsDirty(){
        return isPropertyDirty( ATTRIB_CREATEFLAGS );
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
     * _objData attribute
     * @param data
     */
    public void setObjectData( String data )
    {
        setPropertyString( ATTRIB_OBJECTDATA, data );
    }
    
    
    /**
     * _objData attribute
     * @return
     */
    public String getObjectData()
    {
        return getPropertyString( ATTRIB_OBJECTDATA );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isObjectData()
    {
        // Reports the dirty state of _objData, even though the name lacks "Dirty".
        return isPropertyDirty( ATTRIB_OBJECTDATA );
    }
    
    
    /**
     * _ObjectDataVo attribute
     * @param data A legitimate VO of object specific data
     */
    public void setObjectDataVo( AbstractVo data )
    {
        // Holds the nested VO by reference. copyTo passes this reference on, not the nested VO's
        // properties.
        setProperty( ATTRIB_OBJECTDATAVO, data );
    }
    
    /**
     * _objectDataVo attribute
     * @return The object specific VO that was set with <code>setObjectDataVo</code>
     */
    public AbstractVo getObjectDataVo()
    {
        return ( AbstractVo )getProperty( ATTRIB_OBJECTDATAVO );
    }
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isObjectDataVo()
    {
        return isPropertyDirty( ATTRIB_OBJECTDATAVO );
    }
}
