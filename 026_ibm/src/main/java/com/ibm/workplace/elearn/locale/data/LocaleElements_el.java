/*
 * Serves fixed locale strings for el through ListResourceBundle; being language-only, it also
 * backs el locales that have a country.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_el extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }
  
  /**
   * Only bundle here whose position is rear.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+pcode+city+country"},
	{"name", "first+second+last"},
	{"date", "dd+mm+yy"},
	{"time", "hh+mm+ampm"},
	{"currency", "\u20ac"},
	{"position", "rear"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
