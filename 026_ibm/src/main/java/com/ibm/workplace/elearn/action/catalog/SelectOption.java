/*
 * Simple bean holding a value and a name, with a getter and setter for each.
 */
package com.ibm.workplace.elearn.action.catalog;

public class SelectOption
{
	private String mOptionValue;
	private String mOptionName;
	public String getValue(){ return mOptionValue; }
	public void setValue(String value){mOptionValue = value;}
	public String getName(){ return mOptionName; }
	public void setName(String name){mOptionName = name;}
	
}
