/* Stand-in for the application server's user registry (no public artifact): the users and groups of the
   server's realm, read from the LDIF users file that the system property users.file names (the host's
   start sets it). An entry is a map from lower-case attribute names to lists of values, with its DN under
   "dn"; a group is an entry whose "member" or "uniquemember" values name the DNs of its members. With no
   file set, the registry is empty. The file is read again when it changes. */
package com.ibm.ws.security.registry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LdifUserRegistry {
    public static final String USERS_FILE_PROPERTY = "users.file";

    private static LdifUserRegistry instance;

    private final File file;
    private final long modified;
    private final List<Map<String, List<String>>> entries;

    /** The registry of the file that users.file names now. */
    public static synchronized LdifUserRegistry getInstance() {
        String path = System.getProperty(USERS_FILE_PROPERTY);
        File f = path == null || path.length() == 0 ? null : new File(path);
        if (instance == null || !same(instance.file, f) || (f != null && f.lastModified() != instance.modified)) {
            try {
                instance = new LdifUserRegistry(f);
            } catch (IOException e) {
                throw new IllegalStateException("users file " + f + " cannot be read: " + e, e);
            }
        }
        return instance;
    }

    private static boolean same(File a, File b) {
        return a == null ? b == null : a.equals(b);
    }

    public LdifUserRegistry(File file) throws IOException {
        this.file = file;
        this.modified = file == null ? 0 : file.lastModified();
        this.entries = file == null ? new ArrayList<Map<String, List<String>>>() : read(file);
    }

    /** Reads LDIF content records: "name: value", "name:: base64", continuation lines, blank lines between entries. */
    private static List<Map<String, List<String>>> read(File file) throws IOException {
        List<Map<String, List<String>>> result = new ArrayList<Map<String, List<String>>>();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        try {
            List<String> lines = new ArrayList<String>();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith(" ") && !lines.isEmpty()) {
                    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + line.substring(1));
                } else if (!line.startsWith("#")) {
                    lines.add(line);
                }
            }
            Map<String, List<String>> entry = null;
            for (String l : lines) {
                if (l.trim().length() == 0) {
                    entry = null;
                    continue;
                }
                int colon = l.indexOf(':');
                if (colon <= 0) {
                    throw new IOException("not an LDIF line: " + l);
                }
                String name = l.substring(0, colon).trim().toLowerCase();
                String value;
                if (l.startsWith("::", colon)) {
                    value = new String(Base64.getDecoder().decode(l.substring(colon + 2).trim()), StandardCharsets.UTF_8);
                } else {
                    value = l.substring(colon + 1).trim();
                }
                if (name.equals("version") && entry == null) {
                    continue;
                }
                if (entry == null) {
                    if (!name.equals("dn")) {
                        throw new IOException("an LDIF entry starts with dn: " + l);
                    }
                    entry = new LinkedHashMap<String, List<String>>();
                    result.add(entry);
                }
                List<String> values = entry.get(name);
                if (values == null) {
                    values = new ArrayList<String>();
                    entry.put(name, values);
                }
                values.add(value);
            }
        } finally {
            in.close();
        }
        return result;
    }

    public File getFile() {
        return file;
    }

    public List<Map<String, List<String>>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /** The first value of an attribute of an entry, or null. */
    public static String getValue(Map<String, List<String>> entry, String attribute) {
        List<String> values = entry.get(attribute.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public static List<String> getValues(Map<String, List<String>> entry, String attribute) {
        List<String> values = entry.get(attribute.toLowerCase());
        return values == null ? Collections.<String>emptyList() : values;
    }

    public static boolean isGroup(Map<String, List<String>> entry) {
        return entry.containsKey("member") || entry.containsKey("uniquemember")
                || hasValue(entry, "objectclass", "groupOfNames") || hasValue(entry, "objectclass", "groupOfUniqueNames");
    }

    private static boolean hasValue(Map<String, List<String>> entry, String attribute, String value) {
        for (String v : getValues(entry, attribute)) {
            if (v.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** The entry of a DN (compared without case and spaces after commas), or null. */
    public Map<String, List<String>> getEntry(String dn) {
        String key = normalize(dn);
        for (Map<String, List<String>> e : entries) {
            if (normalize(getValue(e, "dn")).equals(key)) {
                return e;
            }
        }
        return null;
    }

    /** The user whose uid is the given name (without case), or null. */
    public Map<String, List<String>> getUser(String uid) {
        for (Map<String, List<String>> e : entries) {
            if (!isGroup(e) && hasValue(e, "uid", uid)) {
                return e;
            }
        }
        return null;
    }

    /**
     * The entries with a value of the attribute that matches the pattern, without case; '*' in the
     * pattern matches any characters. Users only, groups only or both, as asked.
     */
    public List<Map<String, List<String>>> search(String attribute, String pattern, boolean users, boolean groups) {
        Pattern p = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
        List<Map<String, List<String>>> result = new ArrayList<Map<String, List<String>>>();
        for (Map<String, List<String>> e : entries) {
            boolean group = isGroup(e);
            if (group ? !groups : !users) {
                continue;
            }
            for (String v : getValues(e, attribute)) {
                if (p.matcher(v).matches()) {
                    result.add(e);
                    break;
                }
            }
        }
        return result;
    }

    /** True if the user exists and the password is its userPassword (stored in plain text in the file). */
    public boolean checkPassword(String uid, String password) {
        Map<String, List<String>> user = getUser(uid);
        return user != null && password != null && getValues(user, "userPassword").contains(password);
    }

    /** The groups that name the DN as a member. */
    public List<Map<String, List<String>>> getGroups(String dn) {
        String key = normalize(dn);
        List<Map<String, List<String>>> result = new ArrayList<Map<String, List<String>>>();
        for (Map<String, List<String>> e : entries) {
            if (isGroup(e) && (containsDn(getValues(e, "member"), key) || containsDn(getValues(e, "uniqueMember"), key))) {
                result.add(e);
            }
        }
        return result;
    }

    /** The member entries of a group; DNs that name no entry are left out. */
    public List<Map<String, List<String>>> getMembers(String groupDn) {
        List<Map<String, List<String>>> result = new ArrayList<Map<String, List<String>>>();
        Map<String, List<String>> group = getEntry(groupDn);
        if (group == null) {
            return result;
        }
        List<String> dns = new ArrayList<String>(getValues(group, "member"));
        dns.addAll(getValues(group, "uniqueMember"));
        for (String dn : dns) {
            Map<String, List<String>> member = getEntry(dn);
            if (member != null) {
                result.add(member);
            }
        }
        return result;
    }

    private static boolean containsDn(List<String> dns, String key) {
        for (String dn : dns) {
            if (normalize(dn).equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static String normalize(String dn) {
        return dn == null ? "" : dn.replaceAll("\\s*,\\s*", ",").replaceAll("\\s*=\\s*", "=").toLowerCase();
    }
}
