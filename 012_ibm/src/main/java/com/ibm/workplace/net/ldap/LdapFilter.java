package com.ibm.workplace.net.ldap;

/**
 *
 * LDAP filter-building API to allow clients to manipulate the query
 * string more easily and to decouple LDAP filter string representation
 * from client code.
 * <p>
 * Composite implementation using the "GOF Composite" pattern.
 */
public class LdapFilter {

	/**
	 * The string representation of the filter
	 */ 
	private String _filter = null;

	/**
	 * No arg constructor used to create empty filters
	 */
	public LdapFilter() {

		// nothing
	}

	/**
	 * Constructs a LdapFilter from a string value
	 */
	public LdapFilter(String filter) {

		_filter = filter;
	}

	/**
	 * Combines this <code>LdapFilter</code> with another filter into a new
	 * <code>LdapFilter</code> using the LDAP 'and' operator.
	 * 
	 * @param other Another <code>LdapFilter</code> to combine with.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public LdapFilter and(LdapFilter other) {

        if(_filter == null) {
            return other;
        }
        
        if(other._filter == null) {
            return this;
        }

		return new LdapFilter( new StringBuffer()
            .append( "(&" )
		    .append( _filter )
			.append( other )
			.append( ")" )
			.toString() );
	}

	/**
	 * Combines this <code>LdapFilter</code> with an array of filters into a new
	 * <code>LdapFilter</code> using the LDAP 'and' operator.
	 * 
	 * @param others An array of filters to combine with.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public LdapFilter and(LdapFilter others[]) {

        if(_filter == null) {
            return arrayAnd(others);
        } 

		return new LdapFilter((new StringBuffer()).append("(&").append(_filter)
				.append(concatenate(others)).append(")").toString());
	}

	/**
	 * Combines two<code>LdapFilters</code> together using the LDAP && opr.
	 * 
	 * @param first The first filter to combine.
	 * @param second The second filter to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter s_and(LdapFilter first, LdapFilter second) {
	    
		if (first._filter == null)
			return second;

		if (second._filter == null)
			return first;

		return new LdapFilter((new StringBuffer()).append("(&").append(first)
				.append(second).append(")").toString());
	}

	/**
	 * Combines an array of <code>LdapFilters</code> together using the LDAP &&
	 * opr.
	 * 
	 * @param filters An array of filters to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter arrayAnd(LdapFilter filters[]) {

		return new LdapFilter((new StringBuffer()).append("(&").append(
                concatenate(filters)).append(")").toString());
	}

	/**
	 * Concatenates a group of filters into a single string.
	 * 
	 * @param others
	 *                An array of filters to combine.
	 * @return A single string representing the combination of all the filters.
	 */
	private static String concatenate(LdapFilter others[]) {

		StringBuffer result = new StringBuffer();
		for (int i = 0; i < others.length; i++)
			if (others[i]._filter != null)
				result.append(others[i]._filter);

		return result.toString();
	}

	/**
	 * Combines this <code>LdapFilter</code> with another filter into a new
	 * <code>LdapFilter</code> using the LDAP 'or' operator.
	 * 
	 * @param other Another <code>LdapFilter</code> to combine with.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public LdapFilter or(LdapFilter other) {

        if (_filter == null) {            
            return other;
        }
        
        if (other._filter == null) {
            return this;
        }

		return new LdapFilter( new StringBuffer()
            .append( "(|" )
		    .append( _filter )
			.append( other )
			.append( ")" )
			.toString() );
	}

	/**
	 * Combines two<code>LdapFilters</code> together using the LDAP || opr.
	 * 
	 * @param first The first filter to combine.
	 * @param second The second filter to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter s_or(LdapFilter first, LdapFilter second) {

        if (first._filter == null)
            return second;

        if (second._filter == null)
            return first;
        
		return new LdapFilter((new StringBuffer()).append("(|").append(first)
				.append(second).append(")").toString());
	}

	/**
	 * Combines this <code>LdapFilter</code> with an array of filters into a new
	 * <code>LdapFilter</code> using the LDAP 'or' operator.
	 * 
	 * @param others An array of filters to combine with.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public LdapFilter or(LdapFilter others[]) {

        if (_filter == null) {
            return arrayOr(others);
        }
        
		return new LdapFilter(new StringBuffer().append("(|").append(_filter)
				.append(concatenate(others)).append(")").toString());
	}

	/**
	 * Combines an array of <code>LdapFilters</code> together using the LDAP ||
	 * opr.
	 * 
	 * @param filters An array of filters to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter arrayOr(LdapFilter filters[]) {

		if (filters == null || filters.length == 0)
			return new LdapFilter();

		if (filters.length == 1)
			return filters[0];

		return new LdapFilter((new StringBuffer()).append("(|").append(
				concatenate(filters)).append(")").toString());
	}

	/**
	 * Return a new Negated Filter (the "!" operator)
	 * 
	 * @param filter
	 *                The filter to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter not(LdapFilter filter) {

        return new LdapFilter( new StringBuffer()
			.append( "(!" )
			.append( filter._filter )
			.append( ")" )
			.toString() );
	}

	/**
	 * Generates the filter "(objectClass=<value>)" given the string <value>.
	 * The value is inserted as is, without escaping.
	 * 
	 * @param value The value to insert in the filter string.
	 * @return The new combined filter.
	 */
	public static LdapFilter objectClassEquals(String value) {

        return new LdapFilter( new StringBuffer()
			.append( "(objectClass=" )
			.append( value )
			.append( ")" )
			.toString() );
	}

	/**
	 * Generates the equality filter "(<attributeName>=<value>)" by taking a
	 * string <attributeName> and value <value> and assembling them in the
	 * proper order with an LDAP '=' in slot #2.
     * <p>
     * sample:
     * (sn=Smith)
	 *
	 * @param attributeName attribute name.
     * @param value attribute value
	 * @see #prepValue
	 */
	public static LdapFilter attributeEquals( String attributeName , String value ) {

        return new LdapFilter( new StringBuffer()
			.append( "(" )
			.append( attributeName )
			.append( "=" )
			.append( prepValue( value ) )
			.append( ")" )
			.toString() );
	}

	/**
	 * Generates the filter "(<attributeName>=*)" given the string
	 * <attributeName>, which is useful for checking for the presence of an
	 * attribute regardless of value.
     * <p>
     * sample:
     * (sn=*)
     *
     * @param attributeName attribute name.
	 */
	public static LdapFilter attributePresent(String attributeName) {

        return new LdapFilter( new StringBuffer()
			.append( "(" )
			.append( attributeName )
			.append( "=*)" )
			.toString() );
	}

	/**
	 * Generates the filter "(!(<attributeName>=*))" given the string
	 * <attributeName>, which is useful for checking that an attribute is not
	 * present regardless of value.
	 */
	public static LdapFilter attributeNotPresent(String attributeName) {

        return new LdapFilter( new StringBuffer()
			.append( "(!(" )
			.append( attributeName )
			.append( "=*))" )
			.toString() );
	}

	/**
	 * Generates the filter "(<attributeName>=<value>*)" given the string
	 * <attributeName> and string <value>, which is useful for "starts with" and
	 * "equals (partially)" and "is like" or "not starts with".
	 * 
	 * @see #prepValue
	 */
	public static LdapFilter startsWith(String attributeName, String value) {

        return new LdapFilter( new StringBuffer()
			.append( "(" )
			.append( attributeName )
			.append( "=" )
			.append( prepValue( value + "*" ) )
			.append( ")" )
			.toString() );
	}

	/**
	 * Generates the filter "(<attributeName>=*<value>)" given the string
	 * <attributeName> and string <value>, which is useful for "ends with".
	 * 
	 * @see #prepValue
	 */
	public static LdapFilter endsWith(String attributeName, String value) {

        return new LdapFilter( new StringBuffer()
			.append( "(" )
			.append( attributeName )
			.append( "=" )
			.append( prepValue( "*" + value ) )
			.append( ")" )
			.toString() );
	}

	/**
	 * Prepares a string value for insertion into the filter. Replaces
	 * parentheses and \ characters with their hex escapes; wildcards are
	 * left as they are.
	 * @param value String value to prepare for filter use.
	 * 
	 * @return String prepared for filter use.
	 */
    public static String prepValue( String value )
    {
        boolean needsEscaping = false;

        for ( int i = 0 ; i < value.length() ; i++)
        {
            if ( ESCAPED_VALUE_CHARS.indexOf( value.charAt(i) ) != -1 )
            {
                needsEscaping = true;
            }
        }

        if ( needsEscaping )
        {
            StringBuffer sb = new StringBuffer();
            
            int len = value.length();
            for ( int i = 0 ; i < len ; i++)
            {
                char c = value.charAt(i);

                if ( c == '(' )
                {
                    sb.append( "\\28" );
                }
                else if ( c == ')' )
                {
                    sb.append( "\\29" );
                }
                else if ( c == '\\' )
                {
                    sb.append( "\\5c" );
                }
                else
                {
                    sb.append( c );
                }
            }
            
            return sb.toString();
        }
        else
        {
            return value;
        }
    }
    private static final String ESCAPED_VALUE_CHARS = "*()\\";

    /**
     * Return Filter string when queried.
     *
     * @return The combined <code>LdapFilter</code> as a single string.
     */
    public String toString() {

		return _filter;
	}


	/**
	 * Combines two<code>LdapFilters</code> together using the LDAP && opr.
	 * @param first The first filter to combine.
	 * @param second The second filter string to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter s_and(LdapFilter first, String second) {

        if (first._filter == null) {
            return new LdapFilter (second);
        }
       
        if (second == null || second.length() == 0)
        {
            return first;
        }
        
		return new LdapFilter((new StringBuffer()).append("(&").append(
                first._filter).append(second).append(")").toString());
	}

    /**
     * Combines two<code>LdapFilters</code> together using the LDAP || opr.
     * @param first The first filter to combine.
     * @param second The second filter string to combine.
     * @return The new combined <code>LdapFilter</code>.
     */
    public static LdapFilter s_or(LdapFilter first, String second) {

        if (first._filter == null)
            return new LdapFilter (second);

        if (second == null || second.length() == 0)
        {
            return first;
        }

		return new LdapFilter((new StringBuffer()).append("(|").append(
                first._filter).append(second).append(")").toString());
    }

	/**
	 * Combines three<code>LdapFilters</code> together using the LDAP || opr.
	 * @param first The first filter to combine.
	 * @param second The second filter to combine.
	 * @param third The third filter to combine.
	 * @return The new combined <code>LdapFilter</code>.
	 */
	public static LdapFilter s_or(LdapFilter first, LdapFilter second, LdapFilter third) {

        if (first._filter == null)
            return s_or(second, third);

        if (second._filter == null)
            return s_or(first, third);

        if (third._filter == null)
            return s_or(first, second);

		return new LdapFilter((new StringBuffer()).append("(|").append(
                first).append(second).append(third).append(")").toString());
    }

	/**
     * Requires server-side substring searching.
     * 
   	 * Generates the filter "(<attributeName>=*<value>*)" given the string
   	 * <attributeName> and string <value>, which is useful for cases like 
   	 * cn=*<value>*.
   	 * 
   	 * @see #prepValue
   	 */
   	public static LdapFilter attributeMatchPartial(String attributeName, String value) {

        return new LdapFilter( new StringBuffer()
           .append( "(" )
           .append( attributeName )
           .append( "=" )
           .append( prepValue( "*" + value + "*" ) )
           .append( ")" )
           .toString() );
       }

	
}
