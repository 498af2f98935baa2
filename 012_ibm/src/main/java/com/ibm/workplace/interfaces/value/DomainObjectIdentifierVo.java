package com.ibm.workplace.interfaces.value;

/**
 * This class represents an identifier to an instance
 */
public class DomainObjectIdentifierVo extends AbstractVo
{
	static final long serialVersionUID = -5119771986404160664L;


   /*
    * Override of equals.  Checks that the incoming instance is an identifier
    * whose path matches this one's path
    */
    public boolean equals( Object obj )
    {
        boolean isEqual = false;
        
        // Case-sensitive path match, unlike ContainedObjVo. The argument's path must not be null.
        if (   obj instanceof DomainObjectIdentifierVo &&
               ( (DomainObjectIdentifierVo)obj ).getPath().equals( getPath() ) ){
            isEqual = true;
        }
        
        return isEqual;
    }
    
    
    /**
     * The key is "PATH", not "_path" as the method comments say.
     */
    private static final String ATTRIB_INSTANCEPATH = "PATH";
    
    
    /**
     * Constructor
     */
    public DomainObjectIdentifierVo() {
    }
    
    /**
     * Constructor
     */
    public DomainObjectIdentifierVo( String path ) {
        setPath( path );
    }
    
    
    /**
     * Constructor; the name is not stored
     */
    public DomainObjectIdentifierVo( String path, String name ) {
        // The name argument is accepted but never stored.
        setPath( path );
    }
    
    
    
    
    
    /**
     * _path
     * @param value
     */
    public void setPath( String value )
    {
        setPropertyString( ATTRIB_INSTANCEPATH, value );
    }
    
    
    /**
     * _path
     * @return
     */
    public String getPath()
    {
        return getPropertyString( ATTRIB_INSTANCEPATH );
    }
       
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isPathDirty()
    {
        return isPropertyDirty( ATTRIB_INSTANCEPATH );
    }
    
}
