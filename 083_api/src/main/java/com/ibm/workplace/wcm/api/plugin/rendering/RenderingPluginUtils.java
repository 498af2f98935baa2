package com.ibm.workplace.wcm.api.plugin.rendering;

import com.selmevio.util.JSEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility methods for rendering plugins
 */
public class RenderingPluginUtils {

	/**
	 * Get the singular value of a rendering plugin parameter
	 * @param rm the model for the plugin
	 * @param key the name of the parameter
	 * @return the value of the parameter or {@code null} if not found
	 */
	public static String getSingleValue(RenderingPluginModel rm, String key)
	{
		String value = null;
		// Only the first value is returned; further values are ignored, and an empty list is
		// treated like a missing key.
		List<String> values = rm.getPluginParameters().get(key);
		if (values != null && values.size() > 0)
			value = values.get(0);
		return value;
	}
	
	/**
	 * Write the value of a plugin parameter as an attribute in the generated JavaScript
	 * @param attr the name of the attribute
	 * @param writer the writer instance
	 * @param rm the rendering plugin model
	 * @param key the name of the parameter
	 * @throws IOException if an error occurs writing the data
	 */
	public static void writeAttribute(String attr, Writer writer, RenderingPluginModel rm, String key) throws IOException 
	{
		// An absent parameter writes nothing, so the attribute is omitted rather than written as
		// empty.
		String value = getSingleValue(rm, key);
		if (value != null)
			writer.write(attr + ": '" + JSEncoder.escapeForJavaScript(value, true) + "',");
	}
	
	/**
	 * Write a list of values as a JavaScript array attribute, skipping empty values
	 * @param attr the name of the attribute
	 * @param writer the writer
	 * @param l a list of values
	 * @throws IOException if an exception occurs writing the values
	 */
	public static void writeMultivaluedAttribute(String attr, Writer writer, List<String> l) throws IOException 
	{
		// A null list writes nothing, while an empty list writes "attr: [],".
		if (l != null)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(attr + ": [");
			// Every kept value is followed by a comma, so ['a','','b'] gives "attr: ['a','b',],".
			for (String value: l)
			{
				if (value.length() > 0)
				{
					sb.append("'");
					sb.append(JSEncoder.escapeForJavaScript(value, true));
					sb.append("',");
				}
			}
			sb.append("],");
			writer.write(sb.toString());			
		}
	}
	
    /**
     * Explode a list of categories into individual values and return the result in a new list
     * @param srcList a list of categories, each possibly containing comma-separated values
     * @return the exploded list
     */
    public static List<String> explodeCategories(List<String> srcList)
    {
    	List<String> destList = new ArrayList<String>();
    	for (String s : srcList)
    	{
    		if (s.contains(","))
    		{
    			// Parts are not trimmed and trailing empty parts are dropped: "a, b," gives "a"
    			// and " b".
    			String[] exploded = s.split(",");
    			destList.addAll(Arrays.asList(exploded));
    		}
    		else
    		{
    			destList.add(s);
    		}
    	}
    	return destList;
    }	
}
