/* Stand-in for the portal server's localization model (no public artifact), bound at
   portal:service/model/PortalLocalizedContextHome: the portal here supports the locales of the JVM's
   default locale's language and English; a request's preferred supported locale is the first locale it
   asks for whose language the portal supports. */
package com.ibm.portal.model;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.Localized;

public class PortalLocalizedContextHomeImpl implements PortalLocalizedContextHome {
    private static final List<String> RIGHT_TO_LEFT = Arrays.asList("ar", "fa", "he", "iw", "ur");

    private final List<Locale> m_supported;

    public PortalLocalizedContextHomeImpl() {
        Set<Locale> supported = new LinkedHashSet<Locale>();
        supported.add(Locale.ENGLISH);
        supported.add(new Locale(Locale.getDefault().getLanguage()));
        m_supported = new ArrayList<Locale>(supported);
    }

    private static ListModel<Locale> list(final List<Locale> locales) {
        return new ListModel<Locale>() {
            public Iterator<Locale> iterator() {
                return locales.iterator();
            }
        };
    }

    public ListModel<Locale> getSupportedLocales() {
        return list(m_supported);
    }

    /** The locale and, where it has a country, its language alone. */
    public ListModel<Locale> getExpandedLocales(Locale locale) {
        List<Locale> expanded = new ArrayList<Locale>();
        expanded.add(locale);
        if (locale.getCountry().length() > 0) {
            expanded.add(new Locale(locale.getLanguage()));
        }
        return list(expanded);
    }

    public BASE_TEXT_DIRECTION getBaseTextDirection(Locale locale) {
        return RIGHT_TO_LEFT.contains(locale.getLanguage()) ? BASE_TEXT_DIRECTION.RTL : BASE_TEXT_DIRECTION.LTR;
    }

    public LocalizedContext getLocalizedContext(Enumeration<Locale> locales) {
        final List<Locale> asked = locales == null ? new ArrayList<Locale>() : Collections.list(locales);
        return new LocalizedContext() {
            public Locale getPreferredSupportedLocale() {
                return preferred(m_supported);
            }

            public Locale getPreferredLocale(ListModel<Locale> available) {
                List<Locale> candidates = new ArrayList<Locale>();
                try {
                    for (Iterator<Locale> i = available.iterator(); i.hasNext();) {
                        candidates.add(i.next());
                    }
                } catch (ModelException e) {
                    return null;
                }
                return preferred(candidates);
            }

            /** The first asked locale among the candidates, matched exactly or by language; else the first candidate. */
            private Locale preferred(List<Locale> candidates) {
                for (Locale locale : asked) {
                    for (Locale candidate : candidates) {
                        if (candidate.equals(locale)) {
                            return candidate;
                        }
                    }
                    for (Locale candidate : candidates) {
                        if (candidate.getLanguage().equals(locale.getLanguage())) {
                            return candidate;
                        }
                    }
                }
                return candidates.isEmpty() ? null : candidates.get(0);
            }

            public Map.Entry<Locale, String> getLocalizedTitle(Localized localized) {
                Locale locale = getPreferredLocale(localized.getLocales());
                String title = locale == null ? null : localized.getTitle(locale);
                return title == null ? null : new AbstractMap.SimpleImmutableEntry<Locale, String>(locale, title);
            }
        };
    }
}
