/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.admin;

import java.util.Locale;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

public interface LanguageList<T extends Language> extends ListModel<T> {
    T getLanguage(Locale locale) throws ModelException;
}
