/* Stand-in for the portal search engine's search API adapter (no public artifact), the search factory
   that the search API loads by class name: its search service holds the collections that the
   administration adapter creates, in memory; a collection's documents come from its crawlers, and this
   engine runs none, so a query finds the documents a collection holds, which are none. */
package com.ibm.hrl.wp.siapi.pseAdapter.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CollectionInfo;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class SearchAdapterImp implements SearchFactory {
    /** The collections of the engine by id, created by the administration adapter. */
    private static final Map<String, Collection> s_collections = new LinkedHashMap<String, Collection>();

    /** Creates the collection of the id, with its label and properties. */
    public static void createCollection(String id, String label, Properties properties) throws SiapiException {
        synchronized (s_collections) {
            if (s_collections.containsKey(id)) {
                throw new SiapiException("The collection " + id + " exists");
            }
            s_collections.put(id, new Collection(id, label, properties));
        }
    }

    public SearchService getSearchService(Properties properties) {
        return new SearchService() {
            public Searchable getSearchable(ApplicationInfo application, String collectionID) throws SiapiException {
                synchronized (s_collections) {
                    Searchable collection = s_collections.get(collectionID);
                    if (collection == null) {
                        throw new SiapiException("No collection " + collectionID);
                    }
                    return collection;
                }
            }

            public Searchable[] getAvailableSearchables(ApplicationInfo application) {
                synchronized (s_collections) {
                    return s_collections.values().toArray(new Searchable[s_collections.size()]);
                }
            }
        };
    }

    public Query createQuery(final String queryText) {
        return new Query() {
            public String getQueryText() {
                return queryText;
            }

            public void setRequestedResultRange(int first, int last) {
            }

            public void setReturnedAttribute(int attribute, boolean returned) {
            }

            public void setReturnedFields(String[] fields) {
            }

            public void setResultCategoriesDetailLevel(int level) {
            }

            public void setSortKey(String sortKey) {
            }
        };
    }

    /** A collection: its id, label and properties, and the documents its crawlers brought, none. */
    private static final class Collection implements Searchable, CollectionInfo {
        private final String m_id;
        private final String m_label;
        private final Properties m_properties;

        Collection(String id, String label, Properties properties) {
            m_id = id;
            m_label = label;
            m_properties = properties == null ? new Properties() : properties;
        }

        public CollectionInfo getCollectionInfo() {
            return this;
        }

        public String getID() {
            return m_id;
        }

        public String getLabel() {
            return m_label;
        }

        public Properties getProperties() {
            return m_properties;
        }

        public FieldInfo[] getAvailableFields() {
            return new FieldInfo[0];
        }

        public ResultSet search(Query query) {
            return new ResultSet() {
                public Result[] getResults() {
                    return new Result[0];
                }

                public int getEstimatedNumberOfResults() {
                    return 0;
                }

                public int getAvailableNumberOfResults() {
                    return 0;
                }
            };
        }
    }
}
