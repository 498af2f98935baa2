/*
 * Serializable holder of two strings that are set only through the constructors. It prints as
 * primary, a dash, then secondary.
 */
package com.ibm.learning.Utils;

import java.io.Serializable;

/**
 * ValuePair class to hold primary and secondary values.
 */
public class ValuePair implements Serializable{
	private static final long serialVersionUID = -8925229302475052173L;
	private String mPrimaryValue = null;
	private String mSecondaryValue = null;
	
	public ValuePair(){
		mPrimaryValue = null;
		mSecondaryValue = null;
	}
	public ValuePair(String pv, String sv){
		this.mPrimaryValue = pv;
		this.mSecondaryValue = sv;
	}	
	public String getPrimaryValue(){
		return mPrimaryValue;
	}	
	public String getSecondaryValue(){
		return mSecondaryValue;
	}
    public String  toString()
    {
        // Both values must be non-null, because calling toString on null throws
        // NullPointerException. For example, ("a","b") prints "a-b".
        return new StringBuffer().append( getPrimaryValue().toString() )
                                 .append( "-" )
                                 .append( getSecondaryValue().toString() )
                                 .toString();
    }	
}
