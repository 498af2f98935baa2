/*
 * Holds the descriptive data of one imported course master together with details of its package:
 * name, size and import directory, plus two flags for chat and discussion needs. All fields are
 * set one by one through setters with no checks between them, so a bean may be only partly filled.
 * Strings, arrays and Calendar objects are null until set.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.learning.common.data.BaseLearningDataObject;
import java.util.Calendar;

/**
 * Metadata of an imported course master.
 */
public class MasterMetaData extends BaseLearningDataObject {

    private String masterOid;
    private String title;
    private String courseCode;
    private String description;
    private String language;
    /**
     * The same array instance is stored and returned, so element changes made by any holder are
     * visible to all.
     */
    private String[] keywords;
    /**
     * An int code for which this class defines no constants; it reads 0 until set.
     */
    private int deliveryMedium;
    /**
     * Calendar objects are mutable and held by reference, so changing one after setCreateDate or
     * setExpirationDate changes this bean's date. Nothing checks that expiration falls after
     * creation.
     */
    private Calendar createDate;
    private Calendar expirationDate;
    private String packageName;
    /**
     * The size is a String, not a number, so any unit or formatting is whatever the caller put in.
     */
    private String packageSize;
    private String packageImportDirectory;
    private boolean requiresChat;
    private boolean requiresDiscussion;

    /**
     * Default constructor
     */
    public MasterMetaData() {
    }

    public String getMasterOid() {
        return masterOid;
    }

    public void setMasterOid(String masterOid) {
        this.masterOid = masterOid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public int getDeliveryMedium() {
        return deliveryMedium;
    }

    public void setDeliveryMedium(int deliveryMedium) {
        this.deliveryMedium = deliveryMedium;
    }

    public Calendar getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Calendar createDate) {
        this.createDate = createDate;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getPackageImportDirectory() {
        return packageImportDirectory;
    }

    public void setPackageImportDirectory(String packageImportDirectory) {
        this.packageImportDirectory = packageImportDirectory;
    }

    public boolean isRequiresChat() {
        return requiresChat;
    }

    public void setRequiresChat(boolean requiresChat) {
        this.requiresChat = requiresChat;
    }

    public boolean isRequiresDiscussion() {
        return requiresDiscussion;
    }

    public void setRequiresDiscussion(boolean requiresDiscussion) {
        this.requiresDiscussion = requiresDiscussion;
    }
}
