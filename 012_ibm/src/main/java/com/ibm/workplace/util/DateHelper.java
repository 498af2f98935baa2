package com.ibm.workplace.util;

public class DateHelper
{

  /**
   * Returns a String such as "-0500", with an opening space.
   *
   *  The format of the return parameter (a String) is the RFC822
   * compliant form with the addition of a leading space.
   * The fields are as follows.
   * <p>First, if the returned value is less than 0, sign is '-',
   * if same or >, sign is '+'. Next, the number of total minutes to offset
   * the time zone from GMT is formed into hours and minutes, and displayed.
   * For example, newYork gets
   * <b> -0500</b>, Tokyo gets
   * <b>+0900</b>, Bombay, India gets
   * <b>+0530</b>, etc.
   *
   * @param zoneOffset The zone offset in milliseconds.
   *
   * @return String The zone offset as an RFC822 string.
   */

  public static String formatTimeZone( int zoneOffset )
  {
    StringBuffer formattedTimeOffset = new StringBuffer();
    formattedTimeOffset.append( ' ' );
    
    // Integer division truncates toward zero and drops leftover seconds. -18000000 ms gives -300
    // minutes, formatted as " -0500"; 19800000 ms gives 330 minutes, formatted as " +0530".
    int orig = zoneOffset / 1000/60;
    int seed = orig;
    if ( orig < 0 ) 
    {
      seed = -orig;
    }

    int minsReduced = seed;
    int hours = 0;
    int min = 0;
    // Same result as dividing by 60 and taking the remainder.
    while ( minsReduced >= 60 )
    {
      minsReduced = minsReduced - 60;
      hours++;
    }

    min = minsReduced;

    if ( orig < 0 )
    formattedTimeOffset.append( '-' );
    else
    formattedTimeOffset.append( '+' );

    // Zero-pads hours and minutes to two digits each.
    if ( hours < 10 ) formattedTimeOffset.append( '0' );
    formattedTimeOffset.append( hours );
    if ( min < 10 ) formattedTimeOffset.append( '0' );
    formattedTimeOffset.append( min );
    
    return formattedTimeOffset.toString();
  }
}
