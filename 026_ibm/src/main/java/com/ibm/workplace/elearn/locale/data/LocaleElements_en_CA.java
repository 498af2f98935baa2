/*
 * Serves fixed locale strings for en_CA through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_CA extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  
  /**
   * Only bundle here whose address omits addr2; state comes before pcode.
   */
  static final Object[][] mContents = {
	{"address", "addr1+city+state+pcode+country"},
	{"name", "first+second+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm+ampm"},
	{"currency", "$"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
