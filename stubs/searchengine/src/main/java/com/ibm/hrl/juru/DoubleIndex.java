/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   The index of a work directory is kept in memory for the life of the JVM; additions and removals
   become visible to searches at build(). */
package com.ibm.hrl.juru;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DoubleIndex implements Index {
    private static final Map INDEXES = new HashMap();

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

    public void build() {
        synchronized (state) {
            state.built = new LinkedHashMap(state.current);
        }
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
