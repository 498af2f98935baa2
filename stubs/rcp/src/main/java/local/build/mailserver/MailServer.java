/*
 * Stand-in for the mail/database server that holds the offerings' discussion databases (a host
 * program that no registry serves): its databases live in memory, from the templates given at start
 * (MailServerServlet's init-param "templates") and the databases created from them, each with its
 * title, access control list and full-text index flag. While it runs in a process, NotesFactory
 * hands out sessions on it; elsewhere (the desktop client) sessions still fail as before.
 */
package local.build.mailserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lotus.domino.ACL;
import lotus.domino.ACLEntry;
import lotus.domino.Database;
import lotus.domino.DbDirectory;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.Name;
import lotus.domino.NotesException;
import lotus.domino.Session;
import lotus.domino.View;

public class MailServer
{
    /** the error code of a call the in-memory server can't answer */
    private static final int NOT_HELD = 4005;

    /** the error code of a database that isn't there */
    private static final int NOT_OPEN = 4063;

    /** the databases by lower-case path; null until the server is started */
    private static Map databases;

    public static synchronized void start(String[] templates)
    {
        databases = new LinkedHashMap();
        for (int i = 0; i < templates.length; i++)
        {
            if (templates[i].trim().length() > 0)
            {
                DatabaseImpl template = new DatabaseImpl(templates[i].trim());
                template.title = "Template " + template.path;
                databases.put(template.path.toLowerCase(), template);
            }
        }
    }

    public static synchronized boolean isStarted()
    {
        return databases != null;
    }

    public static Session createSession()
    {
        return new SessionImpl();
    }

    /** one line a database: its path, title, index flag, documents and access control list */
    public static synchronized String list()
    {
        StringBuffer list = new StringBuffer();
        for (Iterator i = databases.values().iterator(); i.hasNext();)
        {
            DatabaseImpl db = (DatabaseImpl) i.next();
            list.append(db.path).append(" \"").append(db.title).append("\"")
                .append(db.template == null ? "" : " from " + db.template)
                .append(db.indexed ? " indexed" : "").append(", ").append(db.documents.size()).append(" documents, ACL");
            for (Iterator e = db.acl.entries.values().iterator(); e.hasNext();)
            {
                EntryImpl entry = (EntryImpl) e.next();
                list.append(' ').append(entry.name).append('=').append(entry.level).append(entry.person ? " (person)" : "");
            }
            list.append('\n');
        }
        return list.toString();
    }

    private static NotesException notHeld(String what)
    {
        return new NotesException(NOT_HELD, what + " is not held by the in-memory server");
    }

    private static class SessionImpl implements Session
    {
        /** the database at the path, or one that is not open when there is none */
        public Database getDatabase(String server, String path)
        {
            synchronized (MailServer.class)
            {
                DatabaseImpl db = (DatabaseImpl) databases.get(path.toLowerCase());
                return db != null ? db : new DatabaseImpl(path);
            }
        }

        /**
         * Always throws in this stub, while Domino's Session.getDbDirectory returns a directory of
         * the named server's databases.
         */
        public DbDirectory getDbDirectory(String server) throws NotesException
        {
            throw notHeld("a mail database directory");
        }

        /**
         * Always throws in this stub, unlike Domino's Session.createName, which returns a Name
         * object built from the string.
         */
        public Name createName(String name) throws NotesException
        {
            throw notHeld("a name");
        }

        /**
         * Always gives the empty string and ignores both arguments, while Domino reads the named
         * variable from the notes.ini file.
         */
        public String getEnvironmentString(String name, boolean system)
        {
            return "";
        }

        /**
         * Always an empty vector here, while Domino lists the address books known to the session.
         */
        public Vector getAddressBooks()
        {
            return new Vector();
        }

        /**
         * Does nothing in this stub, while Domino's recycle frees the object's back-end memory.
         */
        public void recycle()
        {
        }
    }

    private static class DatabaseImpl implements Database
    {
        final String path;
        String title = "";
        String template;
        boolean indexed;
        final AclImpl acl = new AclImpl();
        final List documents = new ArrayList();

        DatabaseImpl(String path)
        {
            this.path = path;
        }

        /** the database as it is held, failing when it was removed or never created */
        private DatabaseImpl held() throws NotesException
        {
            if (databases.get(path.toLowerCase()) != this)
            {
                throw new NotesException(NOT_OPEN, "Database " + path + " has not been opened yet");
            }
            return this;
        }

        public boolean isOpen()
        {
            synchronized (MailServer.class)
            {
                return databases.get(path.toLowerCase()) == this;
            }
        }

        public boolean open()
        {
            return isOpen();
        }

        public boolean isPrivateAddressBook()
        {
            return false;
        }

        /**
         * Throws for every name, while Domino's Database.getView returns the view or null when no
         * view has that name.
         */
        public View getView(String name) throws NotesException
        {
            throw notHeld("a view");
        }

        /**
         * Throws for every formula, while Domino runs the formula and returns the matching
         * documents.
         */
        public DocumentCollection search(String formula) throws NotesException
        {
            throw notHeld("a formula search");
        }

        public Document getDocumentByUNID(String unid) throws NotesException
        {
            throw notHeld("a document");
        }

        public ACL getACL() throws NotesException
        {
            synchronized (MailServer.class)
            {
                return held().acl;
            }
        }

        public DocumentCollection getAllDocuments() throws NotesException
        {
            synchronized (MailServer.class)
            {
                return new Collection(new ArrayList(held().documents));
            }
        }

        public void grantAccess(String name, int level) throws NotesException
        {
            synchronized (MailServer.class)
            {
                held().acl.createACLEntry(name, level);
            }
        }

        public void revokeAccess(String name) throws NotesException
        {
            synchronized (MailServer.class)
            {
                held().acl.entries.remove(name.toLowerCase());
            }
        }

        public void remove() throws NotesException
        {
            synchronized (MailServer.class)
            {
                databases.remove(held().path.toLowerCase());
            }
        }

        public void setTitle(String title) throws NotesException
        {
            synchronized (MailServer.class)
            {
                held().title = title;
            }
        }

        public void updateFTIndex(boolean create) throws NotesException
        {
            synchronized (MailServer.class)
            {
                held().indexed = held().indexed || create;
            }
        }

        /** a new database at the path with this one's documents; a path in use is refused */
        public Database createFromTemplate(String server, String path, boolean inherit) throws NotesException
        {
            // The server and inherit arguments are ignored, and only the document list is copied,
            // as references to the same objects the template holds; Domino creates the database on
            // the named server and also copies the template's design.
            synchronized (MailServer.class)
            {
                held();
                if (databases.containsKey(path.toLowerCase()))
                {
                    throw new NotesException(NOT_HELD, "Database " + path + ": file already exists");
                }
                DatabaseImpl db = new DatabaseImpl(path);
                db.template = this.path;
                db.documents.addAll(documents);
                databases.put(path.toLowerCase(), db);
                return db;
            }
        }

        public void recycle()
        {
        }
    }

    private static class AclImpl implements ACL
    {
        /** the entries by lower-case name */
        final Map entries = new LinkedHashMap();

        public ACLEntry getEntry(String name)
        {
            synchronized (MailServer.class)
            {
                return (ACLEntry) entries.get(name.toLowerCase());
            }
        }

        public ACLEntry createACLEntry(String name, int level)
        {
            synchronized (MailServer.class)
            {
                EntryImpl entry = new EntryImpl(name, level);
                entries.put(name.toLowerCase(), entry);
                return entry;
            }
        }

        /** the entries are kept as they change */
        public void save()
        {
        }

        public void recycle()
        {
        }
    }

    private static class EntryImpl implements ACLEntry
    {
        String name;
        int level;
        boolean person;

        EntryImpl(String name, int level)
        {
            this.name = name;
            this.level = level;
        }

        public int getLevel()
        {
            return level;
        }

        public void setLevel(int level)
        {
            this.level = level;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setPerson(boolean person)
        {
            this.person = person;
        }

        /**
         * Only the person flag is kept, and any type but TYPE_PERSON clears it, while a Domino
         * entry keeps the exact user type.
         */
        public void setUserType(int type)
        {
            person = type == TYPE_PERSON;
        }

        public void recycle()
        {
        }
    }

    private static class Collection implements DocumentCollection
    {
        private final List documents;

        Collection(List documents)
        {
            this.documents = documents;
        }

        public Document getFirstDocument()
        {
            return documents.isEmpty() ? null : (Document) documents.get(0);
        }

        public Document getNextDocument(Document doc)
        {
            int next = documents.indexOf(doc) + 1;
            return next > 0 && next < documents.size() ? (Document) documents.get(next) : null;
        }

        public int getCount()
        {
            return documents.size();
        }

        /** the n-th document, counted from 1 */
        public Document getNthDocument(int n)
        {
            return n >= 1 && n <= documents.size() ? (Document) documents.get(n - 1) : null;
        }

        public void recycle()
        {
        }
    }
}
