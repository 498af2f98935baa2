/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only. */
package com.ibm.hrl.juru;

import java.io.File;

public class IndexCreationParams {
    private File workDir;
    private Language language;
    private boolean clusterEnabled;
    private boolean overWriteExisting;
    private boolean recoverable;

    public IndexCreationParams(File workDir, Language language) {
        this.workDir = workDir;
        this.language = language;
    }

    public File getWorkDir() {
        return workDir;
    }

    public void setClusterEnabled(boolean clusterEnabled) {
        this.clusterEnabled = clusterEnabled;
    }

    public void setOverWriteExisting(boolean overWriteExisting) {
        this.overWriteExisting = overWriteExisting;
    }

    public void setRecoverable(boolean recoverable) {
        this.recoverable = recoverable;
    }
}
