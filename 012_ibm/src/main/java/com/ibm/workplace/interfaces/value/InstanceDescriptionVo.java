package com.ibm.workplace.interfaces.value;

/**
 * This class describes an instance: its variables, its object data
 * and the objects it contains.
 */

public class InstanceDescriptionVo extends AbstractVo
{
	static final long serialVersionUID = 7700915320591039842L;


    private static final String ATTRIB_VARIABLES = "_variables" ;
    private static final String ATTRIB_OBJDATA  = "_objectData" ;
    /**
     * Keys for the three parts: variables, object data and contained objects.
     */
    private static final String ATTRIB_CONTAINED_OBJS  = "_containedObjs" ;
    
    
    
    /**
     * Constructor
     */
    public InstanceDescriptionVo( )
    {
    	
    }
    

    
    
    /**
     * property getVariables
     * @return VariableVO[]
     */
    public VariableVo[]  getVariables( )    
    {
        // Returns the stored array itself. Changing its elements does not mark the property dirty.
        return  (VariableVo[]) getProperty( ATTRIB_VARIABLES);
    }


    /**
     * property getObjectData
     * @return String
     */
    public String getObjectData( )
    {
        return getPropertyString( ATTRIB_OBJDATA );
    }

    
    /**
     * property getContainedObjs
     * @return ContainedObjVo[]
     */
    public ContainedObjVo[] getContainedObjs(){
      // Returns null until setContainedObjs has been called.
      return (ContainedObjVo[]) getProperty( ATTRIB_CONTAINED_OBJS);
    }

    
    /**
     * property setVariables
     * @param vars
     */
    public void setVariables( VariableVo[] vars )
    {
       setProperty(ATTRIB_VARIABLES, vars);
    }

    /**
     * property setObjectData
     * @param objData
     */
    public void setObjectData( String objData  )
    {
        setPropertyString( ATTRIB_OBJDATA, objData);
    }

    /**
     * property setContainedObjs
     * @param containedObjs
     */
    public void setContainedObjs(ContainedObjVo[] containedObjs ){
      setProperty( ATTRIB_CONTAINED_OBJS, containedObjs);
    }

    public boolean isVariablesDirty()
    {
        return isPropertyDirty( ATTRIB_VARIABLES );
    }
    
    
    public boolean isObjectDataDirty()
    {
        return isPropertyDirty( ATTRIB_OBJDATA );
    }
    
    public boolean isContainedObjsDirty()
    {
      return isPropertyDirty( ATTRIB_CONTAINED_OBJS );
    }
}
