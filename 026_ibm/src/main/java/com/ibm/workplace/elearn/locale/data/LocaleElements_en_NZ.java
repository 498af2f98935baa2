/*
 * Serves fixed locale strings for en_NZ through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_NZ extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  
  /**
   * Differs from en_GB only in the currency value.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+pcode+country"},
	{"name", "first+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm"},
	{"currency", "$"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
