/*
 * Serves fixed locale strings for en_IE through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_IE extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }

  /**
   * Identical to en_GB except the currency value.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+pcode+country"},
	{"name", "first+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm"},
	{"currency", "\u20AC"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
