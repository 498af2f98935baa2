package com.ibm.workplace.net.ldap;

import com.ibm.workplace.util.exception.InvalidOperationException;
import com.ibm.workplace.util.exception.ServiceException;

/**
 * This class is an implementation of a simple name parser. It only supports
 * two arguments with one optional delimiting comma or space. Furthermore
 * it does not support DN syntaxes.
 *
 */
public class ParsedName {
	public static final int EXACT_SURNAME = 0;
	public static final int EXACT_SURNAME_PARTIAL_GIVENNAME = 1;
	public static final int PARTIAL_GIVENNAME = 2;
	public static final int PARTIAL_TOKEN = 3;
	public static final int FULL_TOKEN_AND_PARTIAL_TOKEN = 4;
	public static final int TWO_TOKENS = 5;
	public static final int EMPTY = 6;
	
	private int     _type = EMPTY;
	private String  _originalString;
    private String  _token1;
    private String  _token2;

    private String USER_WILDCARD = "*";
	
    public ParsedName( String nameString )
    {
		nameString = nameString.trim();
		_originalString = nameString;

		// second name comes after the comma (,)
		int commaIdx = nameString.indexOf(',');
		if ( commaIdx != -1 ) {
			_token1 = nameString.substring( 0, commaIdx ).trim();
			_token2 = nameString.substring( commaIdx + 1 ).trim();

			// convert _token1 to empty if the token is '*'
			if ( _token1.equals( USER_WILDCARD ) )
				_token1 = "";

			// convert _token2 to empty if the token is '*'
			if ( _token2.equals( USER_WILDCARD ) )
				_token2 = "";

			// Detect the cases
			if ( _token1.length() == 0 ) {
				if ( _token2.length() == 0 )
					_type = EMPTY;
				else
					_type = PARTIAL_GIVENNAME;
			} else if ( _token2.length() == 0 ) {
				_type = EXACT_SURNAME;
			} else {
				_type = EXACT_SURNAME_PARTIAL_GIVENNAME;
			}
		} else {
			// then its a space
			int spaceIdx = nameString.indexOf(' ');
			if ( spaceIdx != -1 ) {
				_token1 = nameString.substring( 0, spaceIdx ).trim();
				_token2 = nameString.substring( spaceIdx ).trim();

				// only one space
				if ( nameString.lastIndexOf( ' ' ) == spaceIdx )
					_type = TWO_TOKENS;
				else
					_type = FULL_TOKEN_AND_PARTIAL_TOKEN;
			} else {
				_type = PARTIAL_TOKEN;
				_token1 = nameString;
			}
		}
    }

	public String getSurname() throws ServiceException
	{
		if ( ((_type != EXACT_SURNAME) && (_type != EXACT_SURNAME_PARTIAL_GIVENNAME)) )
		{
			throw new InvalidOperationException();
		}

		return _token1;
	}	
	
	public String getPartialGivenName() throws ServiceException
	{
		if ( ((_type != PARTIAL_GIVENNAME) && (_type != EXACT_SURNAME_PARTIAL_GIVENNAME)) )
		{
			throw new InvalidOperationException();
		}

		return _token2;
	}	

	/**
	 * Returns the partial token that the given user attribute partially matches.
	 * 
	 * @return The String value of the partial token.
	 * @throws ServiceException
	 */
	public String getPartialToken() throws ServiceException {

		// A single token is held in _token1; with two or more space-separated
		// tokens the partial token is held in _token2.
		if (_type == PARTIAL_TOKEN)
			return _token1;
		else if (_type == TWO_TOKENS || _type == FULL_TOKEN_AND_PARTIAL_TOKEN)
			return _token2;
		else
			throw new InvalidOperationException();
	}	

	public String getFullToken() throws ServiceException
	{
		if ( ((_type != TWO_TOKENS) && (_type != FULL_TOKEN_AND_PARTIAL_TOKEN)) )
		{
			throw new InvalidOperationException();
		}

		return _token1;
	}

	/**
	 * Returns one of the defined types of parsed names:
	 * @return One of the the type values.
	 */
	public int getType() {

		return _type;
	}

	/**
	 * Returns the String passed in as an argument to the constructor.
	 * @return String that was used to construct this instance.
	 */
	public String getOriginalString() {

		return _originalString;
	}
}
