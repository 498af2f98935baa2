/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   Compiles a query text to its terms: words split at white space and punctuation, lower-cased. */
package com.ibm.hrl.juru.siapi.search;

import com.ibm.hrl.juru.AbstractQuery;
import com.ibm.hrl.juru.DoubleIndex;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;

import java.util.ArrayList;
import java.util.List;

public class JSSearchable {
    public static AbstractQuery createJuruQuery(Query query, DoubleIndex index) throws SiapiException {
        String[] words = query.getQueryText().toLowerCase().split("[\\s\\p{Punct}]+");
        List terms = new ArrayList();
        for (int i = 0; i < words.length; i++) {
            if (words[i].length() > 0) {
                terms.add(words[i]);
            }
        }
        if (terms.isEmpty()) {
            throw new SiapiException("no terms in query: " + query.getQueryText());
        }
        int first = 0;
        int last = -1;
        if (query instanceof JSQuery) {
            first = ((JSQuery) query).getFirst();
            last = ((JSQuery) query).getLast();
        }
        return new AbstractQuery((String[]) terms.toArray(new String[terms.size()]), first, last);
    }
}
