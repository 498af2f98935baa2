package com.ibm.workplace.interfaces.value;

/**
 * This class represents a prerequesite...
 */
public class PrereqVo extends AbstractVo
{
	static final long serialVersionUID = 5923686202894326447L;


    public final static int PREREQ_INTERNAL = 1;
    public final static int PREREQ_EXTERNAL = 2;
    /**
     * -1 marks a type that is neither internal nor external, and also an unset type.
     */
    public final static int PREREQ_UNDEFINED = -1;

    private static final String ATTRIB_PREREQTYPE = "_prereqType";
    private static final String ATTRIB_PREREQNAME = "_prereqName";
    private static final String ATTRIB_PREREQVALUE = "_prereqValue";
    private static final String ATTRIB_PREREQCLASSNAME = "_prereqClassName";


    /**
     * Constructor
     */
    public PrereqVo(  )
    {
    }

    /**
     * Constructor.
     */
    public PrereqVo( int prereqType, String prereqName )
    {
        // Type and name are marked dirty. Value and class name stay unset, so their getters return
        // null.
        setPrereqType( prereqType );
        setPrereqName( prereqName );
    }

    /**
     * Sets the name of the prereq
     * @param prereqName
     */
    public void setPrereqName( String prereqName ) {
	setPropertyString( ATTRIB_PREREQNAME,  prereqName );
    }


    /**
     * Sets the type of the prereq to internal or external; any other
     * value is stored as undefined
     * @param prereqType
     */
    public void setPrereqType( int prereqType ){

	// Anything other than 1 or 2 is stored as PREREQ_UNDEFINED, e.g. 0 or 3 become -1. The
	// property is marked dirty either way.
	if ((prereqType == PrereqVo.PREREQ_INTERNAL) || (prereqType == PrereqVo.PREREQ_EXTERNAL)){
	    setPropertyInt( ATTRIB_PREREQTYPE, prereqType );
	}
	else {
		// The type of prereq is undefined
		setPropertyInt( ATTRIB_PREREQTYPE, PrereqVo.PREREQ_UNDEFINED );
	}

    }

    /**
     * Retrieves the name of the prereq
     * @return prereq name
     */
    public String getPrereqName() {
	return getPropertyString( ATTRIB_PREREQNAME );
    }

    /**
     * Retrieves the type of the prereq
     * @return an integer representing 'internal/external'
     */
    public int getPrereqType(){
	// An unset type also returns -1, so this cannot be told apart from a type stored as undefined.
	return getPropertyInt( ATTRIB_PREREQTYPE, PrereqVo.PREREQ_UNDEFINED );
    }


    /**
     * Returns true if this property is dirty
     */
    public boolean isPrereqTypeDirty(){
	return isPropertyDirty( ATTRIB_PREREQTYPE );
    }


    /**
     * Returns true if this property is dirty
     * @return isPropertyDirty
     */
    public boolean isPrereqNameDirty(){
	return isPropertyDirty( ATTRIB_PREREQNAME );
    }

    /**
     * Retrieves the value of the prereq
     * @return prereqValue
     */
    public String getPrereqValue(){
	return getPropertyString( ATTRIB_PREREQVALUE );
    }

    /**
     * Sets the value of the prereq
     * @param prereqValue
     */
    public void setPrereqValue( String prereqValue ){
	setPropertyString( ATTRIB_PREREQVALUE, prereqValue );
    }


    /**
     * Returns true if this property is dirty
     * @return isPropertyDirty
     */
    public boolean isPrereqValueDirty(){
	return isPropertyDirty( ATTRIB_PREREQVALUE );
    }

    /**
     * Retrieves the class name of the prereq
     * @return classname
     */
    public String getPrereqClassName(){
	return getPropertyString( ATTRIB_PREREQCLASSNAME );
    }


    /**
     * Sets the class name of the prereq
     * @param prereqClassName
     */
    public void setPrereqClassName( String prereqClassName ){
	setPropertyString( ATTRIB_PREREQCLASSNAME,  prereqClassName );
    }



    /**
     * Returns true if this property is dirty
     * @return isPropertyDirty
     */
    public boolean isPrereqClassNameDirty(){
	return isPropertyDirty( ATTRIB_PREREQCLASSNAME );
    }




}
