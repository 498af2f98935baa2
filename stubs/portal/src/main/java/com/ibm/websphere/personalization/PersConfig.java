/* Stand-in for the portal server's personalization settings (no public artifact): a setting is read
   from PersonalizationService.properties on the class path; without the file or the key there is none.
   Called members only. */
package com.ibm.websphere.personalization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PersConfig {

    private static Properties s_settings;

    public static synchronized String getString(String key) {
        if (s_settings == null) {
            s_settings = new Properties();
            InputStream in = PersConfig.class.getClassLoader().getResourceAsStream("PersonalizationService.properties");
            if (in != null) {
                try {
                    s_settings.load(in);
                } catch (IOException e) {
                    // no settings then
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // read already
                    }
                }
            }
        }
        return s_settings.getProperty(key);
    }
}
