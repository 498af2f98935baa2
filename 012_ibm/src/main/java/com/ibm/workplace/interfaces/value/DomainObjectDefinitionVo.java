package com.ibm.workplace.interfaces.value;

/**
 * This class contains all of the information specified in an object definition.
 * This is the type consolidated description of a Domain Object, for all locales
 */

public class DomainObjectDefinitionVo extends AbstractVo
{
	static final long serialVersionUID = 6396367848902713860L;


    
    /**
     * The key is literally "ATTRIB_DESCRIPTORS", which differs from the naming pattern of the
     * other keys.
     */
    private static final String ATTRIB_DESCRIPTORS = "ATTRIB_DESCRIPTORS" ;
    
    /**
     * "TYPE" matches DomainObjectDescriptorVo's key string. Each VO keeps its own map, so the two
     * never collide.
     */
    private static final String ATTRIB_TYPE = "TYPE" ;
    
    /**
     * Constructor
     */
    public DomainObjectDefinitionVo( )
    {
    	
    }
    
   
    
    
    /**
     * property setDomainObjectDescriptors
     * @param value
     */
    public  void setDomainObjectDescriptors( DomainObjectDescriptorVo[] value  )    
    {
        // The array is stored by reference. Editing its elements later does not mark this property
        // dirty.
        setProperty( ATTRIB_DESCRIPTORS, value );
    }
    
    /**
     * property getDomainObjectDescriptors
     * @return
     */
    public DomainObjectDescriptorVo[] getDomainObjectDescriptors( )    
    {
        return  (DomainObjectDescriptorVo[]) getProperty( ATTRIB_DESCRIPTORS);
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isDomainObjectDescriptorsDirty()
    {
        return isPropertyDirty( ATTRIB_DESCRIPTORS);
    }

    
        
    /**
     * property setType
     * @param value
     */
    public void setType( String value  )
    {
        setProperty( ATTRIB_TYPE, value );
    }
    
    
    /**
     * property getType
     * @return type
     */
    public String getType( )
    {
        return getPropertyString( ATTRIB_TYPE );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isTypeDirty()
    {
        return isPropertyDirty( ATTRIB_TYPE );
    }


}
