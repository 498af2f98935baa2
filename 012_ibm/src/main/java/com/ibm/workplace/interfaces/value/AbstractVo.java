package com.ibm.workplace.interfaces.value;

import com.ibm.workplace.util.xml.XmlVoWriter;

import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class provides basic property functionality to our VO
 */
public abstract class AbstractVo implements java.io.Serializable
{
	/**
	 * Fixed serialVersionUID, so serialized instances stay readable after class changes that keep
	 * the field layout.
	 */
	static final long serialVersionUID = -5616233104556664342L;


    /** all property values are stored in this collection */
    private HashMap _properties = new HashMap();
    
    /**
     * This collection will keep track of whether a property has been set and if 
     * so whether or not it is dirty.  Put() each property name into the collection as
     * it is set.  <code>isPropertyDirty</code> will return true if put() has been
     * called plus if it has been set to true.
     */
    private HashMap _dirtyProperties = new HashMap();
    
    /**
     * Whether any property of this VO has changed
     */
    private boolean _isDirty = false;

    
    /**
     * Constructor
     */
    public AbstractVo()
    {
    }
    
    /**
     * Constructor
     * @param a Simple VO that we're copying here
     */
    public AbstractVo( AbstractVo vo )
    {
        // Delegates to copyTo, so every property copied from vo is marked dirty in this new VO. A
        // null vo throws NullPointerException.
        vo.copyTo( this );
    }
    
    /**
     * Drops all values and the VO-wide flag, but leaves _dirtyProperties untouched.
     * isPropertyDirty can still return true for a name that no longer has a value.
     */
    public void reset( )
    {
    	this._properties = new HashMap();
    	this._isDirty = false;
    }

    public boolean IsDirty() {
        return _isDirty;
    }
    
    public void setIsDirty(boolean isDirty) {
        _isDirty = isDirty;
    }
    
    /** 
     * This will reset dirty state pattern for the entire VO and serves
     * to notify setter calls that this VO is not dirty any more
     */
    public void resetDirtyState()
    {
        // Reset each dirty property to false (leave it in the collection)
        Set keys = _dirtyProperties.keySet();
        // Only existing keys are overwritten, so the map's structure never changes and the
        // iteration raises no ConcurrentModificationException.
        Iterator iter = keys.iterator();
        while( iter.hasNext() ) {
            _dirtyProperties.put( iter.next(), new Boolean( false ) );
        }

        // Reset main state
        setIsDirty( false );
    }
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @param name
     * @return true if this property has been set and it is dirty, false otherwise
     */
    public boolean isPropertyDirty( String name )
    {
        // A name that was never set counts as not dirty.
        boolean bIsPropertyDirty = false;
        Boolean isPropertyDirty = ( Boolean )_dirtyProperties.get( name );
        if( isPropertyDirty != null ) {
            bIsPropertyDirty = isPropertyDirty.booleanValue();
        }
        
        return bIsPropertyDirty;
    }

    /**
     * Marks the name dirty on every call, even when the new value equals the old one. A null value
     * is stored, and getProperty then cannot tell it apart from an unset name.
     */
    public void setProperty( String name, Object value ) {
        _properties.put( name, value );
        _dirtyProperties.put( name, new Boolean( true ) );
        _isDirty = true;
    }


    public Object getProperty( String name ) {
        return _properties.get( name );
    }

    /**
     * This <CODE>protected</CODE> method is for those situations when we
     * need access to the internal properties collection.
     * 
     * @return HashMap The collection of name value pairs
     */
    protected HashMap getInternalProperties()
    {
        // Returns the live map, so changes made through it skip dirty tracking.
        return ( _properties );
    }

    public void setPropertyString( String name, String value ) {
        setProperty( name, value );
    }

    public String getPropertyString( String name ) {
        // A value stored under this name with a non-String type throws ClassCastException here.
        return ( String )getProperty( name );
    }

    public void setPropertyBitSet( String name, BitSet value ) {
    	setProperty( name, value );
    }
    
    public BitSet getPropertyBitSet( String name ) {
        return ( BitSet )getProperty( name );
    }


    /**
     * Shorts are stored as Integer, so this reads values written by setPropertyInt too. An int
     * outside the short range is truncated, e.g. 70000 becomes 4464.
     */
    public short getPropertyShort( String name, short defaultValue ) {
    	short returnValue = defaultValue;
            Integer integer = ( Integer )getProperty( name );
            if( integer != null )
           	returnValue = integer.shortValue();

        return returnValue;
    }

    public void setPropertyShort( String name, short value ) {
        // Stored as Integer, not Short, so getPropertyInt and getPropertyShort both read it.
        setProperty( name, new Integer(value) );
    }

    public void setPropertyInt( String name, int value ) {
        setProperty( name, new Integer(value) );
    }

    public int getPropertyInt( String name, int defaultValue ) {
    	int returnValue = defaultValue;
            Integer integer = ( Integer )getProperty( name );
            if( integer != null )
           	returnValue = integer.intValue();

        return returnValue;
    }


    public void setPropertyLong( String name, long value ) {
        setProperty( name, new Long(value) );
    }


    public long getPropertyLong( String name, long defaultValue ) {
    long returnValue = defaultValue;
        // Only values stored as Long work here. A value written by setPropertyInt fails the cast.
        Long value = ( Long )getProperty( name );
        if( value != null )
           returnValue = value.longValue();

        return returnValue;
    }

    public void setPropertyBoolean( String name, boolean value ) {
        setProperty( name, new Boolean(value) );
    }


    public boolean getPropertyBoolean( String name, boolean defaultValue ) {
    boolean returnValue = defaultValue;
        Boolean value = ( Boolean )getProperty( name );
        if( value != null )
           returnValue = value.booleanValue();

        return returnValue;
    }

    public void setPropertyDate( String name, Date value ) {
        setProperty( name, value );
    }


    public Date getPropertyDate( String name ) {
        return ( Date )getProperty( name );
    }


    /**
     * Copies references, not copies of the values, and marks each copied name dirty in vo.
     * Properties vo already holds under other names are kept.
     */
    public void copyTo( AbstractVo vo )
    {
        //
        // Set only those properties that are using the
        // the getProperty()/setProperty() pattern for
        // storage.
        //
        Set keySet = _properties.keySet();
        Iterator iter = keySet.iterator();
        while( iter.hasNext() ) {
            Object key = iter.next();
            Object value = this.getProperty( key.toString() );
            vo.setProperty( key.toString(), value );
        }
    }
    
    /* 
     * We return a clone so that the caller can't change the
     * internal collection itself
     */
    public HashMap getProperties()
    {
        // Shallow clone: the map is new, but the values are the same objects held by this VO.
        return ( HashMap )getInternalProperties() .clone();
    }

    /**
     *
     * Provides a string represetnation of this object.  In this case
     * it is the printed collection delivered by direct double dispatch
     * thru the Writer pattern.
     *
     * @return a string containing the XML representation.
     */
    public String toString() {
	
	String returnValue = null;

	java.io.Writer w = new java.io.StringWriter();
	
	try {
	    XmlVoWriter writer = new XmlVoWriter(w);
	    
	    writer.write(this);
	    
	    w.flush();
	    
	    returnValue = w.toString();
	    
	} catch (java.io.IOException e) {
	    // If the XML writer fails, the map's own text form is returned instead, so toString never
	    // throws IOException.
	    returnValue = _properties.toString();
	}
		
	return returnValue;
	
    }	

}
