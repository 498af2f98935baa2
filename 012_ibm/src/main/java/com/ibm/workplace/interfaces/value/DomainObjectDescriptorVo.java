package com.ibm.workplace.interfaces.value;

import java.util.Locale;

/**
 * This class contains all of the information specified in an object descriptor.
 * There are potentially one of these objects for every locale, that each
 * integration type defines
 */

public class DomainObjectDescriptorVo extends LanguageDescriptorVo
{
	static final long serialVersionUID = -7122255415854469254L;


    
    /**
     * Does not collide with the inherited "_title", "_description" and "_locale" keys in the same
     * map.
     */
    private static final String ATTRIB_TYPE = "TYPE" ;
    
    /**
     * Constructor
     */
    public DomainObjectDescriptorVo( )
    {
    }
    
    /**
     * Constructor
     */
    public DomainObjectDescriptorVo( Locale locale, String title, String description )
    {
        // Type is left unset here, so getType returns null and isTypeDirty returns false.
        super( locale, title, description );
        
    }

    /**
     * Constructor
     */
    public DomainObjectDescriptorVo( Locale locale, String title, String description, String type )
    {
        super( locale, title, description );
        // Runs after the super constructor, so all four properties end up dirty.
        this.setType( type );
        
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
