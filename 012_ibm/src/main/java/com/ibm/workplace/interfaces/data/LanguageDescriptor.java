package com.ibm.workplace.interfaces.data;

import java.util.Locale;

/**
 * Localizable information of a domain object: a title and a description in
 * one locale. LanguageDescriptorVo is its value object.
 */
public interface LanguageDescriptor {

	public Locale getLocale();

	public String getTitle();

	public String getDescription();
}
