/* Stand-in for the content repository server's JCR implementation (no public artifact): the folder an
   export writes to and an import reads from: one ".node" file for each exported node, at the node's
   path below the folder. Called members only. */
package com.ibm.icm.jcr.serialization;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSystemExportLocation {

    private final File m_directory;

    public FileSystemExportLocation(File directory) {
        m_directory = directory;
    }

    public File getDirectory() {
        return m_directory;
    }

    /** The file of the node at the absolute path: each path segment a folder, the last one with ".node". */
    public File getNodeFile(String absPath, int maxFileLength, String encodeChars) {
        File file = m_directory;
        String[] names = absPath.split("/");
        for (int i = 0; i < names.length; i++) {
            if (names[i].length() > 0) {
                file = new File(file, SerializationUtil.encodeFileName(names[i], maxFileLength, encodeChars));
            }
        }
        return new File(file.getPath() + ".node");
    }

    /** Every ".node" file below the folder, parents before their children. */
    public List getNodeFiles() {
        List files = new ArrayList();
        collect(m_directory, files);
        Collections.sort(files, new Comparator() {
            public int compare(Object a, Object b) {
                return ((File) a).getPath().compareTo(((File) b).getPath());
            }
        });
        return files;
    }

    private static void collect(File directory, List files) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                collect(children[i], files);
            } else if (children[i].getName().endsWith(".node")) {
                files.add(children[i]);
            }
        }
    }
}
