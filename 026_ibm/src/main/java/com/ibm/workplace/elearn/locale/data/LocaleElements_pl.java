/*
 * Supplies Polish locale settings as a ListResourceBundle, with three name parts, a state field in
 * addresses and a month-year pattern.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_pl extends ListResourceBundle {

  public Object[][] getContents() {
    return mContents;
  }

  static final Object[][] mContents = {
    { "address", "addr1+addr2+pcode+city+state+country" },
    { "name", "first+second+last" },
    { "date", "dd+mm+yy" },
    { "time", "hh+mm" },
    { "currency", "z\u0142" },
    { "position", "rear" },
    { "mmmmmyyyy", "MMMM yyyy" }
  };
}
