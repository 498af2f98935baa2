package com.obvelix.connect.business;

import com.obvelix.connect.utils.ConnectRequest;

public class Interpretor
{
	/**
	 * Splits a query string on '&' into name/value pairs, but an '&' inside a ^...^ section does
	 * not split. For example, "a=1&b=^x&y^" gives a to "1" and b to "x&y".
	 */
	public static ConnectRequest queryStringParse(String query)
	{
		ConnectRequest req = new ConnectRequest();
		int start = 0, end = 0;
		int skipNext = 0;
		
		// A null or empty query gives an empty request rather than null.
		if (query == null || query.length() == 0)
			return req;
			
		while(start < query.length())
		{
			skipNext = 0;
			boolean quoted = false;
			// scan to the next '&' that is not inside a ^...^ quoted section
			while(end < query.length() && (skipNext == 0 || quoted))
			{
				switch (query.charAt(end))
				{
					case '&':	skipNext = 1;
								break;
					case '^':	quoted = !quoted;
								skipNext = 0;
								break;
					default:	break;
				}
				
				end++;
			}

			// The scan stops just past the '&', so end - 1 leaves the '&' out. The last segment
			// runs to the end of the string.
			if (skipNext == 1 && !quoted)
				splitAttribute(query.substring(start, end - 1), req);
			else
				splitAttribute(query.substring(start), req);

			start = end;
			end = start + 1;
		}

		return req;
	}

	/**
	 * A segment with no '=' is stored with a null value. A quoted value with a bookmark is written
	 * as "^page^#top", which becomes "page#top".
	 */
	private static void splitAttribute(String attrib, ConnectRequest req)
	{
		String param = null, value = null;
		
		// Index errors are swallowed, and whatever was set so far is still stored. For example,
		// "a=" stores a with "", and "=x" stores "" with null.
		try
		{
			if (attrib.indexOf('=') != -1)
			{
				param = attrib.substring(0, attrib.indexOf('='));
				
				if (param.charAt(param.length() - 1) == '&')
					param = param.substring(0, param.length() - 1);
				
				value = attrib.substring(attrib.indexOf('=') + 1);

				if (value.charAt(0) == '^')
				{
					int poundIndex;
					String linkEnd; 
					
					//check for bookmark portion
					poundIndex = value.indexOf('#');
					
					if (poundIndex == -1)
						//strip the leading and trailing quote characters
						value = value.substring(1, value.length() - 1);
					else
					{
						//get end of string, from bookmark to end (including bookmark #)
						linkEnd = value.substring(poundIndex, value.length());
						//strip the leading quote and the character just before the bookmark
						value = value.substring(1, value.length() - (linkEnd.length() + 1));
						//add to value linkEnd (bookmark link)
						value += linkEnd;
					}
				}
			}
			else
				param = attrib;
		}
		catch (StringIndexOutOfBoundsException e) {}
			
		req.put(param, value);
	}
}
