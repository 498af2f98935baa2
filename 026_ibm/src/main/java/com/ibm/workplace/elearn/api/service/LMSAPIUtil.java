package com.ibm.workplace.elearn.api.service;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * The LMS API utility class, provides a place for shared utility methods
 */
public class LMSAPIUtil
{
  private static String LOG_SOURCE_CLASS = LMSAPIUtil.class.getName();
  private static Logger _logger = Logger.getLogger( LOG_SOURCE_CLASS );

  /**
   * Read once when the class loads. Raising the log level to FINE later does not turn on the
   * output of printIdName or printPageIterator.
   */
  private static boolean _isDebugEnabled = _logger.isLoggable( Level.FINE );
  
  /**
   * One shared instance, built at class load: the XML Schema dateTime in UTC, the form that the API
   * beans write and read.
   */
  private static DateFormat dateFrmt = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US );
  static { dateFrmt.setTimeZone( TimeZone.getTimeZone( "UTC" ) ); }
  
    /**
     * Validates that an element is a simple "String" element that has no
     * children and no attributes.
     * @param errors - a List where errors may be added
     * @param element  - the element to validate
     */
    public static void validateSimpleElement( List errors, Element element )
    {
        // Only the first child and the first attribute are reported, so one call adds at most two
        // errors.
        if (element.hasChildren())
        {
            Element ill = (Element)element.getChildren().get(0);
            errors.add( new IllegalArgumentException(ill.getName())  );
        }

        List alist = element.getAttributes();
        if ( alist.size() > 0 )
        {
          Attribute attr = (Attribute) alist.get( 0 );
          errors.add( new IllegalArgumentException( attr.toString() ) );
        }
      
    }

    /**
     * Validates the list of elements match some allowed values
     * @param testlist - the elements to be tested for validity
     * @param valids - the names of valid elements
     * @return true if all of the possible elements are found in the list of valid elements,
     * otherwise return false
     */
    public static boolean validateAllowedElements( List testlist, String[] valids )
    {
        // Sorts the caller's array in place, which changes its order. binarySearch below needs the
        // sorted order.
        Arrays.sort( valids );

        Iterator ele = testlist.iterator();
        while (ele.hasNext())
        {
            Element chile = (Element)ele.next();

            // Names match case-sensitively. An empty testlist returns true.
            if (Arrays.binarySearch( valids, chile.getName() ) < 0)
                return false;
        }

        return true;
    }

    /**
     * Validate the input string is found in a list of keywords
     * @param errors - the list of errors
     * @param input  - the input values to be tested
     * @param keywords - the list of valid keywords
     */
    public static void  validateKeywords( List errors, String input, ArrayList keywords )
    {
        String key;
        Iterator keys = keywords.iterator();
        while ( keys.hasNext())
        {
            key = (String)keys.next();
            // Matches ignoring case. A null input matches no key, and an empty keyword list always
            // adds an error.
            if ( key.equalsIgnoreCase( input ) )
                return;
        }

        // if we're here, the input wasn't found in the list of valid keywords
        errors.add( new IllegalArgumentException(input) );
    }


    /**
     * Takes user preference string (enrollment type) and returns the matching
     * internal ID if there is a match.
     * @param errors - the list of errors
     * @param name  - the name to be checked and parsed into an ID
     * @param valuePairs - the list of valid name-values pairs, in this format:
     *      { {valu1, name1,}, {value2, name2}, ...}
     * @return corresponding value if input name maps to valid internal ID value,
     * else null
     */
    public static String  getValidPrefID( List errors, String name, ArrayList valuePairs )
    {
        Iterator keys = valuePairs.iterator();

        while ( keys.hasNext())
        {
          // Each entry is a String array with the value at index 0 and the name at index 1. With
          // duplicate names, the first entry wins.
          String[] keyVal = (String[])keys.next();
      
          if ( keyVal[1].equalsIgnoreCase( name ) )
            return keyVal[0];
        }

        // if we're here, the input wasn't found in the list of valid value pairs
        errors.add( new IllegalArgumentException(name) );
        
        return null;
    }

    /**
     * Given an ID find the associated preference name
     * @param id - the internal ID associated with the name
     * @param valuePairs -- list { {value1, name1}, {value2, name2}, ...}
     * @return matching pref name if found, otherwise null
     */
    public static String getPrefName( String id, ArrayList valuePairs )
    {
        Iterator keys = valuePairs.iterator();

        while ( keys.hasNext())
        {
          String[] keyVal = (String[])keys.next();

          // Unlike getValidPrefID, the id is compared case-sensitively and no error is recorded
          // when it is missing.
          if ( keyVal[0].equals( id ) )
            return keyVal[1];
        }

        return null;   // couldn't find a matching name
    }

    /**
     * Attempt to parse a string as an integer value, matching the value found
     * between MIN and MAX.
     * @param errors - the list of errors
     * @param input  - the input number to be tested
     * @param minValue - the lower bound
     * @param maxValue - the upper bound
     * @return the valid number if it is successfuly parsed, else minValue
     */
    public static int  getValidNumber( List errors, String input, int minValue, int maxValue )
    {
        int retval = 0;
        try
        {
            // With min 1 and max 50: "abc" or null records a NumberFormatException and gives 1,
            // and "75" records an IllegalArgumentException and gives 1. Unless min exceeds max,
            // the fallback passes the range check, so at most one error is added.
            retval = Integer.parseInt(input);
        }
        catch (NumberFormatException nfe)
        {
            errors.add(nfe);
            retval = minValue;
        }

        if (retval < minValue || retval > maxValue)
        {
            errors.add( new IllegalArgumentException(input) );
            retval = minValue;
        }

        return retval;
    }


    public static void printIdName( ArrayList valuePairs )
    {
        if ( _isDebugEnabled )
        {
          String divider = "--";
          String padding = " ";
       
          _logger.logp( Level.FINE, LOG_SOURCE_CLASS,"printIdName" , divider );
          
            Iterator keys = valuePairs.iterator();
            while ( keys.hasNext())
            {
                 String[] keyVal = (String[])keys.next();
                 
                 String val = new StringBuffer().append(keyVal[0]).append(padding).append(keyVal[1]).toString();

                 _logger.logp( Level.FINE, LOG_SOURCE_CLASS,"printIdName" , val );
            }
        }
     }    

  /** Return a date formatted string based on the date in the database. */
  public static String getxsddate(Date adate)
  {
    // A null date gives an empty string, never a formatted date.
    if ( adate == null )
      return "";

    synchronized ( dateFrmt )
    {
      return dateFrmt.format( adate );
    }
  }
  
  public static void printPageIterator( PageIterator pi ) throws Exception
  {
      // When FINE logging is off the iterator is not touched. When it is on, every page is
      // consumed before the reset below.
      if ( _isDebugEnabled )
      {
        String line = "----------------------";
        String lparn = "(";
        String rparn = "):\t ";
         
        _logger.logp( Level.FINE, LOG_SOURCE_CLASS,"printPageIterator" , line );
        
        while (pi.hasNextPage())
        {
            RowSet rs = pi.getNextPage();

            ColumnInfo[] cols = rs.getColumns();

            boolean hasrow = rs.size() > 0;

            while (hasrow)
            {
                // next() both advances and ends the loop. The size check above skips empty pages
                // without calling it.
                if ( (hasrow = rs.next()) ==  false )
                    break;
                
                for ( int idx = 0; idx < rs.getNumColumns(); idx++ )
                {
                  line = new StringBuffer().append( cols[idx].getColumnName() )
                         .append( lparn ).append( cols[idx].getColumnType() ).append( rparn )
                         .append( rs.getString(idx) ).toString();
                 
                  _logger.logp( Level.FINE, LOG_SOURCE_CLASS,"printPageIterator" , line );
                }
            }
        }
        pi.setCurrentPageNum( -1 );  // reset for next pass
      }
  }

 
 
}
