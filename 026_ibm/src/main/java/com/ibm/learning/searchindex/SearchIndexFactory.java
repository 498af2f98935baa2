package com.ibm.learning.searchindex;

import com.ibm.learning.searchindex.catalog.OfferingCatalogSearchIndex;
import com.ibm.workplace.elearn.settings.JuruSearchIndexSettings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * This class hands out the search index of a given name. There is one
 * factory a name, and each factory opens its index on first use and hands
 * the same index to every later caller. The index lives in a directory of
 * that name under the index home of the search index settings.
 *
 * @see com.ibm.learning.searchindex.SearchIndex SearchIndex
 */

public final class SearchIndexFactory {

    // Constants

    /**
     * The name of the offering catalog index. The value for this constant is
     * "offeringCatalog".
     */

    public static final String NAME_OFFERING_CATALOG = "offeringCatalog";

    // Private Class Data

    private static final Map s_factories = new HashMap();

    // Private Instance Data

    private final String _name;
    private SearchIndex _index = null;

    // Private Constructors

    private SearchIndexFactory(String name) {
        _name = name;
    }

    // Public Class Methods

    /**
     * Returns the factory of the named search index.
     *
     * @param     name The name of the search index.
     *
     * @return The factory of the named search index.
     */

    public static synchronized SearchIndexFactory getInstance(String name) {
        SearchIndexFactory factory = (SearchIndexFactory) s_factories.get(name);
        if (factory == null) {
            factory = new SearchIndexFactory(name);
            s_factories.put(name, factory);
        }
        return factory;
    }

    // Public Instance Methods

    /**
     * Returns the search index of this factory, opening it on first use.
     *
     * @return The search index.
     *
     * @throws IllegalArgumentException No search index has the name of this
     *             factory.
     */

    public synchronized SearchIndex getIndex() {
        if (_index == null) {
            if (!NAME_OFFERING_CATALOG.equals(_name)) {
                throw new IllegalArgumentException(_name);
            }
            File location = new File(JuruSearchIndexSettings.getIndexHome(), _name);
            _index = new OfferingCatalogSearchIndex(location);
        }
        return _index;
    }
}
