/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   A language names the tokenization of a document; this stand-in splits every language at
   whitespace and punctuation. */
package com.ibm.hrl.juru;

public class Language {
    private String code;

    public Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
