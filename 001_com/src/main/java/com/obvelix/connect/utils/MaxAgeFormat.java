/*
 * Turns max-age strings made of an integer and an optional unit letter into seconds, into a
 * readable phrase, and into an absolute expiry Date. parseMaxAge and getMaxAgeDisplayString read
 * the suffix the same way: s, h, d or m in either case, with no suffix meaning seconds.
 * createExpiryDate takes the seconds that parseMaxAge returns, and the -1 that parseMaxAge gives
 * for a missing value leads to no expiry.
 */
package com.obvelix.connect.utils;

import java.util.Date;

public class MaxAgeFormat
{
   private static final int FACTOR_SECONDS = 1;
   private static final int FACTOR_HOURS = FACTOR_SECONDS * 60 * 60;
   private static final int FACTOR_DAYS = FACTOR_HOURS * 24;
   /**
    * A month is counted as 30 days, or 2,592,000 seconds, and the letter m selects this, not
    * minutes.
    */
   private static final int FACTOR_MONTHS = FACTOR_DAYS * 30;

   /**
    * @param value
    * @return long the max age in seconds, or -1 if no value is given
    */
   public static long parseMaxAge(String value) throws NumberFormatException
   {
      long rc = -1;
      if(value != null)
      {
         String trimmedVal = value.trim();
         if(trimmedVal.length() > 0)
         {
            int factor = FACTOR_SECONDS;
            boolean isFullySpecified = true;
            // Only the last character is read as the unit, so "2h" gives 2 * 3600 = 7200 and "90"
            // gives 90 * 1 = 90.
            switch(trimmedVal.charAt(trimmedVal.length() - 1))
            {
               case 's' :
               case 'S' :
                  factor = FACTOR_SECONDS;
                  break;
               case 'h' :
               case 'H' :
                  factor = FACTOR_HOURS;
                  break;
               case 'm' :
               case 'M' :
                  factor = FACTOR_MONTHS;
                  break;
               case 'd' :
               case 'D' :
                  factor = FACTOR_DAYS;
                  break;
               default :
                  isFullySpecified = false;
                  break;
            }
            String toParse = null; 
            if (isFullySpecified)
            {
               toParse = trimmedVal.substring(0, trimmedVal.length() - 1);
            }
            else
            {
               toParse = trimmedVal.substring(0, trimmedVal.length());
            }
            // Text that is not a number, such as "xh" or a lone "h", makes parseInt throw
            // NumberFormatException to the caller. The cast to long happens before the multiply,
            // so "1000m" yields 2,592,000,000 without int overflow.
            rc = (long) Integer.parseInt(toParse) * factor;
         }
      }
      return rc;
   }
   
   
   /**
    * @param value
    * @return String
    */
   public static String getMaxAgeDisplayString(String value)
   {
      String rc = null;
      
      if(value != null)
      {
         String trimmedVal = value.trim();
         if(trimmedVal.length() > 0)
         {
            boolean isFullySpecified = true;
            String period = null;
            switch(trimmedVal.charAt(trimmedVal.length() - 1))
            {
               case 's' :
               case 'S' :
                  period = " second";
                  break;
               case 'h' :
               case 'H' :
                  period = " hour";
                  break;
               case 'm' :
               case 'M' :
                  period = " month";
                  break;
               case 'd' :
               case 'D' :
                  period = " day";
                  break;
               default :
                  isFullySpecified = false;
                  period = " second";
                  break;
            }
            String toParse = null; 
            if (isFullySpecified)
            {
               toParse = trimmedVal.substring(0, trimmedVal.length() - 1);
            }
            else
            {
               toParse = trimmedVal.substring(0, trimmedVal.length());
            }
            try
            {
               long count = Integer.parseInt(toParse);
               rc = toParse + period;
               // The unit is plural only when the count is above one: "1d" gives "1 day", "3h"
               // gives "3 hours" and "90" gives "90 seconds".
               if (rc != null && count > 1)
               {
                  rc += 's';
               }
            }
            catch (NumberFormatException ex)
            {
               // Do nothing - the raw value is returned instead
            }
            
         }
      }
      // When the number cannot be parsed, or the value is null or blank, the original untrimmed
      // value is returned unchanged.
      if (rc == null)
      {
         rc = value;
      }
      return rc;
   }
   
   /**
    * @param factor the max age in seconds
    * @return Date
    */
   public static Date createExpiryDate(long factor)
   {
      Date expires = null;
      // A negative age, such as the -1 that parseMaxAge gives for a missing value, yields null; an
      // age of 60 gives the current time plus 60,000 ms.
      if (factor >= 0)
      {
         long expiryTime = System.currentTimeMillis() + (factor * 1000);
         expires = new Date(expiryTime);
      }
      return expires;
   }
}
