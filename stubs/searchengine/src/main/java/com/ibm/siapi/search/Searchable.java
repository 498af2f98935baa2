/* Stand-in for the portal's search API (SIAPI; no public artifact): a search collection that queries run against. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CollectionInfo;
import java.util.Properties;

public interface Searchable {
    CollectionInfo getCollectionInfo();

    Properties getProperties() throws SiapiException;

    FieldInfo[] getAvailableFields();

    ResultSet search(Query query) throws SiapiException;
}
