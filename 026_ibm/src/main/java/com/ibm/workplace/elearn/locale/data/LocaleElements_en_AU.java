/*
 * Serves fixed locale strings for en_AU through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_AU extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  
  /**
   * Key order is irrelevant, since ListResourceBundle loads these pairs into a map on first
   * lookup.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+state+pcode+country"},
	{"name", "first+second+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm"},
	{"currency", "$"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
