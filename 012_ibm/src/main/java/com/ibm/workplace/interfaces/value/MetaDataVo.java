package com.ibm.workplace.interfaces.value;

/**
 * A metadata type/value pair.
 */
public class MetaDataVo extends AbstractVo
{
	static final long serialVersionUID = -8401660146813775945L;


    final static String METADATA_NAME = "_metaDataType";
    final static String METADATA_VALUETYPE = "_metaDataValueType";
    final static String METADATA_VALUE = "_metaDataValue";

    /**
     * Instance constants, not static, so an instance is needed to read them.
     */
    public final int VALUE_TYPE_UNKNOWN = 0;
    public final int VALUE_TYPE_DATE = 1;
    public final int VALUE_TYPE_STRING = 2;
    public final int VALUE_TYPE_INT = 3;
    
    
    /**
     * Constructor
     */
    public MetaDataVo()
    {
    }
    
    /**
     * Constructor
     */
    public MetaDataVo( String name, Object value )
    {
        setName( name );
        // The value type is not set, so getValueType returns VALUE_TYPE_UNKNOWN (0) until
        // setValueType is called.
        setValue( value );
    }
    
        
    /**
     * getName
     * @return String
     */
    public String getName()
    {
        return getPropertyString( METADATA_NAME );
    }


    /**
     * setName
     * @param value
     */
    public void setName( String value  )
    {
        setPropertyString( METADATA_NAME, value );
    }


    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isNameDirty()
    {
        return isPropertyDirty( METADATA_NAME );
    }

 
    /**
     * property setValueType
     * @param type type of data in value property
     */
    public void setValueType( int type ){
      setPropertyInt( METADATA_VALUETYPE, type );
    } 
    
    /**
     * property getValueType
     * @return int description of the type of data stored in the value property
     */
    public int getValueType(){
      // An unset type falls back to VALUE_TYPE_UNKNOWN.
      return getPropertyInt( METADATA_VALUETYPE, VALUE_TYPE_UNKNOWN );
    }
    
    /**
     * returns true if the <code>valueType</code> property is dirty
     * @return boolean 
     */
    public boolean isValueTypeDirty(){
      return isPropertyDirty( METADATA_VALUETYPE );
    }
    

    
     
    /**
     * property setValue
     * @param value
     */
    public void setValue( Object value )
    {
        // Accepts any object. Nothing checks it against the value type.
        setProperty( METADATA_VALUE, value );
    }
    
    
    /**
     * property getValue
     * @return Value
     */
    public Object getValue()
    {
        return  getProperty( METADATA_VALUE );
    }
    
    
    /**
     * returns true if this property has been set and it is dirty, false otherwise
     * @return
     */
    public boolean isValueDirty()
    {
        return isPropertyDirty( METADATA_VALUE );
    }

}
