/* Stand-in for the portal search engine's search API adapter (no public artifact), the search factory
   that the search API loads by class name: its search service holds the collections that the
   administration adapter creates, in memory. The engine's crawlers are not stood in: the collections
   and the documents that they would have brought are read, at the first use, from the properties file
   that the system property searchengine.documents names, one entry a value of a document:
   <collection>.<document id>.<name> = <value>, the names address, title, text, date (yyyy-MM-dd),
   source (the type of the crawler, WCM for web content) and any other field of the document (such as
   controllableid, the item that a web-content document is). A collection's documents are indexed by
   the search engine library (com.ibm.hrl.juru) in a work directory under the temporary folder, their
   text and title searchable; a query finds the documents that hold all its words, ranked as that
   index ranks them. */
package com.ibm.hrl.wp.siapi.pseAdapter.search;

import com.ibm.hrl.juru.DocScore;
import com.ibm.hrl.juru.Document;
import com.ibm.hrl.juru.DocumentProperty;
import com.ibm.hrl.juru.DoubleIndex;
import com.ibm.hrl.juru.IndexCreationParams;
import com.ibm.hrl.juru.JuruException;
import com.ibm.hrl.juru.QueryTimeoutException;
import com.ibm.hrl.juru.StringDocumentProperty;
import com.ibm.hrl.juru.siapi.search.JSQuery;
import com.ibm.hrl.juru.siapi.search.JSSearchable;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class SearchAdapterImp implements SearchFactory {
    /** The system property that names the file of the collections and their documents. */
    public static final String DOCUMENTS_FILE = "searchengine.documents";

    /** The collections of the engine by id, created by the administration adapter or read from the file. */
    private static final Map<String, Collection> s_collections = new LinkedHashMap<String, Collection>();

    /** The folder of the collections' work directories, once one is made. */
    private static File s_workDir;

    /** Whether the file has been read. */
    private static boolean s_loaded;

    /** The collections, with those of the file once it has been read. */
    private static Map<String, Collection> collections() throws SiapiException {
        synchronized (s_collections) {
            String file = System.getProperty(DOCUMENTS_FILE);
            if (!s_loaded && file != null) {
                load(new File(file));
                s_loaded = true;
            }
            return s_collections;
        }
    }

    /** Reads the documents of the file into their collections, created where they don't exist. */
    private static void load(File file) throws SiapiException {
        Properties entries = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                entries.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SiapiException("Cannot read " + file + ": " + e.getMessage(), e);
        }
        Map<String, Map<String, Map<String, String>>> documents = new LinkedHashMap<String, Map<String, Map<String, String>>>();
        for (String key : new TreeSet<String>(entries.stringPropertyNames())) {
            String[] parts = key.split("\\.", 3);
            if (parts.length < 3) {
                throw new SiapiException("Not <collection>.<document id>.<name>: " + key + " in " + file);
            }
            Map<String, Map<String, String>> collection = documents.get(parts[0]);
            if (collection == null) {
                collection = new LinkedHashMap<String, Map<String, String>>();
                documents.put(parts[0], collection);
            }
            Map<String, String> document = collection.get(parts[1]);
            if (document == null) {
                document = new LinkedHashMap<String, String>();
                collection.put(parts[1], document);
            }
            document.put(parts[2], entries.getProperty(key));
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> collection : documents.entrySet()) {
            if (!s_collections.containsKey(collection.getKey())) {
                s_collections.put(collection.getKey(), new Collection(collection.getKey(), collection.getKey(), null));
            }
            s_collections.get(collection.getKey()).add(collection.getValue());
        }
    }

    /** Creates the collection of the id, with its label and properties. */
    public static void createCollection(String id, String label, Properties properties) throws SiapiException {
        synchronized (s_collections) {
            if (collections().containsKey(id)) {
                throw new SiapiException("The collection " + id + " exists");
            }
            s_collections.put(id, new Collection(id, label, properties));
        }
    }

    public SearchService getSearchService(Properties properties) throws SiapiException {
        collections();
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

    public Query createQuery(String queryText) {
        return new JSQuery(queryText, null);
    }

    /** A collection: its id, label and properties, and its documents with their values, indexed. */
    private static final class Collection implements Searchable, CollectionInfo {
        private final String m_id;
        private final String m_label;
        private final Properties m_properties;
        private final Map<String, Map<String, String>> m_documents = new LinkedHashMap<String, Map<String, String>>();
        private final DoubleIndex m_index;

        Collection(String id, String label, Properties properties) throws SiapiException {
            m_id = id;
            m_label = label;
            m_properties = properties == null ? new Properties() : properties;
            try {
                if (s_workDir == null) {
                    s_workDir = Files.createTempDirectory("searchengine").toFile();
                    s_workDir.deleteOnExit();
                }
                File workDir = new File(s_workDir, id);
                m_index = DoubleIndex.createIndex(new IndexCreationParams(workDir, null));
                workDir.deleteOnExit();
                new File(workDir, "documents.properties").deleteOnExit();
            } catch (IOException e) {
                throw new SiapiException("Cannot make the work directory of " + id + ": " + e.getMessage(), e);
            } catch (JuruException e) {
                throw new SiapiException("Cannot index the collection " + id + ": " + e.getMessage(), e);
            }
        }

        /** Indexes the documents, each by its id with its values, and makes them searchable. */
        void add(Map<String, Map<String, String>> documents) throws SiapiException {
            try {
                for (Map.Entry<String, Map<String, String>> entry : documents.entrySet()) {
                    Map<String, String> values = entry.getValue();
                    String date = values.get("date");
                    Document document = new Document(entry.getKey(), values.get("text"),
                        date == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date));
                    for (Map.Entry<String, String> value : values.entrySet()) {
                        document.addProperty(value.getKey().equals("title") ? new StringDocumentProperty("title", value.getValue(), true)
                            : new DocumentProperty(value.getKey(), value.getValue()));
                    }
                    m_index.addDocument(document, null);
                    m_documents.put(entry.getKey(), values);
                }
                m_index.build();
            } catch (ParseException e) {
                throw new SiapiException("Not a date (yyyy-MM-dd) in the collection " + m_id + ": " + e.getMessage(), e);
            } catch (JuruException e) {
                throw new SiapiException("Cannot index the collection " + m_id + ": " + e.getMessage(), e);
            }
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

        /** The documents of the query's range, and the count of all the documents that it finds. */
        public ResultSet search(Query query) throws SiapiException {
            final DocScore[] found;
            final int count;
            try {
                found = JSSearchable.createJuruQuery(query, m_index).execute(m_index).getDocScores();
                count = JSSearchable.createJuruQuery(new JSQuery(query.getQueryText(), null), m_index).execute(m_index).getDocScores().length;
            } catch (JuruException e) {
                throw new SiapiException("Cannot search the collection " + m_id + ": " + e.getMessage(), e);
            } catch (QueryTimeoutException e) {
                throw new SiapiException("The search of the collection " + m_id + " timed out", e);
            }
            final Result[] results = new Result[found.length];
            for (int i = 0; i < found.length; i++) {
                results[i] = new DocumentResult(found[i], m_documents.get(found[i].getName()));
            }
            return new ResultSet() {
                public Result[] getResults() {
                    return results;
                }

                public int getEstimatedNumberOfResults() {
                    return count;
                }

                public int getAvailableNumberOfResults() {
                    return count;
                }
            };
        }
    }

    /** A found document: its id, its values and its score. */
    private static final class DocumentResult implements Result {
        private final DocScore m_score;
        private final Map<String, String> m_values;

        DocumentResult(DocScore score, Map<String, String> values) {
            m_score = score;
            m_values = values;
        }

        public String getDocumentID() {
            return m_score.getName();
        }

        public String getDocumentURI() {
            return m_values.get("address");
        }

        public String getDocumentSource() {
            return m_values.get("source");
        }

        public String getTitle() {
            return m_values.get("title");
        }

        public String getDescription() {
            return m_values.get("text");
        }

        public Date getDate() {
            return m_score.getDocument().getDate();
        }

        public double getScore() {
            return m_score.getNormalizedScore();
        }

        public String[] getFields(String name) {
            String value = m_values.get(name);
            return value == null ? null : new String[] { value };
        }

        public NameValuePair[] getFields() {
            NameValuePair[] fields = new NameValuePair[m_values.size()];
            int i = 0;
            for (final Map.Entry<String, String> value : m_values.entrySet()) {
                fields[i++] = new NameValuePair() {
                    public String getName() {
                        return value.getKey();
                    }

                    public String getValue() {
                        return value.getValue();
                    }
                };
            }
            return fields;
        }
    }
}
