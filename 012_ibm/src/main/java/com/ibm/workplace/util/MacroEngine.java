package com.ibm.workplace.util;

import com.ibm.workplace.util.build.Build;

import java.util.Map;
import java.util.Properties;

/**
 * Expands ${name} tokens in a string. The constructor sets exactly one symbol source: Properties,
 * looked up by upper-cased name, or a Map, looked up by name with an optional format.
 */
public class  MacroEngine
{
    public static class InvalidMacroException extends Exception {
        InvalidMacroException(String msg) {
            super(msg);
        }
    }

    Properties _symbols;
    Map _rawSymbols;

    public MacroEngine(Properties symbols) {
        _symbols = symbols; _rawSymbols = null;
    }

    public MacroEngine(Map symbols) {
        _symbols = null; _rawSymbols = symbols;
    }

    /**
     * Apply format to a symbol 
     * 
     *  @param token the symbol name, optionally followed by a space and a format
     */
    private String formatSymbol(String token) {
        token = token.trim();
        // check for escaped '}' 
        token = StringHelper.replace(token, "\\}", "}");
        
        // see if we have a format
        int off = token.indexOf(' ');

        // off is never 0 after trim. The format keeps its leading space: "when yyyy" gives key
        // "when" and format " yyyy".
        if (off > 0) {
             // We have a format to try and use; a Formatter built from the
             // format string does the actual formatting of the object.

            // get format
            String format = token.substring(off);
            // get object to format
            Object data = _rawSymbols.get( token.substring(0,off) );
            // A missing value gives "" when a format is present, but "??????" without one.
            if (data == null)
                return "";
            
            Formatter formatter;
            try {
                formatter = new Formatter( format );
            } catch (Formatter.Exception fe) {
                // Debug builds abort on a bad format; other builds fall back to toString().
                if (Build.DEBUG) {
                    Assert.abort("Invalid format string");
                }
                return data.toString();
            }
                        
            return formatter.format( data );
        } else {
             // No format so just do a toString
             Object obj = _rawSymbols.get(token);
             if (obj != null)
                 return obj.toString();
             else
                 return "??????";
        }
    }

    public String expand(String value)
    throws InvalidMacroException {
        // Look for a ${ in the value and replace it
        // with a string. We loop here in order to find all property
        // tokens: we resume looking from the end of the previous token and
        // then go around until we hit the end of value.
        if (value == null)
            return value;
        StringBuffer sb = new StringBuffer();
        int pos, prev;

        prev = 0;
        while ( (pos =
                value.indexOf("$", prev) ) >= 0 ) {
            if (pos > 0)
                sb.append(value.substring(prev, pos));
            if (pos == value.length() - 1) {
                // At the last character in a value that contains an
                // embedded dollar but has no trailing property name.
                sb.append('$');
                prev = pos + 1;
                continue;
            }
            // So "$$" gives "$" and "a$xb" gives "axb".
            if (value.charAt(pos + 1) != '{') {
                // A '$' not followed by '{' escapes the next character:
                // append just that character and keep going.
                sb.append(value.charAt(pos + 1));
                prev = pos + 2;
                continue;
            }

            // We're processing a property value token.
            // A '}' preceded by a backslash is escaped and does not
            // end the token, so keep looking for an unescaped '}'.
           
            int endName = -1;
            int searchFrom = pos;
            // If we find no closing '}', that is an error.
            do  {
                // The search starts at pos, so any '}' found lies past "${" and endName - 1 is a
                // valid index.
                endName = value.indexOf('}', searchFrom); // don't start looking after the $!                    
                if (endName < 0)
                    throw new InvalidMacroException("Invalid  ${} property"
                            + " token: " + value);
                // Only a backslash right before '}' escapes it. The backslash stays in name and is
                // removed only on the Map path, by formatSymbol().
                if (value.charAt(endName -1) == '\\') {
                    searchFrom = endName + 1;
                    // we ignore the escape and keep looking.
                    endName = -1;
                }
            } while (endName == -1);

            // Extract the token between the ${ and }
            // from the property token and get its value.
            String name = value.substring(pos+2, endName);

            // Look at the value and see if there is something in there
            String result;
            if(_symbols != null) {
                // Property keys must be upper-case to match. A missing key gives null, and the
                // token then expands to nothing.
                result = _symbols.getProperty(name.toUpperCase());
            } else
                result = formatSymbol(name);

            // Substitute the result of the expansion into the overall
            // expansion.
            String expanded = expand(result);
            // The looked-up value was expanded in turn, so values may hold further tokens. A value
            // that refers to its own token recurses without end.
            if (expanded != null)
                sb.append(expanded);
            prev = endName + 1;
        }
        // Copy anything left over:
        if (prev < value.length())
            sb.append(value.substring(prev));                                       
        return sb.toString();
    }
}
