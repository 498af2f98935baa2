/*
 * Wraps one ACLCriteria and forwards the oid, acl oid, match type, match string and match value
 * accessors to it, so setting the acl oid, type, string or value marks the wrapped object's dirty
 * bits. It also keeps a match type display string of its own, and validates the match string as
 * not null, required and at most 254 characters.
 */
package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

public class ACLCriteriaHelper {

    private ACLCriteria mAclCriteria;

    public ACLCriteriaHelper() {
        // Starting from a fresh ACLCriteria means the forwarding accessors have an object to work
        // on right away.
        mAclCriteria = new ACLCriteria();
    }

    public ACLCriteriaHelper(ACLCriteria aclCriteria) {
        mAclCriteria = aclCriteria;
    }

    public ACLCriteria getACLCriteria() {
        return mAclCriteria;
    }

    public String getOid() {
        return mAclCriteria.getOid();
    }

    public void setOid(String oid) {
        mAclCriteria.setOid(oid);
    }

    public String getAclOid() {
        return mAclCriteria.getAclOid();
    }

    public void setAclOid(String aclOid) {
        mAclCriteria.setAclOid(aclOid);
    }

    public int getMatchType() {
        return mAclCriteria.getMatchType();
    }

    public void setMatchType(int type) {
        mAclCriteria.setMatchType(type);
    }

    public String getMatchString() {
        return mAclCriteria.getMatchString();
    }

    public void setMatchString(String str) {
        mAclCriteria.setMatchString(str);
    }

    public String getMatchValue() {
        return mAclCriteria.getMatchValue();
    }

    public void setMatchValue(String value) {
        mAclCriteria.setMatchValue(value);
    }

    /**
     * Held only in the helper and never written to the wrapped ACLCriteria, so it sets no dirty
     * bit.
     */
    private String mMatchTypeString = null;

    public String getMatchTypeString() {
        return mMatchTypeString;
    }

    public void setMatchTypeString(String t) {
        mMatchTypeString = t;
    }

    public static final String MATCH_STRING = "match_string";

    public static final boolean MATCH_STRING_REQ = true;

    public static final int MATCH_STRING_LEN = 254;

    public Hashtable validate() {
        Hashtable invalid = new Hashtable();
        String s = getMatchString();
        // Both checks share one Hashtable, which is returned as is.
        ValidationUtil.validate(invalid, s, new String[]{"notNull", "required"}, MATCH_STRING);
        ValidationUtil.validateLength(invalid, s, MATCH_STRING_LEN, MATCH_STRING);
        return invalid;
    }

    /**
     * Applies the same two checks as the instance method to a given ACLCriteria without wrapping
     * it.
     */
    public static Hashtable validate(ACLCriteria aclc) {
        Hashtable invalid = new Hashtable();
        String s = aclc.getMatchString();
        ValidationUtil.validate(invalid, s, new String[]{"notNull", "required"}, MATCH_STRING);
        ValidationUtil.validateLength(invalid, s, MATCH_STRING_LEN, MATCH_STRING);
        return invalid;
    }
}
