/*
 * Russian formatting hints, with the same keys as the Portuguese bundle, so lookups work alike for
 * either locale.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ru extends ListResourceBundle
{
  static final Object[][] mContents = 
  {
    {"address", "country+pcode+state,+city+addr1+addr2"},
    {"name", "last+first+second"},
    {"date", "dd+mm+yy"},
    {"time", "hh+mm"},
    {"currency", "\u0440\u0443\u0431"},  //Russian currency symbol
    {"position", "rear"},
    {"mmmmmyyyy", "MMMM yyyy"},

  };

  /**
   * ListResourceBundle reads this array to build its key lookup.
   */
  public Object[][] getContents()
  {
    return mContents;
  }
}
