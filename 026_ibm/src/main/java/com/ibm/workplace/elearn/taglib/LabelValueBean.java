/*
 * Holds a label and a value that are fixed when it is constructed.
 */
package com.ibm.workplace.elearn.taglib;

/**
 * Simple JavaBean that represents a label/value combination.
 * 
 */
public class LabelValueBean 
{
	private String mLabel;
	private String mValue;
	
	
	public LabelValueBean(String label, String value)
	{
		mLabel = label;
		mValue = value;
	}
	
	public String getValue() 
	{
		return mValue;	
	}
	public String getLabel() 
	{
		return mLabel;	
	}
	
	
	@Override
	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		// For example, label "Yes" and value "1" give "LabelValueBean: Yes::1".
		buf.append("LabelValueBean: ")
			.append(mLabel)
			.append("::")
			.append(mValue);
		return buf.toString();
	}
}
