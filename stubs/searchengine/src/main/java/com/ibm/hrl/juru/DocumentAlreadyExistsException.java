/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public class DocumentAlreadyExistsException extends JuruException {
    public DocumentAlreadyExistsException(String name) {
        super(name);
    }
}
