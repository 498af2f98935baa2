package com.ibm.workplace.interfaces.value;

import com.ibm.workplace.interfaces.data.LanguageDescriptor;

import java.util.Locale;

/**
 * This class is the base class for objects that contain localizable information.
 */

public class LanguageDescriptorVo extends AbstractVo implements LanguageDescriptor
{
	static final long serialVersionUID = 7627022312726138315L;
    

    /**
     * Package-private, so subclasses in this package such as DomainObjectDescriptorVo share these
     * key names.
     */
    final static String DESCRIPTOR_TITLE = "_title";
    final static String DESCRIPTOR_DESCRIPTION = "_description";
    final static String DESCRIPTOR_LOCALE = "_locale";

    /**
     * Constructor 
     */
    public LanguageDescriptorVo()
    {
        
    }
    
    /**
     * Constructor
     */
    public LanguageDescriptorVo( Locale locale, String title, String description )
    {
        // Each setter marks its property dirty. A null argument is stored as-is.
        setLocale( locale );
        setTitle( title );
        setDescription( description );
        
    }
        
        
    /**
     * property setTitle
     * @param value
     */
    public  void setTitle( String value  )
    {
        setProperty( DESCRIPTOR_TITLE, value );
    }
    
    
    /**
     * property getTitle
     * @return 
     */
    public String getTitle( )
    {
        return getPropertyString( DESCRIPTOR_TITLE );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isTitleDirty()
    {
        return isPropertyDirty( DESCRIPTOR_TITLE );
    }
    
        
    /**
     * property setDescription
     * @param value
     */
    public void setDescription( String value  )
    {
        setProperty( DESCRIPTOR_DESCRIPTION, value );
    }
    
    
    /**
     * property getDescription
     * @return Description
     */
    public String getDescription( )
    {
        return getPropertyString( DESCRIPTOR_DESCRIPTION );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isDescriptionDirty()
    {
        return isPropertyDirty( DESCRIPTOR_DESCRIPTION );
    }


        
    /**
     * property setLocale
     * @param value
     */
    public  void setLocale( Locale value  )
    {
        setProperty( DESCRIPTOR_LOCALE, value );
    }
    
    
    /**
     * property getLocale
     * @return Locale
     */
    public Locale getLocale( )
    {
        // The Locale object is stored directly, not as a string.
        return  ( Locale )getProperty( DESCRIPTOR_LOCALE );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isLocaleDirty()
    {
        return isPropertyDirty( DESCRIPTOR_LOCALE );
    }


}
