package com.ibm.workplace.util.portal.wcl.renderer;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This is a helper for setting values and displaying names in a PersonTableCell.
 */

public class PersonTableCellHelper 
{
    /**
     * Private constructor to prevent class instantiation
     */
    private PersonTableCellHelper()
    {
    }
        
    /**
     * Positions in the list returned by parse, and the field order used by format.
     */
    public static final int VALUETYPE = 0;
    public static final int VALUE = 1;
    public static final int DISPLAYNAME = 2;        
    
    /**
     * Parses the given string into an ArrayList of three elements:
     * <ul>
     * <li>Element 0: Value of VALUETYPE</li>
     * <li>Element 1: Value of VALUE</li>
     * <li>Element 2: Value of DISPLAYNAME</li>
     * </ul>
     * 
     * The original string is expected to contain tokens separated by a semicolon. 
     * Missing tokens are left as empty strings.
     * 
     * @param value String to parse
     * @return ArrayList of parsed tokens
     */
    public static ArrayList parse(String value)
    {
        // The list always holds exactly three entries, so get() with any of the three indexes
        // works. Missing tokens stay "".
        ArrayList out = new ArrayList(3);
        
        // Prepopulate the strings
        out.add(VALUETYPE, "");
        out.add(VALUE, "");
        out.add(DISPLAYNAME, "");
        
        // Delimiters are returned as tokens so empty fields keep their slot: ";x;Name" parses to
        // ["", "x", "Name"]. Tokens after the third are ignored. A null value throws
        // NullPointerException.
        StringTokenizer st = new StringTokenizer(value.trim(), ";", true);
        
        int index = VALUETYPE;
        while (st.hasMoreTokens() && index <= DISPLAYNAME)
        {
            String nextToken = st.nextToken();
            if (";".equals(nextToken))
            {
                index++;
            }
            else
            {
                out.set(index, nextToken);
            }
        }       
                
        return out;
    }
    
    /**
     * Formats the tokens into a semicolon delimited string.
     * <ul>
     * <li>Element 0: Value of VALUETYPE</li>
     * <li>Element 1: Value of VALUE</li>
     * <li>Element 2: Value of DISPLAYNAME</li>
     * </ul>
     * 
     * @param valueType String to use for the value type
     * @param value String to use for value
     * @return String
     */
    public static String format(String valueType, String value)
    {    	
    	return format(valueType, value, null);
    }        
       
    /**
     * Formats the tokens into a semicolon delimited string.
     * <ul>
     * <li>Element 0: Value of VALUETYPE</li>
     * <li>Element 1: Value of VALUE</li>
     * <li>Element 2: Value of DISPLAYNAME</li>
     * </ul>
     * 
     * @param valueType String to use for the value type
     * @param value String to use for value
     * @param displayName The string to use as the person's displayName
     * @return String
     */
    public static String format(String valueType, String value, String displayName)
    {
    	// Null arguments become empty strings, so format(null, "x") gives ";x;". Parsing that back
    	// gives ["", "x", ""].
    	StringBuffer buf = new StringBuffer(5);
    	buf.append(valueType==null?"":valueType);    	
    	buf.append(';');
    	buf.append(value==null?"":value);
    	buf.append(';');
    	buf.append(displayName==null?"":displayName);
        return buf.toString();
    }    
    
}
