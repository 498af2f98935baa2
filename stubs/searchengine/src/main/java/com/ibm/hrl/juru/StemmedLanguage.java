/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public class StemmedLanguage extends Language {
    public StemmedLanguage() {
        super(null);
    }
}
