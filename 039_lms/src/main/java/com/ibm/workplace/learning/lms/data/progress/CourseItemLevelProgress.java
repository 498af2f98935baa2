package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.workplace.learning.lms.data.common.User;

public class CourseItemLevelProgress implements java.io.Serializable {
	private TopLevelProgress topLevelProgress;
	private User manager;
	private User approvers[];

	public CourseItemLevelProgress() {
		super();
	}

	

	/**
	 * Gets the topLevelProgress
	 * @return Returns a TopLevelProgress
	 */
	public TopLevelProgress getTopLevelProgress() {
		return topLevelProgress;
	}

	/**
	 * Sets the topLevelProgress
	 * @param topLevelProgress The topLevelProgress to set
	 */
	public void setTopLevelProgress(TopLevelProgress topLevelProgress) {
		this.topLevelProgress = topLevelProgress;
	}

	/**
	 * Gets the manager
	 * @return Returns a User
	 */
	public User getManager() {
		return manager;
	}

	/**
	 * Sets the manager
	 * @param manager The manager to set
	 */
	public void setManager(User manager) {
		this.manager = manager;
	}

	/**
	 * Gets the approvers
	 * @return Returns a User[]
	 */
	public User[] getApprovers() {
		return approvers;
	}

	/**
	 * Sets the approvers
	 * @param approvers The approvers to set
	 */
	public void setApprovers(User[] approvers) {
		this.approvers = approvers;
	}

	/**
	 * Gets a particular approver
	 * @param iIndex index of approver
	 * @return Returns a User
	 */
	public User getApprovers(int iIndex) {
		return approvers[iIndex];
	}

	/**
	 * Sets a particular approver
	 * @param iIndex index of approver
	 * @param user the approver
	 */
	public void setApprovers(int iIndex, User user) {
		this.approvers[iIndex] = user;
	}

}
