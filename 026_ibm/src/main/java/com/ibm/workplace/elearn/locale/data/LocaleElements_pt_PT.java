/*
 * Portuguese (Portugal) formatting hints, stored as key/value rows that ListResourceBundle serves
 * by key.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_pt_PT extends ListResourceBundle
{
  /**
   * Each row pairs a key with its value; compound values join field tokens with "+" in display
   * order.
   */
  static final Object[][] mContents = 
  {
    {"address", "addr1+addr2+city+pcode+country"},
    {"name", "first+second+last"},
    {"date", "dd+mm+yy"},
    {"time", "hh+mm"},
    {"currency", "\u20ac"},
    {"position", "rear"},
    {"mmmmmyyyy", "MMMM yyyy"},
  };

  public Object[][] getContents()
  {
    return mContents;
  }
}
