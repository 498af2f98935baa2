/*
 * Receives a serialized command over HTTP, runs one administrative operation on a Domino
 * discussion database or its access control list, and writes a serialized reply back. doGet and
 * doPost both go to processRequest, which reads the command through getServletCommand, dispatches
 * on its command string to one helper, and turns any IOException, ClassNotFoundException or
 * NotesException into a failed reply. Each helper starts a Notes thread and session, does its
 * work, recycles the session and ends the thread in finally, then rethrows any NotesException it
 * captured. The reply is written in the same form the request arrived in, a Hashtable or a command
 * object, as recorded in mUseHashMap.
 */
package com.ibm.workplace.elearn.discussions;

import com.ibm.workplace.elearn.module.DiscussionServletCommand;
import com.ibm.workplace.elearn.module.DiscussionServletUtil;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lotus.domino.ACL;
import lotus.domino.ACLEntry;
import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

/**
 * Per-request state lives in instance fields (mRequestCmd, mUseHashMap), so processRequest is
 * synchronized and handles one request at a time for the whole servlet instance.
 */
public class DiscussionServlet extends HttpServlet
{

	/**
	 * Gates every message() call; set from the "verbose" init parameter and changed at run time by
	 * the setverboseon and setverboseoff commands.
	 */
	private boolean mVerbose = false;
	private final String mVersion = "1.1.0";
	/**
	 * Command read from the current request body; processRequest clears it before each request so
	 * getServletCommand reads the new body instead of returning the previous command.
	 */
	private DiscussionServletCommand mRequestCmd = null;
	/**
	 * The locale, bundle and template name are filled only when a create request arrives without a
	 * template name, and then are reloaded on each such request.
	 */
	private static Locale mCurrentLocale;
	private static ResourceBundle mPropertiesFile;
	private static String mTemplateName;

	public DiscussionServlet()
	{
		super();
	}

	// ddb default access, from which we must not go lower
	public static final int DDB_DEFAULT_ACCESS_LEVEL = 4;

	private void getResourceBundle()
	{
		try
		{
			mCurrentLocale = new Locale("", "");
			mPropertiesFile = ResourceBundle.getBundle("com.ibm.workplace.elearn.discussions.LMSDiscussion",
					mCurrentLocale);
		}
		catch (MissingResourceException err)
		{
			// On failure only a verbose log line is written; mPropertiesFile keeps whatever value
			// it had before.
			message("MissingResourceException: " + err.getMessage());
		}
	}

	private void getData()
	{
		try
		{
			// On a missing "templatename" key, mTemplateName keeps its earlier value, which is
			// null before any successful load.
			mTemplateName = mPropertiesFile.getString("templatename");
		}
		catch (MissingResourceException err)
		{
			message("MissingResourceException: " + err.getMessage());
		}
	}

	/** flag to prefer a map as a command parameter list instead of a class */
	private boolean mUseHashMap = true;

	/**
	 * Makes sure the person has at least DDB_DEFAULT_ACCESS_LEVEL in the database ACL: a lower
	 * existing level is raised, a higher one is left alone, and a missing entry is created at that
	 * level. Example: an entry at level 2 becomes 4, an entry at 6 stays 6.
	 */
	private void doACLAddPerson(DiscussionServletCommand cmd) throws NotesException
	{
		String filename = cmd.getDDBFilename();
		String person = cmd.getPersonName();

		message("doDDBAddPerson()");
		message("filename: " + filename);
		message("person: " + person);

		NotesException nerr = null;
		Session session = null;

		try
		{
			// Every sinitThread here is paired with the stermThread in finally, so the Notes
			// thread is ended even when a step throws.
			NotesThread.sinitThread();
			session = NotesFactory.createSession();
			if (session == null)
				throw new NotesException(4000, "createSession() failed");

			Database db = session.getDatabase(null, filename);
			if (db == null)
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");

			ACL acl = db.getACL();
			if (acl == null)
				throw new NotesException(4000, "getACL() failed");

			ACLEntry entry = acl.getEntry(person);
			if (entry != null)
			{
				int level = entry.getLevel();
				if (level < DDB_DEFAULT_ACCESS_LEVEL)
				{
					entry.setLevel(DDB_DEFAULT_ACCESS_LEVEL);
				}
			}
			else
			{
				entry = acl.createACLEntry(person, DDB_DEFAULT_ACCESS_LEVEL);
				if (entry == null)
					throw new NotesException(4000, "createACLEntry() failed");
			}

			// Applied to existing and new entries alike, so the entry is typed as a person before
			// the ACL is saved; without acl.save() none of the changes persist.
			entry.setPerson(true);
			entry.setUserType(ACLEntry.TYPE_PERSON);
			acl.save();
		}
		catch (NotesException err)
		{
			// The exception is held and rethrown after the finally block has recycled the session
			// and ended the Notes thread.
			nerr = err;
			message("Notes exception is " + err.id);
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	/**
	 * An existing entry is renamed to the same person string; a missing one is created at
	 * DDB_DEFAULT_ACCESS_LEVEL and typed as a person. Unlike doACLAddPerson, an existing entry's
	 * level is not changed.
	 */
	private void doACLEditPerson(DiscussionServletCommand cmd) throws NotesException
	{
		String filename = cmd.getDDBFilename();
		String person = cmd.getPersonName();

		message("doDDBEditPerson()");
		message("filename: " + filename);
		message("person: " + person);

		NotesException nerr = null;
		Session session = null;

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();
			if (session == null)
				throw new NotesException(4000, "createSession() failed");

			Database db = session.getDatabase(null, filename);
			if (db == null)
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");

			ACL acl = db.getACL();
			if (acl == null)
				throw new NotesException(4000, "getACL() failed");

			ACLEntry entry = acl.getEntry(person);
			if (entry != null)
			{
				entry.setName(person);
			}
			else
			{
				entry = acl.createACLEntry(person, DDB_DEFAULT_ACCESS_LEVEL);
				entry.setPerson(true);
				entry.setUserType(ACLEntry.TYPE_PERSON);
			}
			acl.save();
		}
		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	private void doACLRemovePerson(DiscussionServletCommand cmd) throws NotesException
	{
		String filename = cmd.getDDBFilename();
		String person = cmd.getPersonName();

		message("doDDBRemovePerson()");
		message("filename: " + filename);
		message("person: " + person);

		NotesException nerr = null;
		Session session = null;

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
				throw new NotesException(4000, "createSession() failed");

			Database db = session.getDatabase(null, filename);
			if (db == null)
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");

			// Removes the person's ACL entry through the Database object, so no ACL object or
			// explicit save is used here.
			db.revokeAccess(person);
		}
		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	/**
	 * Deletes every document in the database except those whose MarkAsTemplate item equals "1".
	 * Example: a document with MarkAsTemplate "0", or with no such item, is removed; one with "1"
	 * is kept.
	 */
	private void doDDBClear(DiscussionServletCommand cmd) throws NotesException
	{
		NotesException nerr = null;
		Session session = null;
		String filename = cmd.getDDBFilename();
		String title = cmd.getDDBTitle();
		boolean indexed = cmd.getDDBIndexed();

		message("doDDBClear()");
		message("filename: " + filename);

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
			{
				throw new NotesException(4000, "createSession() failed");
			}

			Database db = session.getDatabase(null, filename);

			if (db == null)
			{
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");
			}

			DocumentCollection docs = db.getAllDocuments();

			if (docs == null)
			{
				throw new NotesException(4000, "getAllDocuments() failed");
			}

			int count = docs.getCount();
			if (count > 0)
			{
				Document doc = null;
				// getNthDocument is 1-based, so the loop runs from 1 through count inclusive.
				for (int i = 1; i <= count; i++)
				{
					doc = docs.getNthDocument(i);

					if (doc.hasItem("MarkAsTemplate"))
					{
						if (doc.getItemValueString("MarkAsTemplate").equals("1"))
						{
							// Do NOT delete template design element!
						}
						else
						{
							// remove(true) forces deletion even if the document was changed by
							// someone else since it was opened.
							doc.remove(true);
						}
					}
					else
					{
						doc.remove(true);
					}
				}
			}
		}

		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	/**
	 * filename should leave out the leading slash, for example:
	 * "com/ibm/elearn/servlet/ddbtemplate10.ntf"
	 */
	private void doDDBCreate(DiscussionServletCommand cmd)
			throws NotesException
	{
		// Creates a new database from a template, titles it, sets fixed ACL entries and optionally
		// builds a full-text index.
		String filename = cmd.getDDBFilename();
		String template = cmd.getDDBTemplate();
		String title = cmd.getDDBTitle();
		boolean indexed = cmd.getDDBIndexed();

		// trim out all leading dir chars [don't want "//" in the file name]
		while (filename.startsWith("/") || filename.startsWith("\\"))
		{
			// Strips leading forward and back slashes one at a time. Example: "//dir\x.nsf" loses
			// both leading slashes and becomes "dir\x.nsf".
			filename = filename.substring(1);
		}
		message("doDDBCreate()");
		message("filename: " + filename);
		message("template: " + template);
		message("title: " + title);
		message("indexed: " + indexed);

		NotesException nerr = null;
		Session session = null;

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
			{
				throw new NotesException(4000, "createSession() failed");
			}

			// make sure template filename was found
			// if not, we use the property
			if ((template == null) || (template.length() == 0))
			{
				// When the command carries no template name, the "templatename" property from the
				// LMSDiscussion bundle is used instead.
				getResourceBundle();
				getData();
				template = mTemplateName;
			}

			Database templdb = session.getDatabase(null, template);
			if (templdb == null)
			{
				throw new NotesException(4000, "getDatabase(" + filename
						+ ") failed");
			}

			// Null server means the local server; the final true makes the new database inherit
			// design changes from the template.
			Database db = templdb.createFromTemplate(null, filename, true);
			// After the title, the ACL gives the default entry Author access, Anonymous and
			// OtherDomainServers no access, and LocalDomainServers plus one named server Manager
			// access.
			db.setTitle(title);

			// Author
			db.grantAccess("-Default-", Database.ACL_AUTHOR);

			// No Access
			db.grantAccess("Anonymous", Database.ACL_NOACCESS);

			// No Access
			db.grantAccess("OtherDomainServers", Database.ACL_NOACCESS);

			// Manager
			db.grantAccess("LocalDomainServers", Database.ACL_MANAGER);

			// Manager
			db.grantAccess("CN=Example Course Server/O=Example Org",
					Database.ACL_MANAGER);

			// The full-text index is built only when the command asks for it.
			if (indexed)
			{
				db.updateFTIndex(indexed);
			}
		}

		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	private void doDDBDelete(DiscussionServletCommand cmd) throws NotesException
	{
		NotesException nerr = null;
		Session session = null;
		String filename = cmd.getDDBFilename();
		boolean indexed = cmd.getDDBIndexed();

		message("doDDBDelete()");
		message("filename: " + filename);

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
			{
				throw new NotesException(4000, "createSession() failed");
			}

			Database db = session.getDatabase(null, filename);
			if (db == null)
			{
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");
			}

			// Deletes the database itself, not just its documents.
			db.remove();
		}

		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	private void doDDBCreateIndex(DiscussionServletCommand cmd)
			throws NotesException
	{
		String filename = cmd.getDDBFilename();
		boolean indexed = cmd.getDDBIndexed();

		message("doDDBCreateIndex()");
		message("filename: " + filename);

		NotesException nerr = null;
		Session session = null;

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
			{
				throw new NotesException(4000, "createSession() failed");
			}
			Database db = session.getDatabase(null, filename);

			if (db == null)
			{
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");
			}

			// Passes true regardless of the command's indexed flag, so the index is created if it
			// does not yet exist.
			db.updateFTIndex(true);
		}

		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	private void doDDBSetTitle(DiscussionServletCommand cmd) throws NotesException
	{
		NotesException nerr = null;
		Session session = null;
		String filename = cmd.getDDBFilename();
		String title = cmd.getDDBTitle();

		message("doDDBEditTitle()");
		message("filename: " + filename);
		message("title: " + title);

		try
		{
			NotesThread.sinitThread();
			session = NotesFactory.createSession();

			if (session == null)
			{
				throw new NotesException(4000, "createSession() failed");
			}

			Database db = session.getDatabase(null, filename);
			if (db == null)
			{
				throw new NotesException(4000, "getDatabase(" + filename + ") failed");
			}

			// A null title is replaced by an empty string before being set.
			if (title == null)
				title = "";

			db.setTitle(title);
		}

		catch (NotesException err)
		{
			nerr = err;
		}
		finally
		{
			try
			{
				if (session != null)
				{
					session.recycle();
				}
			}
			catch (Exception e)
			{
				// can't do anything
			}
			NotesThread.stermThread();
		}

		if (nerr != null)
		{
			throw nerr;
		}
	}

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException
	{
		processRequest(request, response);
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException
	{
		processRequest(request, response);
	}

	/**
	 * Reads the request body once per request. The ObjectInputStream constructor reads the
	 * serialization header, so the body must start with a Java serialization stream or an
	 * IOException follows.
	 */
	public DiscussionServletCommand getServletCommand(HttpServletRequest req)
			throws IOException, ClassNotFoundException
	{
		// if it has already been read, do not try to read it again...
		if (mRequestCmd == null)
		{
			ObjectInputStream buff = new ObjectInputStream(req.getInputStream())
			{
				// Every class descriptor met in the stream, including those of nested field
				// values, is checked against isAllowedCommandClass before it is loaded; a rejected
				// name raises InvalidClassException, which processRequest reports as a failed
				// reply.
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException
				{
					if (!isAllowedCommandClass(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "class not allowed");
					}
					return super.resolveClass(desc);
				}
			};
			Object clsObj = buff.readObject();

			// The form of the request decides the form of the reply: a command object here, a
			// Hashtable in the next branch.
			if (clsObj instanceof DiscussionServletCommand)
			{
				mRequestCmd = (DiscussionServletCommand) clsObj;
				mUseHashMap = false;

			}
			else if (clsObj instanceof Hashtable)
			{
				mRequestCmd = DiscussionServletUtil.getCommandFromMap((Hashtable) clsObj);
				mUseHashMap = true;
			}
			else
			{
				// Any other top-level type that passed the class check, such as a bare String or
				// Integer, is refused here.
				throw new ClassNotFoundException("getServletCommand: Invalid Servlet Command Object");
			}

			buff.close();
			buff = null;

		}

		return mRequestCmd;
	}

	/**
	 * Matches exact class names only, so array types and classes not listed here are refused.
	 */
	private static boolean isAllowedCommandClass(String name)
	{
		return name.equals("com.ibm.workplace.elearn.module.DiscussionServletCommand")
				|| name.equals("java.util.Hashtable")
				|| name.equals("java.lang.String")
				|| name.equals("java.lang.Boolean")
				|| name.equals("java.lang.Integer")
				|| name.equals("java.lang.Long")
				|| name.equals("java.lang.Number");
	}

	/**
	 * The "verbose" init parameter turns tracing on only when it equals "true" ignoring case; a
	 * missing or other value turns it off.
	 */
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);

		// reset verbose flag
		String trace = config.getInitParameter("verbose");
		if (trace == null)
		{
			mVerbose = false;
		}
		else
		{
			mVerbose = trace.equalsIgnoreCase("true");
		}
		System.out.println("DDBServlet: Version " + this.mVersion + " verbose(" + this.mVerbose + ")");

	} // End init(ServletConfig)

	/**
	 * GenericServlet.init(ServletConfig) calls this no-argument init; the empty body keeps that
	 * call a no-op.
	 */
	public void init() throws ServletException
	{
	}

	/**
	 * The reply starts out successful and is marked failed by an unknown command or a caught
	 * exception; it is always written in finally.
	 */
	protected synchronized void processRequest(HttpServletRequest req,
			HttpServletResponse res)
			throws ServletException, IOException
	{
		message("processRequest()");
		message("getRemoteUser(): " + req.getRemoteUser());
		DiscussionServletCommand reply = new DiscussionServletCommand();
		reply.setSuccess(true);
		String operation = null;
		// Cleared so getServletCommand reads this request's body rather than reusing the last
		// command.
		mRequestCmd = null;
		try
		{
			mRequestCmd = getServletCommand(req);

			operation = mRequestCmd.getCommand();
			message("Operation: " + operation);

			if (operation.equals("creatediscussion"))
			{
				doDDBCreate(mRequestCmd);
			}
			else if (operation.equals("cleardiscussion"))
			{
				doDDBClear(mRequestCmd);
			}
			else if (operation.equals("deletediscussion"))
			{
				doDDBDelete(mRequestCmd);
			}
			else if (operation.equals("createindex"))
			{
				doDDBCreateIndex(mRequestCmd);
			}
			else if (operation.equals("settitle"))
			{
				doDDBSetTitle(mRequestCmd);
			}
			else if (operation.equals("addpersontoacl"))
			{
				doACLAddPerson(mRequestCmd);
			}
			else if (operation.equals("removepersonfromacl"))
			{
				doACLRemovePerson(mRequestCmd);
			}
			else if (operation.equals("connectiontest"))
			{
				// Succeeds without touching any database, so the caller can check that the servlet
				// is reachable.
				message("connection test");
			}
			else if (operation.equals("setverboseon")) // setting verbosity is a debugging aid
			{
				mVerbose = true;
				message("verbosity set true");
			}
			else if (operation.equals("setverboseoff")) // setting verbosity is a debugging aid
			{
				message("verbosity set false");
				mVerbose = false;
			}
			else
			{
				// Unknown commands are answered with a failed reply rather than an exception.
				reply.setSuccess(false);
				reply.setReason("Unrecognized command");
			}

		}
		catch (IOException err)
		{
			System.out.println("IOException: " + err.getMessage());
			reply.setSuccess(false);
			reply.setReason(err.getMessage());
		}
		catch (ClassNotFoundException err)
		{
			System.out.println("ClassNotFoundException: " + err.getMessage());
			reply.setSuccess(false);
			reply.setReason(err.getMessage());
		}
		catch (NotesException err)
		{

			System.out.println("NotesException: " + err.id + ": " + err.text);
			reply.setSuccess(false);

			// map error 4063 to a more useful message
			if (4063 == err.id)
			{
				// operation is set here because only the helpers called after dispatch throw
				// NotesException. For this error id, a create request reports the template as
				// missing and every other command reports the database as missing.
				if (operation.equals("creatediscussion"))
				{
					reply.setReason("Template not found");
				}
				else
				{
					reply.setReason("Database not found");
				}
			}
			else
				reply.setReason(err.id + ": " + err.text);
		}

		finally
		{
			message("Success: " + reply.getSuccess());
			if (!reply.getSuccess())
			{
				System.out.println("***" + reply.getReason());
			}

			// Runs even when an unchecked exception escapes the try, so the caller gets a reply
			// before that exception propagates.
			reply(reply, res);
		}
	} // End processRequest(HttpServletRequest, HttpServletResponse)

	private void message(String msg)
	{
		// Prints only when verbose is on and the message is not null, prefixed with "DDBServlet:
		// ".
		if ((msg != null) && (mVerbose == true))
		{
			System.out.println("DDBServlet: " + msg);
		}
	}

	/**
	 * Uses the format recorded by the last successful read; if this request failed before its
	 * format was known, the previous request's format is used, which is a Hashtable before any
	 * request sets it.
	 */
	private void reply(DiscussionServletCommand cmd,
			HttpServletResponse response)
			throws IOException
	{
		message("reply()");
		ObjectOutputStream buff = new ObjectOutputStream(response.getOutputStream());
		if (mUseHashMap)
		{
			Hashtable map = DiscussionServletUtil.getMapFromCommand(cmd);
			buff.writeObject(map);
		}
		else
		{
			buff.writeObject(cmd);
		}
		// Flushed before closing so the whole serialized reply reaches the response stream.
		buff.flush();
		buff.close();
		buff = null;
	} // End reply(DiscussionServletCommand, HttpServletResponse)
}
