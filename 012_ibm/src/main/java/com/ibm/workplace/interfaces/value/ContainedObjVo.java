package com.ibm.workplace.interfaces.value;

/**
 * This VO is used to represent an instance object that is
 * contained by another.  It contains minimal information
 * about the instance that is contained.
 */
public class ContainedObjVo extends AbstractVo implements Comparable
{
	static final long serialVersionUID = -7856394131203716173L;


    /**
     * These strings are the keys in the shared property map and for dirty tracking.
     */
    private static final String ATTRIB_INSTANCEID = "_instanceId";
    private static final String ATTRIB_JNDINAME = "_jndiName";
    
    /**
     * Requires the instance id to be set. A null id makes this throw NullPointerException.
     */
    public int hashCode(){
		String id = getInstanceId();
		int h = 0;
		for( int i = 0; i < id.length(); i++ )
			h = 31 * h + Character.toLowerCase( Character.toUpperCase( id.charAt( i ) ) );
		return h;
	}
	
	/**
	 * Compares the other id against this one, so sorting puts ids in descending order: "b" sorts
	 * before "a". Any non-ContainedObjVo argument gives -1.
	 */
	public int compareTo( Object vo ){
		int isEqual = -1;
		
		if( vo instanceof ContainedObjVo ){
			isEqual = ( ( ContainedObjVo )vo ).getInstanceId().compareTo( getInstanceId() );
		}
		
		return isEqual;
	}
	
	/**
	 * Case-insensitive on the instance id, e.g. "ABC" equals "abc". The argument's id must not be
	 * null.
	 */
	public boolean equals( Object vo ){
		boolean isEqual = false;
		
		if( vo instanceof ContainedObjVo && ( ( ContainedObjVo )vo ).getInstanceId().equalsIgnoreCase( getInstanceId() ) )
			isEqual = true;
			
		return isEqual;
	}
  
    /**
     * Constructor
     */
    public ContainedObjVo()
    {

    }
    
    
    
    /**
     * Constructor
     * @param instanceId Instance id of contained object
     * @param jndiName jndi name of contained object
     */
    public ContainedObjVo( String instanceId, String jndiName )
    {
        setInstanceId( instanceId );
        setJndiName( jndiName );
    }
    
    
    /**
     * getInstanceId
     * @return The Instance Id of the contained object
     */
    public String getInstanceId()
    {
        return getPropertyString( ATTRIB_INSTANCEID );
    }
    
    
    /**
     * getJndiName
     * @return the JNDI name of the contained object's Home
     */
    public String getJndiName()
    {
        return getPropertyString( ATTRIB_JNDINAME );
    }
    
    
    /**
     * setInstanceId
     * @param instanceId Instance id of contained object
     */
    public void setInstanceId( String instanceId )
    {
        setPropertyString( ATTRIB_INSTANCEID, instanceId );
    }
    
    
    /**
     * setJndiName
     * @param jndiName JNDI name of contained object's Home
     */
    public void setJndiName( String jndiName )
    {
        setPropertyString( ATTRIB_JNDINAME, jndiName );
    }
    
    
    
    
    
    /**
     * @return true if this property has been set and it is dirty, false otherwise
     */
    public boolean isInstanceIdDirty()
    {
        return isPropertyDirty( ATTRIB_INSTANCEID );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isJndiNameDirty()
    {
        return isPropertyDirty( ATTRIB_JNDINAME );
    }
    
}
