/*
 * Wraps a learning plan item together with page state: its kind, a modified flag, virtual-item
 * flags and an optional course. The type and the virtual-item flag are fixed by the constructor
 * and have no setters, while the other values can change later.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;

public class LearningPlanItemHelper
{
	/**
	 * Values for the type passed to the constructor and returned by getType.
	 */
	public static final int LEARNING_PLAN_ITEM_TYPE_COURSE = 0;
	public static final int LEARNING_PLAN_ITEM_TYPE_ACTIVITY = 1;
	private LearningPlanItem mLearningPlanItem;
	private boolean mIsModified;
	private boolean mIsVirtualItem;
	private boolean mHasVirtualItem;	
	private int mType;
        private Course mCourse;
		
	// No default constructor
	private LearningPlanItemHelper()
	{
	}
	
	/**
	 * Starts unmodified and with no virtual item attached; the course stays null until setCourse
	 * is called.
	 */
	public LearningPlanItemHelper(LearningPlanItem learningPlanItem,int type, boolean isVirtualItem)
	{
		mLearningPlanItem = learningPlanItem;
		mIsModified = false;
		mType = type;
		mIsVirtualItem = isVirtualItem;
		mHasVirtualItem = false;
	}
	
	public boolean isModified()
	{
		return mIsModified;
	}
	
	public LearningPlanItem getLearningPlanItem()
	{
		return mLearningPlanItem;
	}
	
	public void setIsModified(boolean isModified)
	{
		mIsModified = isModified;
	}
	
	public void setLearningPlanItem(LearningPlanItem item)
	{
		mLearningPlanItem = item;
	}
	
	public int getType()
	{
		return mType;
	}
	
	
	public boolean isVirtualItem()
	{
		return mIsVirtualItem;
	}
	
	public Course getCourse()
	{
		return mCourse;
	}
	
	public void setCourse(Course course)
	{
		mCourse = course;
	}

	public boolean hasVirtualItem()
	{
		return mHasVirtualItem;
	}
	
	public void setHasVirtualItem(boolean hasVirtualItem)
	{
		mHasVirtualItem = hasVirtualItem;
	}
}
