package com.selmevio.pluto.util;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains general utility methods useful to people using PlutoAPI and for
 * internal use.
 */
public class PlutoUtils
{
    /**
     * Logger for this component.
     */
    public static Logger s_log = WCMLogger.getLogger(PlutoUtils.class);

    // Private constructor overridden to prevent instantiation.
    private PlutoUtils() { }

    /**
     * HTML tag opening character.
     */
    public static final char HTML_TAG_HEAD = '<';

    /**
     * HTML tag closing character.
     */
    public static final char HTML_TAG_TAIL = '>';

    /**
     * HTML opening tag.
     */
    public static final String HTML_HEAD = HTML_TAG_HEAD + "html" +
                                           HTML_TAG_TAIL;

    /**
     * HTML TAIL tag.
     */
    public static final String HTML_TAIL = HTML_TAG_HEAD +
                                           "/html" + HTML_TAG_TAIL;

    /**
     * HTML BODY HEAD tag.
     */
    public static final String HTML_BODY_HEAD = HTML_TAG_HEAD + "body" +
                                                HTML_TAG_TAIL;

    /**
     * HTML BODY TAIL tag.
     */
    public static final String HTML_BODY_TAIL = HTML_TAG_HEAD +
                                                "/body" + HTML_TAG_TAIL;

    /**
     * HTML BODY tag opening only - this should be used if attributes
     * are to be applied to the BODY object - eg. bgColor.
     */
    public static final String HTML_BODY_START = HTML_TAG_HEAD +
                                                 "body";

    /**
     * HTML TITLE HEAD tag.
     */
    public static final String HTML_TITLE_HEAD = HTML_TAG_HEAD +
                                                 "title" + HTML_TAG_TAIL;

    /**
     * HTML TITLE TAIL tag.
     */
    public static final String HTML_TITLE_TAIL = HTML_TAG_HEAD +
                                                 "/title" + HTML_TAG_TAIL;

    /**
     * HTML HEAD opening tag.
     */
    public static final String HTML_HEAD_HEAD = HTML_TAG_HEAD + "head" +
                                                HTML_TAG_TAIL;

    /**
     * HTML HEAD TAIL tag.
     */
    public static final String HTML_HEAD_TAIL = HTML_TAG_HEAD +
                                                "/head" + HTML_TAG_TAIL;

    /**
     * HTML OPEN TABLE tag.
     */
    public static final String HTML_OPEN_TABLE = HTML_TAG_HEAD +
                                                  "table" + HTML_TAG_TAIL;

    /**
     * HTML CLOSE TABLE tag.
     */
    public static final String HTML_CLOSE_TABLE = HTML_TAG_HEAD +
                                                   "/table" + HTML_TAG_TAIL;

    /**
     * HTML OPEN ROW tag.
     */
    public static final String HTML_OPEN_ROW = HTML_TAG_HEAD + "tr" +
                                               HTML_TAG_TAIL;

    /**
     * HTML CLOSE ROW tag.
     */
    public static final String HTML_CLOSE_ROW = HTML_TAG_HEAD + "/tr" +
                                                HTML_TAG_TAIL;

    /**
     * HTML OPEN ROW HEADING tag.
     */
    public static final String HTML_OPEN_ROW_HEADING = HTML_TAG_HEAD +
                                    "tr class=\"heading\"" + HTML_TAG_TAIL;

    /**
     * HTML OPEN CELL tag.
     */
    public static final String HTML_OPEN_CELL = HTML_TAG_HEAD + "td" +
                                                HTML_TAG_TAIL;

    /**
     * HTML CLOSE CELL tag.
     */
    public static final String HTML_CLOSE_CELL = HTML_TAG_HEAD + "/td" +
                                                 HTML_TAG_TAIL;

    /**
     * HTML OPEN FONT MONOSPACE tag.
     */
    public static final String HTML_OPEN_MONOSPACE_FONT =
       HTML_TAG_HEAD + "font face=monospace" + HTML_TAG_TAIL;

    /**
     * HTML CLOSE FONT tag.
     */
    public static final String HTML_CLOSE_FONT = HTML_TAG_HEAD + "/font" +
                                                 HTML_TAG_TAIL;

    /**
     * The default list of Locales Pluto uses.
     */
    public static Collection<Locale> localeList = new HashSet<>();

    static {
        // The list is a HashSet, so iteration order does not follow this listing, and adding a
        // Locale equal to one already present leaves the set unchanged. The set is public and
        // mutable, so callers can change the default list at runtime.
        localeList.add(new Locale("en", "", ""));
        localeList.add(new Locale("de", "", ""));
        localeList.add(new Locale("es", "", ""));
        localeList.add(new Locale("fr", "", ""));
        localeList.add(new Locale("it", "", ""));
        localeList.add(new Locale("iw", "", ""));
        localeList.add(new Locale("el", "", ""));
        localeList.add(new Locale("nl", "", ""));
        localeList.add(new Locale("fi", "", ""));
        localeList.add(new Locale("cs", "", ""));
        localeList.add(new Locale("da", "", ""));
        localeList.add(new Locale("hu", "", ""));
        localeList.add(new Locale("no", "", ""));
        localeList.add(new Locale("pl", "", ""));
        localeList.add(new Locale("pt", "", ""));
        // pt and pt_BR are separate entries, because a Locale with a country never equals the same
        // language without one.
        localeList.add(new Locale("pt", "BR", ""));
        localeList.add(new Locale("ro", "", ""));
        localeList.add(new Locale("ru", "", ""));
        localeList.add(new Locale("sv", "", ""));
        localeList.add(new Locale("th", "", ""));
        localeList.add(new Locale("tr", "", ""));
        localeList.add(new Locale("uk", "", ""));
        localeList.add(new Locale("he", "", ""));
        localeList.add(new Locale("ar", "", ""));
        localeList.add(new Locale("ja", "", ""));
        localeList.add(new Locale("jp", "", ""));
        localeList.add(new Locale("ko", "", ""));
        localeList.add(new Locale("zh", "", ""));
        localeList.add(new Locale("zh", "TW", ""));
    }

    public static HashMap keysMap = new HashMap();

    /**
     * Uses serialisation to carry out a deep clone of the
     * <code>Serializable</code> parameter. If it fails the result is to
     * return <code>null</code>.
     *
     * @param object an <code>Object</code> that <b>must</b> implement the
     *               interface <code>Serializable</code>.
     * @return a duplicate of the Object parameter.
     */
    @SuppressWarnings("unchecked")
    public static <X> X deepClone(X object)
    {
        // Returns null for a null argument and for any IOException or ClassNotFoundException
        // during the round trip. A graph holding a non-Serializable object fails with
        // NotSerializableException, which is an IOException, so it also gives null and a warning.
        // Transient fields come back with default values.
        X result = null;

        if (object != null)
        {
        	try {
            	DeepCloneOutputStream os = null;
            	ObjectOutputStream oos = null;
            	try {
                    // The whole serialised form is held in memory before any of it is read back.
                    os = new DeepCloneOutputStream(32768);
                    oos = new ObjectOutputStream(os);

                    oos.writeObject(object);
                    oos.flush();
            	} finally{
            		// Closing the ObjectOutputStream also closes os, so os is closed directly only
            		// when the ObjectOutputStream constructor threw.
            		if (oos != null) {
            		    oos.close();
            		} else if (os != null) {
            		    os.close();
            	    }
            	}

                // os cannot be null here, because any failure while creating either output stream
                // has already left for the catch blocks below.
                DeepCloneInputStream is = null;
                ObjectInputStream ois = null;
                try {
                	is = new DeepCloneInputStream(os.getByteArray(), os.getSize());
                    ois = new WsObjectInputStream(is);

                    // The copy has the same runtime class as the argument, so the unchecked cast
                    // matches what the caller passed in.
                    result = (X) ois.readObject();
                } finally{
                	// Closing ois also closes is, so is is closed on its own only when the
                	// WsObjectInputStream constructor threw.
                	if (ois != null) { 
                    ois.close();
                	} else if(is != null){
                		is.close();
                	}
                }

            }
            catch (IOException e)
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util",
                    "SERV_FAILED_TO_PERFORM_DEEP_CLONE_1",
                    new Object[] { e }), e);

                result = null;
            }
            catch (ClassNotFoundException e)
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.util.util",
                    "SERV_FAILED_TO_PERFORM_DEEP_CLONE_1",
                    new Object[] { e }), e);

                result = null;
            }
        }

        return result;
    }


    /**
     * Uses serialisation to carry out a deep clone of the
     * <code>cloneable</code> <code>Controllable</code> parameter, but the
     * method will then give the new <code>Controllable</code> a new
     * <code>VersioningControl</code>, new <code>IdentityControl</code> and
     * wipe out any published information inside the
     * <code>WorkflowControl</code>.
     *
     * @param cloneable a <code>Controllable</code> that <b>must</b> implement
     *                  the interface <code>Serializable</code>. The
     *                  <code>Controllable</code> must support deep-cloning.
     * @return a duplicate of the Object parameter.
     */
    public static Controllable cloneControllableOnly(Controllable cloneable)
    {
        // The source must survive deepClone. Otherwise the copy is null and getControl below
        // throws NullPointerException. The copy starts with every control of the source, including
        // its identity.
        Controllable cloneableCopy = deepClone(cloneable);

        // Set a new IdentityControl onto this cloneable.
        IdentityControl icIn = cloneableCopy.getControl(
            IdentityControl.class);

        if (icIn != null)
        {
            // The new identity is built for the copy's class from the source's IdentityControl.
            // The old one is removed before the new one is put, so the copy does not keep the
            // source's identity.
            IdentityControl ic = IdentityGenerator.createIdentity(
                cloneableCopy.getClass(), icIn);

            cloneableCopy.removeControl(IdentityControl.class);
            cloneableCopy.putControl(ic);
        }

        // Clear the published linked document in the copy's workflow control
        // and update its scheduled action keys.
        WorkflowControl workflowControl =
            cloneableCopy.getControl(WorkflowControl.class);

        // Keep this step after the identity swap, so that updateScheduledActionKeys receives the
        // copy already carrying its new IdentityControl.
        if (workflowControl != null)
        {
            workflowControl.clearPublishedLinkedDoc();
            workflowControl.getActionTracker().updateScheduledActionKeys(cloneableCopy);
        }

        // Give the cloneableCopy a new VersioningControl.
        VersioningControl vc = cloneableCopy.getControl(
            VersioningControl.class);

        // Only a copy whose source had a VersioningControl gets a newly constructed one. A source
        // without versioning gives a copy without it.
        if (vc != null)
        {
            cloneableCopy.putControl(new VersioningControl());
        }

        return cloneableCopy;
    }


    /**
     * Clones the <code>Controllable</code> parameter via
     * <code>cloneControllableOnly</code>, notifies the copy and marks it
     * dirty.
     * <p>
     * Please note that it is still necessary to manage the
     * <code>Controllable</code> returned from this method.
     *
     * @param cloneable a <code>Controllable</code> that <b>must</b> implement
     *                  the interface <code>Serializable</code>. The
     *                  <code>Controllable</code> must support deep-cloning.
     * @return a duplicate of the <code>Controllable</code> parameter.
     */
    public static Controllable cloneControllable(Controllable cloneable)
    {
        // notifyCopy and setDirty run only after identity, workflow and versioning have been
        // replaced. Nothing is saved here.
        Controllable cloneableCopy = cloneControllableOnly(cloneable);

        // Notify the copy
        cloneableCopy.notifyCopy();

        // Dirtify
        cloneableCopy.setDirty(true);

        return cloneableCopy;
    }


    /**
     * Gets the <code>List</code> of linked inline <code>Controllable</code>
     * <code>Objects</code> plus the full containing <code>Controllable</code>
     * list of <code>Controllable</code> <code>Objects</code> provided as a
     * parameter.
     *
     * @param containers a <code>List</code> of <code>Controllable</code>
     *        <code>Objects</code>.
     * @return a <code>List</code> of <code>Controllable</code>
     *         <code>Objects</code> where the <code>Controllable</code>
     *         <code>Objects</code> are all of the inline
     *         <code>Controllable</code> <code>Objects</code> inside the
     *         Objects specified, plus all of the <code>Controllable</code>
     *         <code>Objects</code> passed in as a parameter.
     */
    public static List<Controllable> expandInlineControllables(List<? extends Controllable> containers)
    {
        List<Controllable> result = new ArrayList<>();

        // Each container's children come before the container. Children are checked with equals
        // against everything added so far, but containers are appended unchecked. For example,
        // containers [A, B] where A's inline list is [B] give [B, A, B]. Null containers and
        // children are skipped.
        for (Controllable container : containers)
        {
            if (container != null)
            {
                // The cast through the raw List is unchecked. An element that is not a
                // Controllable fails with ClassCastException only when the loop reaches it.
                List<Controllable> inlineContainers =
                    (List<Controllable>) (List) container.getInlineControllables();

                for (Controllable child : inlineContainers) {
                    if (child != null && !result.contains(child)) {
                        result.add(child);
                    }
                }

                result.add(container);
            }
        }

        return result;
    }


    /**
     * Gets the <code>List</code> of linked inline <code>Controllable</code>
     * <code>Objects</code> plus the full containing <code>Controllable</code>
     * list of <code>Controllable</code> <code>Objects</code> provided as a
     * parameter.
     *
     * @param containers a <code>List</code> of <code>Controllable</code>
     *        <code>Objects</code>.
     * @return a <code>List</code> of <code>Controllable</code>
     *         <code>Objects</code> where the <code>Controllable</code>
     *         <code>Objects</code> are all of the inline <code>CMPNT</code>
     *         <code>Objects</code> inside the <code>Controllable</code>
     *         <code>Objects</code> specified (via a CTRLLNK constraint), plus
     *         all of the <code>Controllable</code> <code>Objects</code>
     *         passed in as a parameter.
     */
    public static List<Controllable> expandInlineCtrlLinkCmpntNoExpand(
        List<Controllable> containers)
    {
        List<Controllable> result = new ArrayList<>();

        // This uses the same ordering and de-duplication as expandInlineControllables, with no
        // null checks. A null container throws NullPointerException, and a null child is added
        // once like any other element.
        for (Controllable container : containers)
        {
            List<Controllable> inlineContainers =
                (List<Controllable>) (List) container.getInlineCtrlLinkCmpntNoExpand();

            for (Controllable child : inlineContainers)
            {
                if (!result.contains(child))
                {
                    result.add(child);
                }
            }

            result.add(container);
        }

        return result;
    }


    /**
     * Parses a className and if possible returns a <code>Cmpnt</code> of
     * that type using the default constructor. This method catches the
     * reflection <code>Exceptions</code> and returns <code>null</code> if one
     * occurs.
     *
     * @param className a <code>String</code> containing the full stop
     *                   separated package and class name of a class.
     * @return a <code>Cmpnt</code> of the class specified if this can
     *         be created via the default constructor, otherwise
     *         <code>null</code>.
     */
    public static Cmpnt getNewCmpnt(String className)
    {
        Cmpnt cmpnt = null;

        if (className != null)
        {
            try
            {
                // This needs a public no-argument constructor reachable from this class's loader.
                // Only the three reflection exceptions are caught, printed and turned into null. A
                // class that is not a Cmpnt throws ClassCastException to the caller.
                cmpnt = (Cmpnt) Class.forName(className).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException iae)
            {
                iae.printStackTrace();
            }
            catch (java.lang.InstantiationException e)
            {
                e.printStackTrace();
            }
        }

        return cmpnt;
    }
}
