package com.ibm.workplace.util.name;

import com.ibm.workplace.util.exception.InvalidOperationException;
import com.ibm.workplace.util.exception.ServiceException;

/**
 * Parses a search string into the format of 
 * <code>"surname, partial given name"</code>, 
 * or <code>"surname,"</code>,
 * or <code>", partial given name"</code>,
 * or <code>"full token partial token"</code>,
 * or <code>"partial token"</code>.
 */
public class ParsedName {
    public static final int         EXACT_SURNAME = 0;
    public static final int         EXACT_SURNAME_PARTIAL_GIVENNAME = 1;
    public static final int         PARTIAL_GIVENNAME = 2;
    public static final int         PARTIAL_TOKEN = 3;
    public static final int         FULL_TOKEN_AND_PARTIAL_TOKEN = 4;
    public static final int         TWO_TOKENS = 5;
    public static final int         EMPTY = 6;

    private int 		_type = EMPTY;
    private String 		_originalString;
    private String		_token1;
    private String		_token2;
    private String      USER_WILDCARD = "*";

    /**
     * A null name fails at trim().
     */
    public ParsedName(String name) {
        // Example: name = "  Boy George  "
        name = name.trim();
        // Kept trimmed but otherwise unparsed; the golden-rule search is built from it.
        _originalString = name;
        
        // Example: name = "Boy George"
        
        int commaIndex = name.indexOf (',');
        if (commaIndex != -1) {
            // Example: name = "Boy", "George"
            // Example: name = ", Lloyd Weber"
            
            // Example: name.charAt(commaIndex) = comma

            _token1 = name.substring (0, commaIndex).trim();    // "Boy"
            _token2 = name.substring (commaIndex + 1).trim();   // "George"
            
            // Example: _token1 = "Boy"
            // Example: _token2 = "George"
            
            // If name = "*, George":
            if (_token1.equals(USER_WILDCARD)) {
                _token1 = "";
            }
            
            // If name = "Boy, *":
            if (_token2.equals(USER_WILDCARD)) {
            	_token2 = "";
            }

            if (_token1.length() == 0) {
                if (_token2.length() == 0) {
                    _type = EMPTY;
                }
                _type = PARTIAL_GIVENNAME;
            } else if (_token2.length() == 0) {
                _type = EXACT_SURNAME;
            } else {
                _type = EXACT_SURNAME_PARTIAL_GIVENNAME;
            }
        } else {
            // No comma
            // Example: name = "Boy George"

            int firstSpaceIndex = name.indexOf (' ');
            // Only a space splits tokens here; tabs and other whitespace do not.
            if (firstSpaceIndex != -1) {
                _token1 = name.substring (0, firstSpaceIndex).trim();   // "Boy" (no space)
                _token2 = name.substring (firstSpaceIndex).trim();      // "George" (no space)
                
				// Example: _token1 = "Boy"
				// Example: _token2 = "George"
                
                // A space anywhere other than between the two tokens means
                // this is a FULL_TOKEN_AND_PARTIAL_TOKEN search.
                
                // Example: name = "Boy George"
                if (name.lastIndexOf (' ') == firstSpaceIndex) {
                    _type = TWO_TOKENS;
                } else {
                // No comma, more than one space
                // Example: name = "Boy  George"
                    _type = FULL_TOKEN_AND_PARTIAL_TOKEN;
                }
            } else {
            // No comma, no space, just 1 partial token
            // Example: name = "GEORGE"
                _type = PARTIAL_TOKEN;
                // A lone token is stored in _token1. getPartialToken reads _token1 for this type
                // but _token2 for the two-token types.
                _token1 = name;
            }
        }
    }

    /**
     * Returns the surname in the parsed name.  Throws a
     * InvalidOperationException if the parsed name failed to
     * parse into the <code>"surname, partial given name"</code>
     * or <code>"surname,"</code> format.
     */
    public String getSurname() throws ServiceException {
        if ((_type != EXACT_SURNAME) &&
            (_type != EXACT_SURNAME_PARTIAL_GIVENNAME)) {
            throw new InvalidOperationException ();
        }
        
        // The text before the comma, trimmed; empty when "*" was given.
        return _token1;
    }


    /**
     * Returns the partial given name in the parsed name.  Throws a
     * InvalidOperationException if the parsed name failed to
     * parse into the <code>"surname, partial given name"</code>
     * format.
     * 
     * Will also return the partial given name in the case of 
     * the <code>"partial given name"</code> format.
     */
    public String getPartialGivenName() throws ServiceException {
        if ((_type == PARTIAL_GIVENNAME) ||
            (_type == EXACT_SURNAME_PARTIAL_GIVENNAME)) {
        } else {
            throw new InvalidOperationException ();
        }

        // For PARTIAL_GIVENNAME, _token1 is empty and only this value is meaningful.
        return _token2;
    }

    /**
     * Returns the partial token in the parsed name.  Throws a
     * InvalidOperationException if the parsed name failed to
     * parse into the <code>"partial token"</code> or
     * <code>"full token partial token"</code> format.
     */
    public String getPartialToken() throws ServiceException {
        if (_type == PARTIAL_TOKEN) {
            return _token1;
        }
        if ((_type != TWO_TOKENS) &&
            (_type != FULL_TOKEN_AND_PARTIAL_TOKEN)) {
            throw new InvalidOperationException ();
        }

        return _token2;
    }

    /**
     * Returns the full token in the parsed name.  Throws a
     * InvalidOperationException if the parsed name failed to
     * parse into the <code>"full token partial token"</code>
     * format.
     */
    public String getFullToken() throws ServiceException {
        if ((_type != TWO_TOKENS) &&
            (_type != FULL_TOKEN_AND_PARTIAL_TOKEN)) {
            throw new InvalidOperationException ();
        }

        // The first space-separated word.
        return _token1;
    }
    public int getType() {
        return _type;
    }
    public String getOriginalString() {
    	return _originalString;
    }
}
