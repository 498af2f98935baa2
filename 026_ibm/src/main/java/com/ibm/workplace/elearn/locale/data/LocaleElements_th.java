/*
 * Supplies fixed Thai display settings as a ListResourceBundle, mapping keys such as address, name
 * and date to string patterns.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
* Thai Locale Elements
 */

public class LocaleElements_th extends ListResourceBundle 
{
	public Object[][] getContents()
	{
		// Hands out the shared static array itself, not a copy.
		return mContents;
	}

	static final Object[][] mContents = 
	{

		// BEGIN STRING DATA

		{ 	"address", "addr1+addr2+city+pcode+country" },
		{	"name", "first+last" },
		{	"date", "dd+mm+yy" },
		{	"time", "hh+mm" },
		{	"currency", "\u0e3f" },
		{	"position", "front" },
		{	"mmmmmyyyy", "MMMM G yyyy" }, 

		// END OF MATERIAL

	};
}
