/* Stand-in for the portal server's datastore (no public artifact): the search center's categories and
   sources, kept in memory for as long as the server runs. */
package com.ibm.wps.datastore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SearchDescriptorStore {
    private final Map m_categories = new HashMap();
    private final List m_sources = new ArrayList();

    final SearchCategoryDescriptorHome m_categoryHome = new SearchCategoryDescriptorHome() {
        public SearchCategoryDescriptor findByCategoryID(String categoryID) {
            synchronized (SearchDescriptorStore.this) {
                return (SearchCategoryDescriptor) m_categories.get(categoryID);
            }
        }

        public SearchCategoryDescriptor create(final String categoryID) {
            return new SearchCategoryDescriptor() {
                public String getCategoryID() {
                    return categoryID;
                }

                public void store() {
                    synchronized (SearchDescriptorStore.this) {
                        m_categories.put(categoryID, this);
                    }
                }

                public void delete() {
                    synchronized (SearchDescriptorStore.this) {
                        m_categories.remove(categoryID);
                    }
                }
            };
        }
    };

    final SearchSourceDescriptorHome m_sourceHome = new SearchSourceDescriptorHome() {
        public boolean existCategorySourceAndGUID(SearchCategoryDescriptor category, String source, String guid) {
            return findByCategorySourceAndGUID(category, source, guid) != null;
        }

        public SearchSourceDescriptor create(SearchCategoryDescriptor category, String source, String guid) {
            return new Source(category.getCategoryID(), source, guid);
        }

        public SearchSourceDescriptor findByCategorySourceAndGUID(SearchCategoryDescriptor category, String source, String guid) {
            synchronized (SearchDescriptorStore.this) {
                for (Iterator it = m_sources.iterator(); it.hasNext();) {
                    Source stored = (Source) it.next();
                    if (stored.m_category.equals(category.getCategoryID()) && stored.m_source.equals(source)
                            && stored.m_guid.equals(guid)) {
                        return stored;
                    }
                }
                return null;
            }
        }

        public Collection findByCategory(SearchCategoryDescriptor category) {
            List found = new ArrayList();
            synchronized (SearchDescriptorStore.this) {
                for (Iterator it = m_sources.iterator(); it.hasNext();) {
                    Source stored = (Source) it.next();
                    if (stored.m_category.equals(category.getCategoryID())) {
                        found.add(stored);
                    }
                }
            }
            return found;
        }
    };

    /** A search source: its category, kind and id, and its parameters. */
    private class Source implements SearchSourceDescriptor {
        final String m_category;
        final String m_source;
        final String m_guid;
        final Map m_parameters = new HashMap();

        Source(String category, String source, String guid) {
            m_category = category;
            m_source = source;
            m_guid = guid;
        }

        public void setSpecialParameter(String key, String value) {
            m_parameters.put(key, value);
        }

        public void store() {
            synchronized (SearchDescriptorStore.this) {
                if (!m_sources.contains(this)) {
                    m_sources.add(this);
                }
            }
        }

        public void delete() {
            synchronized (SearchDescriptorStore.this) {
                m_sources.remove(this);
            }
        }

        public String toString() {
            return m_category + "/" + m_source + "/" + m_guid + " " + m_parameters;
        }
    }
}
