/*
 * Holds the educational settings of a metadata record. Interactivity type, interactivity level,
 * semantic density and difficulty are single Vocabulary values. The multi-valued settings are raw
 * lists, and typical learning time is a Duration. Every field starts null, and setters store
 * references without copying, so callers share any list they pass in.
 */
package com.ibm.learning.lcms.cam.model.metadata;

import java.util.List;

/**
 * The LOM educational category. LearningResourceType, IntendedEndUserRole and Context hold
 * Vocabulary; TypicalAgeRange holds LangStringList.
 */
public class Educational
{
    private Vocabulary mInteractivityType = null;
    /**
     * Raw List: elements come back as Object and must be cast.
     */
    private List mLearningResourceType = null;
    private Vocabulary mInteractivityLevel = null;
    private Vocabulary mSemanticDensity = null;
    private List mIntendedEndUserRole = null;
    private List mContext = null;
    /**
     * Each element is a whole multilingual text, not a single LangString.
     */
    private List mTypicalAgeRange = null;
    /**
     * A single value, unlike the list-valued settings.
     */
    private Vocabulary mDifficulty = null;
    /**
     * Wraps text that nothing here converts into an amount of time.
     */
    private Duration mTypicalLearningTime = null;

    public Vocabulary getInteractivityType()
    {
        return mInteractivityType;
    }

    public void setInteractivityType(Vocabulary interactivityType)
    {
        mInteractivityType = interactivityType;
    }

    public List getLearningResourceType()
    {
        return mLearningResourceType;
    }

    public void setLearningResourceType(List learningResourceType)
    {
        mLearningResourceType = learningResourceType;
    }

    public Vocabulary getInteractivityLevel()
    {
        return mInteractivityLevel;
    }

    public void setInteractivityLevel(Vocabulary interactivityLevel)
    {
        mInteractivityLevel = interactivityLevel;
    }

    public Vocabulary getSemanticDensity()
    {
        return mSemanticDensity;
    }

    public void setSemanticDensity(Vocabulary semanticDensity)
    {
        mSemanticDensity = semanticDensity;
    }

    public List getIntendedEndUserRole()
    {
        return mIntendedEndUserRole;
    }

    public void setIntendedEndUserRole(List intendedEndUserRole)
    {
        mIntendedEndUserRole = intendedEndUserRole;
    }

    public List getContext()
    {
        return mContext;
    }

    /**
     * Stores the list itself, so later additions by the caller show through getContext.
     */
    public void setContext(List context)
    {
        mContext = context;
    }

    public List getTypicalAgeRange()
    {
        return mTypicalAgeRange;
    }

    public void setTypicalAgeRange(List typicalAgeRange)
    {
        mTypicalAgeRange = typicalAgeRange;
    }

    public Vocabulary getDifficulty()
    {
        return mDifficulty;
    }

    public void setDifficulty(Vocabulary difficulty)
    {
        mDifficulty = difficulty;
    }

    public Duration getTypicalLearningTime()
    {
        return mTypicalLearningTime;
    }

    public void setTypicalLearningTime(Duration typicalLearningTime)
    {
        mTypicalLearningTime = typicalLearningTime;
    }
}
