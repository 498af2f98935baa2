/* Stand-in for the portal server's credential vault (no public artifact): its segments and slots, kept
   in memory. The slots that the administrator defined, each holding one user id and password for all
   users (a system credential), are read at start from the properties file that the system property
   credentialvault.file names, a line "<slot id>=<user id>:<password>" each; the commands create
   further slots and set their secrets. A slot's credential opens HTTP connections with basic
   authentication. */
package com.ibm.wps.command.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.sso.credentialvault.CredentialSlot;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class Vault {
    /** A slot of the vault and the credential it holds. */
    static final class Slot implements CredentialSlot, HttpBasicAuthCredential, UserPasswordPassiveCredential {
        private final String m_id;
        private final boolean m_system;
        private String m_userId;
        private char[] m_password;

        Slot(String id, boolean system) {
            m_id = id;
            m_system = system;
        }

        public String getSlotId() {
            return m_id;
        }

        public boolean referencesSystemCredential() {
            return m_system;
        }

        synchronized void setSecret(String userId, char[] password) {
            m_userId = userId;
            m_password = password.clone();
        }

        synchronized boolean hasSecret() {
            return m_userId != null;
        }

        public synchronized String getUserId() {
            return m_userId;
        }

        public synchronized char[] getPassword() {
            return m_password.clone();
        }

        public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            String secret = getUserId() + ":" + new String(getPassword());
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(secret.getBytes(StandardCharsets.UTF_8)));
            return connection;
        }

        public HttpURLConnection getAuthenticatedConnection(String url) throws IOException {
            return getAuthenticatedConnection(new URL(url));
        }
    }

    private static final Map<String, Slot> s_slots = new LinkedHashMap<String, Slot>();
    private static final List<VaultSegmentConfig> s_segments = new ArrayList<VaultSegmentConfig>();

    static {
        String file = System.getProperty("credentialvault.file");
        if (file != null) {
            Properties slots = new Properties();
            try {
                InputStream in = new FileInputStream(file);
                try {
                    slots.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the credential vault's slots from " + file, e);
            }
            for (String id : slots.stringPropertyNames()) {
                String secret = slots.getProperty(id);
                int colon = secret.indexOf(':');
                Slot slot = createSlot(id, true);
                slot.setSecret(secret.substring(0, colon), secret.substring(colon + 1).toCharArray());
            }
        }
    }

    private Vault() {
    }

    static synchronized Slot getSlot(String id) {
        return s_slots.get(id);
    }

    static synchronized Slot createSlot(String id, boolean system) {
        Slot slot = new Slot(id, system);
        s_slots.put(id, slot);
        return slot;
    }

    static synchronized List<Slot> getSlots() {
        return new ArrayList<Slot>(s_slots.values());
    }

    static synchronized void createSegment(final String name) {
        s_segments.add(new VaultSegmentConfig() {
            public ObjectID getPortalObjectID() {
                return null;
            }

            public String getName() {
                return name;
            }
        });
    }

    static synchronized List<VaultSegmentConfig> getSegments() {
        return new ArrayList<VaultSegmentConfig>(s_segments);
    }
}
