/*
 * Holds a whole AICC course as plain properties: header values, counts, a description, and six
 * maps of rows keyed by system id. It has no logic of its own. Each field is filled through its
 * setter and read back unchanged, so a map that is never set stays null, as the objectives map
 * does in the reader test. Numeric fields start at zero, which cannot be told apart from a value
 * of zero that was actually set.
 */
package com.ibm.learning.lcms.cam.reader.aicc.model;

import java.util.Map;

/**
 * An AICC course as read from its course files. The maps are keyed by upper-cased system id:
 * course structure and objectives hold Block, descriptors hold Descriptor, assignable units hold
 * AssignableUnit, completion requirements hold Completion, and prerequisites hold a List of String.
 */
public class Course
{
    private String mId = null;
    private String mTitle = null;
    private String mCreator = null;
    private String mSystem = null;
    private String mLevel = null;
    /**
     * A double, so a version such as 3.5 is held exactly as a number; 0.0 means it was never set.
     */
    private double mVersion = 0.0;
    private int mMaxFieldsCst = 0;
    private int mMaxFieldsOrt = 0;
    private int mTotalAus = 0;
    private int mTotalBlocks = 0;
    private int mTotalObjectives = 0;
    private int mTotalComplexObjectives = 0;
    private int mBehaviourMaxNormal = 0;
    private String mDescription = null;
    /**
     * One Block per structure row, with members in file order; in the test course B1 maps to
     * members A1 and A2, and ROOT maps to B1.
     */
    private Map mCourseStructure = null;
    /**
     * One Descriptor per element, looked up by the same ids as the other maps, for example A1 and
     * A2.
     */
    private Map mDescriptors = null;
    /**
     * One AssignableUnit per unit, keyed like the descriptors, so an id found in one map can be
     * looked up in the other.
     */
    private Map mAssignableUnits = null;
    /**
     * One Block per objective row; the reader test expects null here rather than an empty map, so
     * callers must check for null.
     */
    private Map mObjectives = null;
    /**
     * Each value is a List of String ids, not one record; because keys are upper-cased, rows for
     * A2 and a2 merge into a single list.
     */
    private Map mPrerequisites = null;
    /**
     * One Completion per element, keyed by that element's id, such as B1.
     */
    private Map mCompletionRequirements = null;

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getCreator()
    {
        return mCreator;
    }

    public void setCreator(String creator)
    {
        mCreator = creator;
    }

    public String getSystem()
    {
        return mSystem;
    }

    public void setSystem(String system)
    {
        mSystem = system;
    }

    public String getLevel()
    {
        return mLevel;
    }

    public void setLevel(String level)
    {
        mLevel = level;
    }

    public double getVersion()
    {
        return mVersion;
    }

    public void setVersion(double version)
    {
        mVersion = version;
    }

    public int getMaxFieldsCst()
    {
        return mMaxFieldsCst;
    }

    public void setMaxFieldsCst(int maxFieldsCst)
    {
        mMaxFieldsCst = maxFieldsCst;
    }

    public int getMaxFieldsOrt()
    {
        return mMaxFieldsOrt;
    }

    public void setMaxFieldsOrt(int maxFieldsOrt)
    {
        mMaxFieldsOrt = maxFieldsOrt;
    }

    public int getTotalAus()
    {
        return mTotalAus;
    }

    public void setTotalAus(int totalAus)
    {
        mTotalAus = totalAus;
    }

    public int getTotalBlocks()
    {
        return mTotalBlocks;
    }

    public void setTotalBlocks(int totalBlocks)
    {
        mTotalBlocks = totalBlocks;
    }

    public int getTotalObjectives()
    {
        return mTotalObjectives;
    }

    public void setTotalObjectives(int totalObjectives)
    {
        mTotalObjectives = totalObjectives;
    }

    public int getTotalComplexObjectives()
    {
        return mTotalComplexObjectives;
    }

    public void setTotalComplexObjectives(int totalComplexObjectives)
    {
        mTotalComplexObjectives = totalComplexObjectives;
    }

    public int getBehaviourMaxNormal()
    {
        return mBehaviourMaxNormal;
    }

    public void setBehaviourMaxNormal(int behaviourMaxNormal)
    {
        mBehaviourMaxNormal = behaviourMaxNormal;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public Map getCourseStructure()
    {
        return mCourseStructure;
    }

    public void setCourseStructure(Map courseStructure)
    {
        mCourseStructure = courseStructure;
    }

    public Map getDescriptors()
    {
        return mDescriptors;
    }

    public void setDescriptors(Map descriptors)
    {
        mDescriptors = descriptors;
    }

    public Map getAssignableUnits()
    {
        return mAssignableUnits;
    }

    public void setAssignableUnits(Map assignableUnits)
    {
        mAssignableUnits = assignableUnits;
    }

    /**
     * Returns the stored map itself, not a copy, so a change made through it changes this course.
     */
    public Map getObjectives()
    {
        return mObjectives;
    }

    public void setObjectives(Map objectives)
    {
        mObjectives = objectives;
    }

    public Map getPrerequisites()
    {
        return mPrerequisites;
    }

    public void setPrerequisites(Map prerequisites)
    {
        mPrerequisites = prerequisites;
    }

    public Map getCompletionRequirements()
    {
        return mCompletionRequirements;
    }

    public void setCompletionRequirements(Map completionRequirements)
    {
        mCompletionRequirements = completionRequirements;
    }
}
