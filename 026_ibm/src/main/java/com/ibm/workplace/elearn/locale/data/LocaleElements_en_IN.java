/*
 * Serves fixed locale strings for en_IN through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_IN extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  
  /**
   * Differs from en_GB only in time, which adds ampm, and in currency.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+pcode+country"},
	{"name", "first+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm+ampm"},
	{"currency", "Rs."},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
