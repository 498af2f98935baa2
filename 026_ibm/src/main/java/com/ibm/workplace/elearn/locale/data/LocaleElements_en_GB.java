/*
 * Serves fixed locale strings for en_GB through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_GB extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }

  /**
   * A null key or value here makes ListResourceBundle throw NullPointerException on load.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+pcode+country"},
	{"name", "first+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm"},
	{"currency", "\u00A3"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
