/*
 * Serves fixed locale strings for en_ZA through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_ZA extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }

  /**
   * Same as en_IN except the currency value.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+pcode+country"},
	{"name", "first+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm+ampm"},
	{"currency", "R"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
