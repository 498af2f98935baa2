package com.ibm.workplace.elearn.user;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Loads an LDIF resource, found through the thread's context class loader, into LdifMember objects
 * and answers searches by a linear scan of them. Searches reload the list first whenever
 * ldifIsDirty reports the resource as changed.
 */
public class LdifLoader
{
    private final static Logger LOGGER = Logger.getLogger(LdifLoader.class.getName());

    // member types used by the search methods
    public static final int ALLTYPES = 0;
    public static final int PERSON = 1;
    public static final int GROUP = 2;

    public static final int SCOPE_NESTED = 1;
    public static final int SCOPE_IMMEDIATE = 2;

    /**
     * This is the holder of the ldif members as a set of LdifMember objects.
     */
    public ArrayList mLdifMembers = null;  // contain an arraylist of ldifMembers

    /**
     * This is the filename of the ldif file.  This parameter is set via the
     * constructor or the setter.
     **/
    private String ldifFilename = "";

    /**
     * This variable hold the last modified date and time of the ldif file.
     * Checks are made against this value to determine if mLdifMembers needs
     * to be reloaded.
     **/
    private long mLdifLastModified = 0;

    /**
     * This variable is used to determine whether mLdifMembers has been loaded.
     **/
    private boolean mLdifLoaded = false;

    /**
     * This array holds LDIF values we would like to keep an eye on.  The values
     * are used when building the LdifMember objects/attributes.
     **/
    private String attributeNames[] = { 
        "dn", "businesscategory", "displayname", "roomnumber", "employeetype", "ibm-appuuid", "givenname", "mobile",
        "postalcode", "departmentnumber", "uid", "mail", "cn", "initials", "telephonenumber", "carlicense", "pager",
        "manager", "employeenumber", "o", "description", "sn", "title", "postaladdress", "l", "c", "preferredlanguage",
        "location", "ou", "st", "objectclass", "uniquemember" };

    /**
     * A line with this attribute name, met while another member's attributes are being read,
     * closes that member and starts a new one even without a blank line between them.
     */
    private static final String mInitialAttributeName = "dn";  // used to indicate new LdifMember object

    /**
     * Default constructor
     */
    public LdifLoader()
    {
        this.ldifFilename = "";
        this.mLdifLoaded = false;
        mLdifMembers = new ArrayList();
    }

    /**
     * Only this constructor with loadNow set marks the loader as loaded. After any other
     * construction ldifIsDirty stays true, so every search and lookup reloads the file.
     */
    public LdifLoader(String filename, boolean loadNow) throws LdifException
    {
        this.ldifFilename = filename;
        mLdifMembers = new ArrayList(); // always init new list
        this.mLdifLoaded = false;

        if (loadNow)
        {
            this.load();
            this.mLdifLoaded = true;
        }
    }

    /**
     * Parses the resource into mLdifMembers and returns that same list. Every line is lowercased
     * before parsing, so all stored names and values are lowercase. A blank line ends a member,
     * and a line without a colon continues the last recognised attribute. A line whose text before
     * the first colon is not in attributeNames is dropped.
     */
    public ArrayList load() throws LdifException
    {
        if (ldifFilename == null || ldifFilename.equals(""))
        {
            throw new LdifException("ERROR : LDIF filename has not been set.");
        }

        if (mLdifMembers == null)
        {
            mLdifMembers = new ArrayList();
        }
        else
        {
            // drop entries of an earlier load so a reload does not duplicate them
            mLdifMembers.clear();
        }

        BufferedReader reader = null;

        try
        {
            int ourPos = -1;

            // the following lines are a real simple way of reading in
            // line by line.
            InputStream ldifFile = Thread.currentThread().getContextClassLoader().getResourceAsStream(ldifFilename);
            // If the resource is not found the stream is null and this constructor throws
            // NullPointerException, which the catch below turns into an LdifException.
            InputStreamReader freader = new InputStreamReader(ldifFile);
            reader = new BufferedReader(freader);
            String line = null;

            boolean addedit = false;
            String currentAttribute = "";
            String currentAttValue = "";

            LdifMember member = null;
            member = new LdifMember();
            boolean isNewMember = false;

            while (null != (line = reader.readLine()))
            {
                // Clearing currentAttribute below also keeps this empty line out of the
                // continuation branch, where charAt(0) would fail on it. Each further blank line
                // in a row adds another member with no attributes.
                if (line.equals(""))
                {
                    // the end of a member in a ldif file is identified by an empty line,
                    // so put the current member into the list.
                    currentAttribute = "";

                    if (member != null)
                    {
                        mLdifMembers.add(member);
                        addedit = true;
                    }

                    member = new LdifMember();
                    isNewMember = false;
                }

                final String lowerline = line.toLowerCase();

                // look for colon
                int colonPos = lowerline.indexOf(":");

                if (colonPos == -1)
                {
                    // no colon , means no attribute name in line
                    // this means
                    // need to append current line **as is** to attribute value
                    if (!currentAttribute.equals(""))
                    {
                        // lowerline.charAt(0) contains a space so we go one char
                        // to the right to cut the space out
                        if (lowerline.charAt(0) == ' ')
                        {
                            //need to append current line **as is** to attribute value
                            member.appendAttribute(currentAttribute, lowerline.substring(1));
                        }
                        else
                        {
                            //need to append current line **as is** to attribute value
                            member.appendAttribute(currentAttribute, lowerline);
                        }
                    }
                    else
                    {
                        // means last attribute was a empty attribute
                        currentAttribute = "";  //for modifications
                    }
                }
                else // if (colonPos != -1)
                {
                    // we have a colon so we need to do a a few actions
                    // we first attempt to see if we have a new attribute to add
                    final String possibleNewAttribute = lowerline.substring(0, colonPos);

                    // After a blank line currentAttribute is empty, so a dn that follows one does
                    // not add the member a second time.
                    if (!currentAttribute.equals(""))
                    {
                        if (possibleNewAttribute.equalsIgnoreCase(mInitialAttributeName))
                        {
                            isNewMember = true;

                            if (member != null)
                            {
                                // adding member to list
                                mLdifMembers.add(member);
                                addedit = true;
                            }

                            member = new LdifMember();
                            isNewMember = false;
                        }
                    }

                    // Names are matched exactly against attributeNames. An unknown name leaves
                    // currentAttribute unchanged, so lines without a colon that follow it are
                    // appended to the previous recognised attribute. A continuation line that
                    // contains a colon is also treated as an attribute line here. It is dropped
                    // unless its text before the colon is a listed name.
                    for (int j = 0; j < attributeNames.length; j++)
                    {
                        if (possibleNewAttribute.equals(attributeNames[j]))
                        {
                            // found an attribute from the attributeNames array,
                            // so add this attribute name and value to member
                            currentAttribute = attributeNames[j];
                            // Takes the text after "name:". For example, "cn: jane doe" gives "
                            // jane doe", and setAttribute then drops the one leading space.
                            String value = lowerline.substring(attributeNames[j].length() + 1);
                            member.setAttribute(attributeNames[j], value);
                            break;
                        }
                    }

                }
            }

            // isNewMember is always false by this point, so the last member is always added. A
            // file that ends with a blank line therefore gets a trailing member with no
            // attributes.
            if (!isNewMember)
            {
                if (member != null)
                {
                    // adding member to list
                    mLdifMembers.add(member);
                    addedit = true;
                }
            }

            // For a resource that is not a plain file, such as one inside a jar, File.lastModified
            // returns 0. ldifIsDirty treats 0 as dirty, so every later search reloads.
            URL rsrc = Thread.currentThread().getContextClassLoader().getResource(ldifFilename);
            this.mLdifLastModified = new File(rsrc.getPath()).lastModified();
        }
        catch (Exception e)
        {
            // Only the message of the cause is kept. mLdifMembers was cleared above, so after a
            // failure it holds only the members parsed before the error.
            throw new LdifException("Error parsing ldif file, " + this.ldifFilename + ". Exception : " + e.getMessage());
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    LOGGER.fine("Exception: " + e.getMessage());
                }
            }
        }

        return mLdifMembers;
    }

    /**
     * Searches for members whose searchAttr has a value equal to searchValue, ignoring case. A
     * maxResponses of 0 or less means no limit, and a null returnableAttributes keeps every
     * attribute.
     */
    public ArrayList search(int ldifType, String searchAttr, String searchValue, ArrayList returnableAttributes, ArrayList nestedGroups, int maxResponses)
        throws LdifException
    {
        // nestedGroups is currently ignored.
        SearchCriteria searchCriteria = null;

        if (ldifIsDirty(this.ldifFilename))
        {
            this.load();
        }

        LinkedList criteria = new LinkedList();
        searchCriteria = new SearchCriteria(searchAttr, searchValue);
        criteria.add(searchCriteria);

        // The matches are cloned before filtering because filterAttributes removes keys from the
        // members' maps. Each clone has its own map, so the loaded members keep all their
        // attributes. The value lists are still shared with the loaded members.
        ArrayList ldifListClone = (ArrayList) cloneList(search(ldifType, criteria, maxResponses));

        // now we take the cloned ArrayList and prune it of any non wanted attributes.
        ldifListClone = filterAttributes(ldifListClone, returnableAttributes);

        return ldifListClone;
    }

    /**
     * Same as the single-criterion search, but a member must match every entry of criteria, a
     * Collection of SearchCriteria. An empty collection matches every member that has attributes.
     */
    public ArrayList search(int ldifType, Collection criteria, ArrayList returnableAttributes, ArrayList nestedGroups, int maxResponses)
        throws LdifException
    {
        // nestedGroups is currently ignored.
        if (ldifIsDirty(this.ldifFilename))
        {
            this.load();
        }

        ArrayList ldifListClone = (ArrayList) cloneList(search(ldifType, criteria, maxResponses));
        ldifListClone = filterAttributes(ldifListClone, returnableAttributes);  // prune off non wanted attributes

        return ldifListClone;
    }

    /**
     * Returns one LdifMember per uniquemember value of the first group whose dn matches, each
     * carrying only that dn and no attributes. An unknown dn gives an empty list. Values are
     * lowercase, as load stores them.
     */
    public ArrayList getGroupMembersDN(String dn , int scope) throws LdifException
    {
        // scope is currently ignored.
        if (ldifIsDirty(this.ldifFilename))
        {
            this.load();
        }

        ArrayList members = new ArrayList();
        ArrayList uniqueMember = null;
        ArrayList search = null;
        LdifMember member = null;
        SearchCriteria searchCriteria = null;

        try
        {
            LinkedList criteria = new LinkedList();
            searchCriteria = new SearchCriteria("dn", dn);
            criteria.add(searchCriteria);
            search = this.search(LdifLoader.GROUP, criteria, 1); // at most one match
            
        }
        catch (Exception e)
        {
            throw new LdifException("Exception: " + e.getMessage());
        }

        if (search != null && search.size() > 0)
        {
            member = (LdifMember) search.get(0);

            Map wmmattr = member.getWmmAttributes();

            if (wmmattr != null)
            {
                // get attribute uniquemember
                uniqueMember = (ArrayList) wmmattr.get("uniquemember");

                if (uniqueMember != null)
                {
                    Iterator uniqueMemberIter = uniqueMember.iterator();
                    String memberName = null;
                    while (uniqueMemberIter.hasNext())
                    {
                        memberName = (String) uniqueMemberIter.next();
                        members.add(new LdifMember(memberName, null));
                    }
                }
            }
        }

        return members;
    }

    /**
     * Returns the first member of any type whose dn attribute equals dn, ignoring case. The result
     * is the loaded object itself, not a copy, so changes to it affect later searches.
     */
    public LdifMember getMember(String dn)
        throws LdifException, LdifMemberNotFoundException
    {
        if (ldifIsDirty(this.ldifFilename))
        {
            this.load();
        }

        // we do a search and return the single member found
        ArrayList search = null;
        SearchCriteria searchCriteria = null;

        try
        {
            LinkedList criteria = new LinkedList();
            searchCriteria = new SearchCriteria("dn", dn);
            criteria.add(searchCriteria);
            search = this.search(LdifLoader.ALLTYPES, criteria, 1);
        }
        catch (Exception e)
        {
            throw new LdifException("Exception: " + e.getMessage());
        }

        // The private search never returns null, so only an empty result needs handling.
        if (search.size() == 0)
        {
            throw new LdifMemberNotFoundException("Member with dn attribute value of '" + dn + " not found.");
        }

        return (LdifMember) search.get(0);
    }

    /**
     * Check to see if ldif file is dirty or not in sync with contents
     * of the LdifLoader
     */
    public boolean ldifIsDirty(String newFilename) throws LdifException
    {
        boolean isDirty = true;

        try
        {
            if (!this.mLdifLoaded)
            {
                return isDirty;
            }


            if (!this.ldifFilename.equalsIgnoreCase(newFilename))
            {
                return isDirty;
            }


            if (mLdifLastModified == 0)
            {
                return isDirty;
            }


            URL rsrc = Thread.currentThread().getContextClassLoader().getResource(newFilename);
            long lastModifiedTime = (new File(rsrc.getPath())).lastModified();

            // A time equal to or older than the recorded one counts as in sync.
            if (lastModifiedTime <= mLdifLastModified)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Exception e)
        {
            throw new LdifException("Exception : " + e.getMessage());
        }

    }

    public String getLdifFilename()
    {
        return this.ldifFilename;
    }

    public void setLdifFilename(String ldifFilename)
    {
        this.ldifFilename = ldifFilename;
    }

    /**
     * This method does a basic linear search of the loaded ldif members.
     *
     * @param ldifType - Search flag.  Value 0 = people and groups, 1= just people, 2= just groups.
     * @param criteria - Collection of SearchCriteria values to search for in ldif
     * @param returnNumEntries - Limit search to this number of entries until end of ldif is reached. Pass 0 to indicate no limit.
     */

    private ArrayList search(int ldifType, Collection criteria, int returnNumEntries)
        throws LdifException
    {
        if (ldifIsDirty(this.ldifFilename))
        {
            this.load();
        }

        ArrayList list = new ArrayList();
        int membersfound = 0;

        try
        {
            if (this.mLdifMembers != null)
            {
                Iterator ldifListIter = this.mLdifMembers.iterator();

                LdifMember ldifObj = null;

                while (ldifListIter.hasNext())
                {
                    ldifObj = (LdifMember) ldifListIter.next();

                    if (ldifObj == null)
                    {
                        return list;
                    }

                    if (ldifType == LdifLoader.ALLTYPES || (ldifType == LdifLoader.PERSON && ldifObj.isPerson()) || (ldifType == LdifLoader.GROUP && ldifObj.isGroup()))
                    {
                        // only deal with that which is wanted (or no information on member was supplied at all)

                        Map wmmUserValues = ldifObj.getWmmAttributes();

                        if (wmmUserValues != null)
                        {
                            // now compare with search values
                            // returns true if search values match what is described by the
                            // ldif member
                            if (this.checkForMatch(wmmUserValues, criteria))
                            {
                                membersfound++;
                                list.add(ldifObj);

                                //we have just added the last wanted member (if returnNumEntries was supplied)
                                if (returnNumEntries > 0)
                                {
                                    // A returnNumEntries of 0 or less never reaches this check, so
                                    // every match is returned.
                                    if (membersfound >= returnNumEntries)
                                    {
                                        return list;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new LdifException("Exception: " + e.getMessage());
        }

        return list;
    }

    /**
     * This method checks the attributes of a ldif member against the list of
     * criteria to match.  Every criterion must match; a criterion matches when
     * any of the values of the named attribute equals the searched value,
     * ignoring case.  Further values of the same attribute do not matter.
     *
     * @param wmmUserValues - this contains the ldif member attributes
     * @param searchCriteria - the collection of mask values to compare against ldif member values
     *
     */
    private boolean checkForMatch(Map wmmUserValues, Collection searchCriteria)
    {
        String serverAttribute = null;
        String searchValue = null;
        SearchCriteria entry = null;
        ArrayList ldifAttributeValues = null;
        // Only stays true when searchCriteria is empty, since each criterion resets it.
        boolean foundMatches = true; // presume at outset that we will match

        for (Iterator searchInputIter = searchCriteria.iterator(); searchInputIter.hasNext();)
        {
            foundMatches = false;
            entry = (SearchCriteria) searchInputIter.next();
            serverAttribute = entry.getAttributeName();
            searchValue = entry.getAttributeValue();

            ldifAttributeValues = (ArrayList) wmmUserValues.get(serverAttribute);

            if (ldifAttributeValues != null)
            {

                // each server attribute could have more than 1 value
                Iterator ldifValuesIter = ldifAttributeValues.iterator();
                String ldifMemberValue = null;
                boolean v=false;

                while (ldifValuesIter.hasNext() && (!v))
                {
                    ldifMemberValue = (String) ldifValuesIter.next();

                    if (searchValue.equalsIgnoreCase(ldifMemberValue))
                    {
                        foundMatches = true;
                        v=true;
                    }
                }

            }
            else
            {
                //no user entry with name serverAttribute
                return false;
            }

            if (!foundMatches)
            {
                return false;
            }
        }

        return true;
    }


    /**
     * This filters through all the LdifMembers and takes out attributes not wanted
     * by caller. Attributes are taken out per member. A null attribute list keeps
     * all attributes.
     */
    private ArrayList filterAttributes(ArrayList ldifMembers, ArrayList outputAttrList) throws LdifException
    {
        // shallow clone first
        ArrayList ldifMembersClone = new ArrayList(ldifMembers);

        if (ldifMembers != null)
        {
            LdifMember ldifMember = null;

            Iterator ldifListIter = ldifMembers.iterator();

            try
            {
                while (ldifListIter.hasNext())
                {
                    ldifMember = (LdifMember) ldifListIter.next();

                    // get Map of WMM attributes from this member
                    Map map = ldifMember.getWmmAttributes();

                    if (map == null) // no attributes
                    {
                        continue;
                    }

                    Iterator mapKeyIter = map.keySet().iterator();
                    String attributeName = null;

                    while (mapKeyIter.hasNext())
                    {
                        attributeName = (String) mapKeyIter.next();

                        if (outputAttrList != null && !outputAttrList.contains(attributeName))
                        {
                            mapKeyIter.remove();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                throw new LdifException("Exception: " + e.getMessage());
            }
        }

        return ldifMembersClone;
    }

    /**
     * Logs every loaded member at FINE level. A member with no attributes makes isPerson throw,
     * which ends the dump at that member.
     */
    private void dumpLdifMembers()
    {
        if (mLdifMembers == null)
        {
            return;
        }

        Iterator ldifListIter = mLdifMembers.iterator();
        LdifMember ldifObj = null;
        String attributeName = null;
        int memberCountForDbgPrinting = 0;
        Map wmmUserValues = null;
        Iterator wmmKeysIter = null;
        ArrayList uniqueValues = null;
        Iterator uniqueValuesIter = null;

        try
        {
            while (ldifListIter.hasNext())
            {
                memberCountForDbgPrinting++;

                ldifObj = (LdifMember) ldifListIter.next();
                LOGGER.fine("");
                LOGGER.fine("===========================================================");

                if (ldifObj.isPerson())
                {
                    LOGGER.fine("Member #" + memberCountForDbgPrinting + "[PERSON]");
                }
                else
                {
                    LOGGER.fine("Member #" + memberCountForDbgPrinting + "[GROUP]");
                }

                LOGGER.fine("dn: \'" + ldifObj.getDn() + "\'");

                wmmUserValues = ldifObj.getWmmAttributes();

                if (wmmUserValues == null)
                    continue;

                wmmKeysIter = wmmUserValues.keySet().iterator();
                uniqueValues = null;
                uniqueValuesIter = null;
                String uniqueValue = null;

                while (wmmKeysIter.hasNext())
                {
                    // get list of keys (Strings)
                    Object objKey = wmmKeysIter.next();
                    // use key to get attribute values ArrayList
                    uniqueValues = (ArrayList) wmmUserValues.get(objKey);
                    attributeName = (String) objKey;

                    if (uniqueValues != null)
                    {
                        // get list of values (Strings) for current attribute we just found
                        uniqueValuesIter = uniqueValues.iterator();

                        while (uniqueValuesIter.hasNext())
                        {
                            // print out unique value
                            uniqueValue = (String) uniqueValuesIter.next();
                            LOGGER.fine(attributeName + ": \'" + uniqueValue + "\'");
                        }

                    }
                }
            }
        }
        catch (LdifException e)
        {
            LOGGER.fine("Exception: " + e.getMessage());
        }
    }

    /**
     * The mappings are applied while load builds members, so members already loaded keep their old
     * attribute names until the next reload.
     */
    public static void setUserWmmAttributeValueMappings(List list)
    {
        LdifMember.setUserWmmAtributeMappingValues(list);
    }

    public static void setGroupWmmAttributeValueMappings(List list)
    {
        LdifMember.setGroupWmmAtributeMappingValues(list);
    }

    /**
     * Each copy gets a new map, but the value lists inside are shared with the originals. A member
     * with no attributes makes clone throw NullPointerException.
     */
    private static List cloneList(List list)
    {
        List newList = new ArrayList(list.size());
        LdifMember tmpObj = null;

        for (int i = 0; i < list.size(); i++)
        {
            tmpObj = (LdifMember) list.get(i);
            newList.add(i, tmpObj.clone());
        }

        return newList;
    }

    /**
     * A debug method used to help in command console testing
     *
     * @param args args[0] - filename to load
     */
    public static void main(String[] args)
    {
        if (args.length != 1)
        {
            LOGGER.fine("Usage: java LdifLoader filename");
            System.exit(1);
        }

        String ldifFilename = args[0];
        LdifLoader ldifLoader = null;

        try
        {
            if (ldifFilename == null || ldifFilename.equals(""))
            {
                LOGGER.fine("Usage: java LdifReader filename");
                System.exit(1);
            }

            ldifLoader = new LdifLoader(ldifFilename, true);
        }
        catch (LdifException e)
        {
            LOGGER.fine("Exception thrown - " + e.getMessage());
        }
    }
}
