/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

public interface Index {
    int READ_MODE = 1;
    int READ_WRITE_MODE = 2;
}
