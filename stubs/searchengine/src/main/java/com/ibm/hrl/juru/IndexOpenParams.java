/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

import java.io.File;

public class IndexOpenParams {
    private File workDir;
    private int mode = Index.READ_MODE;

    public IndexOpenParams(File workDir) {
        this.workDir = workDir;
    }

    public File getWorkDir() {
        return workDir;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
