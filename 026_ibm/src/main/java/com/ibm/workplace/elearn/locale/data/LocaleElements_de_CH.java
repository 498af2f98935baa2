/*
 * Serves fixed locale strings for de_CH through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_de_CH extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  /**
   * Matches de_AT except the currency value, which ends with a space.
   */
  static final Object[][] mContents = {
      {"address", "addr1+addr2+pcode+state+city+country"},
      {"name", "first+last"},
	    {"date", "dd+mm+yy"},
	    {"time", "hh+mm"},
      {"currency", "SFr. "},
      {"position", "front"},
	};	
}
