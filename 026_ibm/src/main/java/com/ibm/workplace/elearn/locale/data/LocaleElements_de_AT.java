/*
 * Serves fixed locale strings for de_AT through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_de_AT extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  /**
   * Lacks mmmmmyyyy, so that key falls to a parent bundle or throws MissingResourceException.
   */
  static final Object[][] mContents = {
      {"address", "addr1+addr2+pcode+state+city+country"},
      {"name", "first+last"},
	    {"date", "dd+mm+yy"},
	    {"time", "hh+mm"},
      {"currency", "\u20ac"},
      {"position", "front"},
	};	
}
