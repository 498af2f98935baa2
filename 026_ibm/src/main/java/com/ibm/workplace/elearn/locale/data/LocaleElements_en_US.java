/*
 * Serves fixed locale strings for en_US through ListResourceBundle lookups.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_en_US extends ListResourceBundle {
  public Object[][] getContents() {
    return mContents;
  }

  /**
   * Only bundle here with mm before dd in date.
   */
  static final Object[][] mContents = {
	{"address", "addr1+addr2+city+state+pcode+country"},
	{"name", "first+second+last"},
	{"date", "mm+dd+yy"},
	{"time", "hh+mm+ampm"},
	{"currency", "$"},
	{"position", "front"},
{"mmmmmyyyy", "MMMM yyyy"},
	};
}
