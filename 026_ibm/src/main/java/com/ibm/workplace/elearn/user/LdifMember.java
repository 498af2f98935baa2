package com.ibm.workplace.elearn.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one LDIF entry: its dn and a map from attribute name, as renamed by convertIDSToWMM, to an
 * ArrayList of String values. The mapping lists are static and shared by every member in the
 * process.
 */
public class LdifMember implements Cloneable
{
    private String dn;
    private Map wmmAttributes;
    private static List userWmmAttributeMappingValues = null;
    private static List lowerCaseUserWmmAttributeMappingValues = null;
    private static List groupWmmAttributeMappingValues = null;
    private static List lowerCaseGroupWmmAttributeMappingValues = null;

    /**
     * wmmAttributes stays null until the first setAttribute. Until then isPerson, isGroup,
     * appendAttribute and clone all throw.
     */
    public LdifMember()
    {
        this.dn = "";
        this.wmmAttributes = null;
    }

    public LdifMember(String dn, Map wmmAttributes)
    {
        this.dn = dn;
        this.wmmAttributes = wmmAttributes;
    }

    /**
     * Convenience method for adding a value to an attribute.  A value of the
     * dn attribute is also appended to the member's dn.
     *
     * @param attributeName
     * @param attributeValue
     */

    public void setAttribute(String attributeName, String attributeValue)
    {
        // check the string to see if it has any spaces as the first char,
        // replace and reset parm
        if (wmmAttributes == null)
        {
            wmmAttributes = new HashMap();
        }

        // Only one leading space is removed. Each call adds a further value, so a repeated
        // attribute becomes a list of several values.
        if (!attributeValue.isEmpty() && attributeValue.charAt(0) == ' ')
        {
            attributeValue = attributeValue.substring(1);
        }

        // convert the attribute name passed in from IDS to WMM valid name
        String attrNameValue = convertIDSToWMM(attributeName);

        ArrayList attributeValues = (ArrayList) wmmAttributes.get(attrNameValue);

        if (attributeValues == null)
        {
            // attribute doesn't exist in Map so creat ArrayList and add
            // attributeValueparam to it
            attributeValues = new ArrayList();
        }

        attributeValues.add(attributeValue);

        // add this to Map - this will overwrite current values we have
        // since we use an ArrayList of attribute values opposed to a String
        // as might be the case otherwise.  (ArrayList.add() will just append
        // our value to the end of the list)
        wmmAttributes.put(attrNameValue, attributeValues);

        // set dn value if needed
        if (attrNameValue.equalsIgnoreCase("dn"))
        {
            // A second dn value is joined to the existing dn with no separator, while the dn
            // attribute holds both as separate values. For example, "cn=a" then "o=b" gives dn
            // "cn=ao=b".
            String dn = this.getDn();

            if (dn.equals(""))
            {
                // means we have yet to set the dn so can just use attributeValue
                this.setDn(attributeValue);

            }
            else
            {
                // dn var values already set so append this attribute value to it
                this.setDn(dn + attributeValue);
            }
        }
    }

    /**
     * This method sets this attribute's value to its current value followed by
     * the referenced in parm call of attributeValue.
     *
     * @param attributeName
     * @param attributeValue
     */

    public void appendAttribute(String attributeName, String attributeValue) throws LdifException
    {
        // convert the attribute name passed in from IDS to WMM valid name
        String attrNameValue = convertIDSToWMM(attributeName);

        // Appending requires an earlier setAttribute for the same attribute; otherwise an
        // LdifException is thrown.
        if (wmmAttributes == null)
        {
            throw new LdifException("Error trying to append value \'" + attributeValue + " \' for attribute \'" + attrNameValue + "\'");
        }

        // check the string to see if it has any spaces as the first char,
        // replace and reset parm
        if (!attributeValue.isEmpty() && attributeValue.charAt(0) == ' ')
        {
            // Together with the space the loader already removes, a continuation line loses up to
            // two leading spaces.
            attributeValue = attributeValue.substring(1);
        }


        ArrayList attributeValues = (ArrayList) wmmAttributes.get(attrNameValue);

        if (attributeValues == null || attributeValues.isEmpty())
        {
            // hmm, we have no attribute with name in our Map collection,
            // bomb out
            throw new LdifException("Error trying to append value \'" + attributeValue + " \' for attribute \'" + attrNameValue + "\'");
        }

        // get current attribute value, and append attributeValue parm to it
        // ArrayList is non-empty, checked above
        int attributeValuesSize = attributeValues.size();
        // Appends to the last value only. For example, ["cn=john,o=ex"] plus "ample" gives
        // ["cn=john,o=example"]. Removing and re-adding at the last index keeps the order.
        String currentValue = (String) attributeValues.get(attributeValuesSize - 1);
        currentValue += attributeValue;

        // add this to ArrayList - we want to reset the value in the position
        // we used to get from attribute ArrayList so we remove last element
        // and then add the expanded currentValue to the end of the list
        attributeValues.remove(attributeValuesSize - 1);
        attributeValues.add(currentValue);

        // add this to Map - we replace a value in a map with the same value
        // key
        wmmAttributes.put(attrNameValue, attributeValues);

        // set dn value if needed
        if (attrNameValue.equalsIgnoreCase("dn"))
        {
            // The dn becomes the joined last value alone, so earlier dn values of the same member
            // are dropped from dn.
            this.setDn(currentValue);
        }
    }


    public String getDn()
    {
        return dn;
    }
    public void setDn(String dn)
    {
        this.dn = dn;
    }

    public Map getWmmAttributes()
    {
        return wmmAttributes;
    }
    public void setWmmAttributes(Map wmmAttributes)
    {
        this.wmmAttributes = wmmAttributes;
    }

    /**
     * True when any objectclass value equals one of the four names below, ignoring case. Throws
     * when the member has no attributes.
     */
    public boolean isPerson() throws LdifException
    {
        if (wmmAttributes == null)
        {
            throw new LdifException("Unable to determine if this is a person or group profile, LdifMember object has no attributes");
        }

        ArrayList objectClasses = (ArrayList) wmmAttributes.get("objectclass");
        boolean isPerson = false;

        if (objectClasses != null)
        {
            for (String objectClass: (ArrayList<String>)objectClasses)
            {
                // see if we have a person signature of a objectclass
                if (objectClass.equalsIgnoreCase("orgnizationalperson") || objectClass.equalsIgnoreCase("inetorgperson") ||
                        objectClass.equalsIgnoreCase("eperson") || objectClass.equalsIgnoreCase("person"))
                {
                    isPerson = true;
                    break;
                }
            }
        }

        return isPerson;
    }

    /**
     * Returns true if this LdifMember is not a person and has an
     * objectclass value of groupofuniquenames.
     */

    public boolean isGroup() throws LdifException
    {
        // A person is never a group, even if it also lists groupofuniquenames.
        if ( this.isPerson() )
        {
            return false;
        }

        if (wmmAttributes == null)
        {
            throw new LdifException("Unable to determine if this is a person or group profile, LdifMember object has no attributes");
        }

        ArrayList objectClasses = (ArrayList) wmmAttributes.get("objectclass");
        boolean isGroup = false;

        if (objectClasses != null)
        {
            for (String objectClass: (ArrayList<String>)objectClasses)
            {
                // see if we have a group signature of a objectclass
                if (objectClass.equalsIgnoreCase("groupofuniquenames"))
                {
                    isGroup = true;
                    break;
                }
            }
        }


        return isGroup;
    }

    /**
     * Throws NullPointerException for a member with no attributes. Removing keys from the copy
     * leaves the original's map intact.
     */
    public Object clone()
    {
        Map cloneMap = new HashMap();

        for ( String key : (Set<String>)this.wmmAttributes.keySet() )            
        {
            cloneMap.put(key, this.wmmAttributes.get(key) );
        }

        // this shallow copies the map; the value lists are shared with the original
        return new LdifMember(this.dn, cloneMap);
    }

    /**
     * The five fixed renames are checked first, so the mapping lists cannot change them. A mapping
     * applies when the lowercase name is absent from the list as given but present in its
     * lowercase copy, and it returns the list's own spelling. For example, a list holding
     * "employeeNumber" turns "employeenumber" into "employeeNumber". The user list wins over the
     * group list, and anything else stays lowercase.
     */
    private static String convertIDSToWMM (String attrName)
    {
        String returnAttr=null;

        // convert attrName from IDS schema value to WMM schema value
        final String locAttrName = attrName.toLowerCase();
        
        if ( locAttrName.equalsIgnoreCase("l") )
        {
          returnAttr = "localityName";
        }
        
        else if ( locAttrName.equalsIgnoreCase("c") )
        {
          returnAttr = "countryName";
        }
        else if ( locAttrName.equalsIgnoreCase("mail") )
        {
          returnAttr = "ibm-primaryEmail";
        }
        else if ( locAttrName.equalsIgnoreCase("st") )
        {
          returnAttr ="stateOrProvinceName";
        }
        else if (locAttrName.equalsIgnoreCase("title") )
        {
          returnAttr = "ibm-jobTitle";
        }
        else if (userWmmAttributeMappingValues != null && !userWmmAttributeMappingValues.contains(locAttrName) &&
                 lowerCaseUserWmmAttributeMappingValues != null &&
                 lowerCaseUserWmmAttributeMappingValues.contains(locAttrName.toLowerCase()) )
        {
            // use the user mapping values to restore the attribute name's case
            returnAttr = ((String)userWmmAttributeMappingValues.get( lowerCaseUserWmmAttributeMappingValues.indexOf(locAttrName.toLowerCase()) )  );
        }
        else if (groupWmmAttributeMappingValues != null && !groupWmmAttributeMappingValues.contains(locAttrName) &&
                 lowerCaseGroupWmmAttributeMappingValues != null &&
                 lowerCaseGroupWmmAttributeMappingValues.contains(locAttrName.toLowerCase()) )
        {
            // use the group mapping values to restore the attribute name's case
            returnAttr = ((String)groupWmmAttributeMappingValues.get( lowerCaseGroupWmmAttributeMappingValues.indexOf(locAttrName.toLowerCase()) )  );
        }
        else
        {
            // change to lowercase so comparison of attributes elsewhere in the code will be easier
            returnAttr = locAttrName;
        }

        return returnAttr;
    }

    /**
     * Every element must be a String; a null element throws NullPointerException.
     */
    private static List convertAllToLowerCase(List list)
    {
        List newList = new ArrayList();

        for (int i=0; i<list.size(); i++)
        {
            newList.add(i, ((String)list.get(i)).toLowerCase() );
        }

        return newList;
    }

    /**
     * Passing null leaves the old lowercase copy in place. convertIDSToWMM also requires the
     * original list to be non-null, so null turns the user mapping off.
     */
    public static void setUserWmmAtributeMappingValues(List list)
    {
        userWmmAttributeMappingValues = list;
        if (userWmmAttributeMappingValues != null)
        {
            // convert whole list to lowercase so we can easily do matching elsewhere
            lowerCaseUserWmmAttributeMappingValues = LdifMember.convertAllToLowerCase(userWmmAttributeMappingValues);
        }
    }

    public static void setGroupWmmAtributeMappingValues(List list)
    {
        groupWmmAttributeMappingValues = list;
        if (groupWmmAttributeMappingValues != null)
        {
            // convert whole list to lowercase so we can easily do matching elsewhere
            lowerCaseGroupWmmAttributeMappingValues = LdifMember.convertAllToLowerCase(groupWmmAttributeMappingValues);
        }
    }

}
