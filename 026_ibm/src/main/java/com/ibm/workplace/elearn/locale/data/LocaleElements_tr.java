/*
 * Supplies fixed Turkish display settings as a ListResourceBundle, with the same keys as the Thai
 * table but different values.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
* Turkish Locale Elements
 */

public class LocaleElements_tr extends ListResourceBundle 
{
	public Object[][] getContents()
	{
		return mContents;
	}

	/**
	 * Each row pairs a key with a string; plus signs join field tokens in display order.
	 */
	static final Object[][] mContents = 
	{

		// BEGIN STRING DATA

		{ 	"address", "addr1+addr2+pcode,+city+country" },
		{	"name", "first+second+last" },
		{	"date", "dd+mm+yy" },
		{	"time", "hh+mm" },
		{	"currency", "TL" },
		{	"position", "rear" },
		{	"mmmmmyyyy", "MMMM yyyy" }, 

		// END OF MATERIAL

	};
}
