/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import javax.servlet.ServletRequest;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;

public interface LanguageListProvider {
    LanguageList<Language> getLanguageList() throws ModelException;

    LanguageList<Language> getLanguageList(ServletRequest request) throws ModelException;
}
