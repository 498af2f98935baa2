/* Stand-in for the portal server's query service (no public artifact): what the providers share: query
   attributes labelled from a resource bundle, and the ways a pattern matches a text (case blind).
   Called members only. */
package com.ibm.wps.services.queryservice.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.queryservice.QueryAttribute;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ProviderHelper {
    /** How a pattern is matched against a text. */
    public abstract static class PatternMatch {
        /** Whether the pattern matches the text; case is not told apart. */
        public boolean match(String pattern, String text) {
            return pattern != null && text != null && matches(pattern.toLowerCase(), text.toLowerCase());
        }

        /** Whether the pattern matches the title, or the description, in one of the object's locales. */
        public boolean match(String pattern, Localized localized, boolean isTitle) throws ModelException {
            ListModel locales = localized.getLocales();
            if (locales == null) {
                return false;
            }
            for (Iterator it = locales.iterator(); it.hasNext();) {
                Locale locale = (Locale) it.next();
                if (match(pattern, isTitle ? localized.getTitle(locale) : localized.getDescription(locale))) {
                    return true;
                }
            }
            return false;
        }

        protected abstract boolean matches(String pattern, String text);
    }

    public static final PatternMatch STARTS_WITH_MATCH = new PatternMatch() {
        protected boolean matches(String pattern, String text) {
            return text.startsWith(pattern);
        }
    };

    public static final PatternMatch CONTAINS_MATCH = new PatternMatch() {
        protected boolean matches(String pattern, String text) {
            return text.indexOf(pattern) >= 0;
        }
    };

    /** A query attribute labelled in each locale by the key of the bundle. */
    public static QueryAttribute createQueryAttribute(final String bundleName, final Collection locales,
            final String attribute, final String key) {
        return new QueryAttribute() {
            public String getAttribute() {
                return attribute;
            }

            public String getTitle(Locale locale) {
                try {
                    return ResourceBundle.getBundle(bundleName, locale).getString(key);
                } catch (MissingResourceException e) {
                    return attribute;
                }
            }

            public String getDescription(Locale locale) {
                return null;
            }

            public ListModel getLocales() {
                return ListModelHelper.from(locales);
            }

            public String toString() {
                return attribute;
            }
        };
    }
}
