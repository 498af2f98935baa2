/*
 * Renders the held parameters as key=value pairs joined by '&', in entry-set order, and moves any
 * fragment starting at '#' to the very end. A null value leaves just "key=". The constructors pass
 * straight to StringHash.
 */
package com.obvelix.connect.utils;

import java.util.Map;

/**
 * A request whose parameters are held in a string hash.
 */
public class ConnectRequest extends StringHash
{
    /**
     * Constructor for ConnectRequest.
     */
    public ConnectRequest()
    {
        super();
    }
	    
	/**
	 * Constructor for ConnectRequest.
	 */
	public ConnectRequest(Map map)
	{
	    super(map);
	}
	
	/**
	 * Constructor for ConnectRequest.
	 */
	public ConnectRequest(ConnectRequest request)
	{
	    super(request);
	}
	
    public String dumpContents()
    {
    	return toString();
    }
    
	public String toString()
	{
	       StringBuilder hashContents = new StringBuilder();
	       Object[] keys = this.entrySet().toArray();
	       String postHashInfo = null;
	       for(int i=0; i<keys.length; i++)
	       {
	           if(i>0)
	           {
	              hashContents.append("&");
	           }
	       	hashContents.append(((Map.Entry) keys[i]).getKey());
	       	hashContents.append("=");
	       	Object value = ((Map.Entry) keys[i]).getValue();
	       	// A '#' at index 0 fails this test, so such a value is appended whole. For a="x#top"
	       	// followed by b="y", the output is "a=x&b=y#top"; if several values carry a fragment,
	       	// only the last one's is kept.
	       	if (value != null && value.toString().indexOf('#') > 0) {
	       		String[] splitVal = separateHashMark(value.toString());
	       		hashContents.append(splitVal[0]);
	       		postHashInfo = splitVal[1];
	       	} else {
	       		if (value != null) {
	       			hashContents.append(value);
	       		}
	       	}
	        }
	       
	       // anything after a '#' goes at the very end
	       if (postHashInfo != null) {
	    	   hashContents.append(postHashInfo);
	       }

	       return hashContents.toString();
	}
	
	private String[] separateHashMark(String input) {
		String[] values = new String[2];
		int hashmarkIndex = input.indexOf('#');
		if (hashmarkIndex != -1) {
			values[0] =  input.substring(0,hashmarkIndex);
			// The kept suffix includes the '#' itself.
			values[1] = input.substring(hashmarkIndex);
		} else {
			values[0] = input;
			values[1] = "";
		}
		return values;
	}
}
