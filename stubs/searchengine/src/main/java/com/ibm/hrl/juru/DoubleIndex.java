/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   The index of a work directory is kept in memory and its built documents in the directory's file
   documents.properties, written at build() and read back when the index is first opened in a JVM;
   additions and removals become visible to searches at build(). */
package com.ibm.hrl.juru;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Every DoubleIndex created or opened on the same absolute work-directory path in a JVM shares one
 * State, so a change made through one instance is seen by the others. addDocument, removeDocument
 * and isDocExist, with their duplicate and missing checks, act on the current map, while
 * getTotalDocs and searches read the built map; build copies current into built and writes the
 * file. createIndex drops any earlier state and file for the directory, and destroy deletes the
 * directory tree. The removed count grows with removals until reorg resets it; the grace period,
 * the language and close have no effect.
 */
public class DoubleIndex implements Index {
    private static final Map INDEXES = new HashMap();

    /** The file of a work directory that holds its built documents. */
    private static final String DOCUMENTS = "documents.properties";

    /** The documents as changed since the last build, and those that searches see. */
    static class State {
        Map current = new LinkedHashMap();
        Map built = new LinkedHashMap();
        int removed;
    }

    private File workDir;
    private State state;

    DoubleIndex(File workDir, State state) {
        this.workDir = workDir;
        this.state = state;
    }

    static synchronized State stateOf(File workDir, boolean create) throws JuruException {
        String key = workDir.getAbsolutePath();
        State state = (State) INDEXES.get(key);
        if (state == null) {
            if (!create && !workDir.isDirectory()) {
                throw new JuruException("no index in " + workDir);
            }
            state = new State();
            if (!create) {
                state.built = read(new File(workDir, DOCUMENTS));
                state.current = new LinkedHashMap(state.built);
            }
            INDEXES.put(key, state);
        }
        return state;
    }

    public static synchronized DoubleIndex createIndex(IndexCreationParams params) throws JuruException {
        File workDir = params.getWorkDir();
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            throw new JuruException("cannot create " + workDir);
        }
        INDEXES.remove(workDir.getAbsolutePath());
        new File(workDir, DOCUMENTS).delete();
        return new DoubleIndex(workDir, stateOf(workDir, true));
    }

    public static synchronized void destroy(File workDir) throws JuruException {
        INDEXES.remove(workDir.getAbsolutePath());
        delete(workDir);
    }

    private static void delete(File file) throws JuruException {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        if (file.exists() && !file.delete()) {
            throw new JuruException("cannot delete " + file);
        }
    }

    public static DoubleIndex open(File workDir) throws JuruException {
        return new DoubleIndex(workDir, stateOf(workDir, false));
    }

    public File getWorkDir() {
        return workDir;
    }

    public int getTotalDocs() {
        synchronized (state) {
            return state.built.size();
        }
    }

    Document[] getBuiltDocuments() {
        synchronized (state) {
            return (Document[]) state.built.values().toArray(new Document[state.built.size()]);
        }
    }

    public boolean isDocExist(String name) {
        synchronized (state) {
            return state.current.containsKey(name);
        }
    }

    public void addDocument(Document document, Language language) throws DocumentAlreadyExistsException {
        synchronized (state) {
            if (state.current.containsKey(document.getName())) {
                throw new DocumentAlreadyExistsException(document.getName());
            }
            state.current.put(document.getName(), document);
        }
    }

    public void removeDocument(String name) throws DocumentDoesNotExistException {
        synchronized (state) {
            if (state.current.remove(name) == null) {
                throw new DocumentDoesNotExistException(name);
            }
            state.removed++;
        }
    }

    public void setBuildGracePeriod(long millis) {
    }

    public void build() throws JuruException {
        synchronized (state) {
            state.built = new LinkedHashMap(state.current);
            write(new File(workDir, DOCUMENTS), state.built);
        }
    }

    /**
     * Writes the documents as properties: "documents", the count; for the n-th document from 0,
     * "n.name", "n.date" (milliseconds), "n.contents", "n.properties", the count of its properties, and
     * for the p-th of them "n.p.name", "n.p.value" and, for a string property, "n.p.searchable".
     * A null date, contents or value is left out.
     */
    private static void write(File file, Map documents) throws JuruException {
        Properties stored = new Properties();
        int n = 0;
        for (Iterator i = documents.values().iterator(); i.hasNext(); n++) {
            Document document = (Document) i.next();
            String prefix = n + ".";
            stored.setProperty(prefix + "name", document.getName());
            if (document.getDate() != null) {
                stored.setProperty(prefix + "date", String.valueOf(document.getDate().getTime()));
            }
            if (document.getContents() != null) {
                stored.setProperty(prefix + "contents", document.getContents());
            }
            String[] names = document.getDocFieldNames();
            int p = 0;
            for (int j = 0; j < names.length; j++) {
                Vector properties = document.getProperties(names[j]);
                for (int k = 0; k < properties.size(); k++, p++) {
                    DocumentProperty property = (DocumentProperty) properties.get(k);
                    stored.setProperty(prefix + p + ".name", property.getName());
                    if (property.getValue() != null) {
                        stored.setProperty(prefix + p + ".value", String.valueOf(property.getValue()));
                    }
                    if (property instanceof StringDocumentProperty) {
                        stored.setProperty(prefix + p + ".searchable", String.valueOf(((StringDocumentProperty) property).isSearchable()));
                    }
                }
            }
            stored.setProperty(prefix + "properties", String.valueOf(p));
        }
        stored.setProperty("documents", String.valueOf(n));
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                stored.store(out, "the built documents of the index");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new JuruException("cannot write " + file + ": " + e.getMessage());
        }
    }

    /** The documents that write() stored in the file, none if there is no file. */
    private static Map read(File file) throws JuruException {
        Map documents = new LinkedHashMap();
        if (!file.isFile()) {
            return documents;
        }
        Properties stored = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                stored.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new JuruException("cannot read " + file + ": " + e.getMessage());
        }
        int count = Integer.parseInt(stored.getProperty("documents", "0"));
        for (int n = 0; n < count; n++) {
            String prefix = n + ".";
            String date = stored.getProperty(prefix + "date");
            Document document = new Document(stored.getProperty(prefix + "name"), stored.getProperty(prefix + "contents"),
                (date == null) ? null : new Date(Long.parseLong(date)));
            int properties = Integer.parseInt(stored.getProperty(prefix + "properties", "0"));
            for (int p = 0; p < properties; p++) {
                String name = stored.getProperty(prefix + p + ".name");
                String value = stored.getProperty(prefix + p + ".value");
                String searchable = stored.getProperty(prefix + p + ".searchable");
                document.addProperty((searchable == null) ? new DocumentProperty(name, value)
                    : new StringDocumentProperty(name, value, Boolean.valueOf(searchable).booleanValue()));
            }
            documents.put(document.getName(), document);
        }
        return documents;
    }

    public int getNumOfRemovedDocs() {
        synchronized (state) {
            return state.removed;
        }
    }

    public void reorg() {
        synchronized (state) {
            state.removed = 0;
        }
    }

    public void close() {
    }
}
