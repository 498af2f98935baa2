/*
 * A keyword is set with a Locale, a language with a plain String.
 */
package com.ibm.workplace.elearn.model;

import java.util.Locale;

public interface Keyword {
	public String getLang();

	public void setLang(String newVal);

	public String getKeyword();

	public void setKeyword(String newVal, Locale loc);
}
