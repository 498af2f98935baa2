/*
 * Pairs a user oid with an int relative move, and an array of these is what changeWaitListOrder in
 * WaitListAPI takes for one offering.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class MoveUser  extends BaseLearningDataObject{
	/** Disable (de)serialization warning. */
	private static final long serialVersionUID = 1L;
		private String userOid;
		private int relativeMove;
		
		public int getRelativeMove() {
			return relativeMove;
		}
		public void setRelativeMove(int relative) {
			this.relativeMove = relative;
		}
		public String getUserOid() {
			return userOid;
		}
		public void setUserOid(String userOid) {
			this.userOid = userOid;
		}
		
		
		

}
