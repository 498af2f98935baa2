/*
 * Carries one typeahead result: its display string, a TYPE category used by advanced search, a
 * checkbox state, and an optional timestamp, service name and data object. All fields are plain
 * get/set pairs; only result and type are set by the constructors.
 */
package com.ibm.workplace.typeahead.services;

import java.util.Date;

/**
 * The object returned by query operations: a result string with its timestamp, type and data.
 */
public class ServiceQueryResult 
{
	/**
	 * for checkbox 
	 */
	private boolean isChecked; 
	public boolean isChecked() 
	{
		return isChecked;
	}
	public void setChecked(boolean isChecked) 
	{
		this.isChecked = isChecked;
	}

	/**
	 * type of result for advance search 
	 */
	public enum TYPE{
	    NAME,
	    SUBJECT,
	    APP,
	    RECENTSEARCH,
	    FILTER
	}   
	private TYPE type;
	
	public TYPE getType() {
		return type;
	}
	public void setType(TYPE type) {
		this.type = type;
	}
	/**
	 * Single-argument form defaults the type to NAME, so callers that need another category must
	 * use the two-argument constructor or setType.
	 */
	public ServiceQueryResult( String result)
	{ 
		this.result = result;   
		this.type = TYPE.NAME;
	}	
	public ServiceQueryResult( String result, TYPE type)
	{ 
		this.result = result;   
		this.type = type;
	}	
    private String result;
	public String getResult( )
	{
		return result;
	}

    public void setResults(String result) 
    {
        this.result = result;
    }
    
	/**
	 * Timestamp, serviceName and data stay null unless a setter assigns them.
	 */
	private Date timestamp;
	public Date getTimestamp()
	{
		return timestamp;
	}
	
	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}
	
	private String serviceName = null;
    public String getServiceName() 
    {
        return serviceName;
    }
    public void setServiceName(String serviceName) 
    {
        this.serviceName = serviceName;
    }
    
    /**
     * data object for advance search 
     */
    private Object data; 
    public void setData( Object data)
    {
    	this.data = data;    	
    }
    public Object getData()
    {
    	return data;
    }
    
}
