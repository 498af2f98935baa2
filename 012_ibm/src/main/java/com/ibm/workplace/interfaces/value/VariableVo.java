/*
 * Models a named variable whose class name, name, type, use stages and optional flag go through
 * the inherited property calls. Its values and presentations sit in two local maps instead. The
 * multilingual flag picks the map key on every locale-aware set and get: the given locale when
 * true, the fixed MONOLINGUAL key when false. Equality and hashing use the name ignoring case.
 */
package com.ibm.workplace.interfaces.value;

import java.util.HashMap;

/**
 * Variable Value Object
 */

public class VariableVo extends AbstractVo implements Comparable {

	static final long serialVersionUID = -8158423221048031615L;

	public static final String USE_AT_TEMPLATE_TIME = "template";
	public static final String USE_AT_INSTANTIATION_TIME = "instance";
	public static final String USE_AT_RUN_TIME = "runtime";

	public static final String IMPORT_TYPE = "import";
	public static final String EXPORT_TYPE = "export";
	public static final String PARAMETER_TYPE = "parameter";

    public int hashCode() {
    	String name = getPovName();
    	int h = 0;
    	// The name must be set before hashing, since its length is read directly. Chars are
    	// case-folded to agree with equals.
    	for (int i = 0; i < name.length(); i++) {
    		h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
    	}
    	return h;
    }
    
    
	public int compareTo(Object vo) {
		int isEqual = -1;
		if (vo instanceof VariableVo) {
			// Compares the other name to this one, so sorting puts names in descending order: for
			// this "a" and other "b" the result is positive. The comparison is case-sensitive, and
			// any object that is not a VariableVo yields -1.
			isEqual = ((VariableVo) vo).getPovName().compareTo(this.getPovName());
		}
		return isEqual;
	}


    private static final String MONOLINGUAL = "monolingual";
    

    private static final String povClassName = "povClassName";
    private static final String povName = "povName";
    private static final String povType = "povType";
    private static final String s_optional = "optional";
    private static final String povUseStages = "povUseStages";
    
    /**
     * Kept as a plain field rather than through the property calls; it only decides which map key
     * the locale-aware methods use.
     */
    private boolean isMultilingual;

    public boolean equals(Object vo)
    {
        boolean isEqual = false;
        if (vo instanceof VariableVo && ((VariableVo)vo).getPovName().equalsIgnoreCase(getPovName()))
        {
            isEqual = true;
        }
        return isEqual;
    }
    
	private HashMap povPresentation = new HashMap();
	private HashMap povValues = new HashMap();

	public VariableVo() {
		super();
	}

	
	public String getPovClassName() {	 	
		return (String) getProperty(povClassName);
	}

	
	public String getPovName() {
		return (String) getProperty(povName);
	}

	
	public String[] getPOVPresentation(String locale) {
		if( isMultilingual ){
			return (String[])povPresentation.get(locale);	
		}
		else{
			return (String[])povPresentation.get(MONOLINGUAL);
		}
	}
	
	public String getPovType() {
		return (String) getProperty(povType);
	}
	
	
	public String getPovUseStages() {
		return (String) getProperty(povUseStages);
	}


	/**
	 * if there is no specific locale specified, default is monolingual
	 */
	public String getPOVValue() {
		// Reads the MONOLINGUAL entry regardless of the flag. In multilingual mode it sees only a
		// value stored before the flag was turned on.
		return (String) povValues.get(MONOLINGUAL);
	}

	public String getPOVValue(String locale) {
		if( isMultilingual ){
			return (String) povValues.get(locale);
		}
		else{
			return (String) povValues.get(MONOLINGUAL);	
		}
	}
	
	
	public boolean isMultilingual() {
		return isMultilingual;
	}

	/**
	 * Changing the flag does not move existing entries. A value set while the flag was false stays
	 * under MONOLINGUAL, so after setMultilingual(true), getPOVValue("en") returns null until a
	 * value is set for "en".
	 */
	public void setMultilingual(boolean b) 	{
		isMultilingual = b;
	}
	
	
	public void setPovClassName(String string) {
		setProperty(povClassName, string);
	}
	
	public void setPovName(String string) {
		setProperty(povName, string);
	}

	public void setPOVPresentation(String locale, String[] encoding) {
		if( isMultilingual ){
			povPresentation.put(locale, encoding);		
		}
		else{
			povPresentation.put(MONOLINGUAL, encoding);
		}
	}

	public void setPovType(String string) {
		setProperty(povType, string);
	}
	
	public void setPovUseStages(String string) {
		setProperty(povUseStages, string);
	}

	
	public void setPOVValue(String locale, String value) {
		if( isMultilingual ){
			povValues.put(locale, value);
		}
		else{
			povValues.put(MONOLINGUAL,value);
		}
	}


	public boolean getIsOptional(boolean b) {
		return getPropertyBoolean(s_optional, false);

	}
	
	public void setIsOptional(boolean b) {
		setPropertyBoolean(s_optional, b);
	}


}
