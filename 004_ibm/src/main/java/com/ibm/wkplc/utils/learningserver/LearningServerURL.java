package com.ibm.wkplc.utils.learningserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The address of the learning server that the portlets link to and launch courses from. It is
 * read from the system property com.ibm.wkplc.utils.learningserver.LearningServerURL, else from
 * the key learningServerURL of the resource com/ibm/wkplc/utils/learningserver/learningserver.properties;
 * an empty value means the portal's own host.
 */
public class LearningServerURL {
    public static final String PROPERTY = LearningServerURL.class.getName();

    public static final String RESOURCE = "com/ibm/wkplc/utils/learningserver/learningserver.properties";

    private LearningServerURL() {
    }

    /**
     * @return the learning server URL, without a trailing slash
     * @throws IOException if the resource can't be read
     * @throws IllegalStateException if no URL is configured
     */
    public static String getLearningServerURLValue() throws IOException {
        String url = System.getProperty(PROPERTY);
        if (url == null) {
            InputStream in = LearningServerURL.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in != null) {
                Properties props = new Properties();
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
                url = props.getProperty("learningServerURL");
            }
        }
        if (url == null) {
            throw new IllegalStateException("No learning server URL configured");
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
