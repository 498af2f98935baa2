/*
 * Mutable holder pairing a success flag with notes text; a new instance starts with false and null
 * notes.
 */
package com.ibm.workplace.learning.lms.data.utility;

public class UpdateInfo{

	private boolean success ;
	private String UpdateNotes;

	public UpdateInfo(){}

	public boolean isSuccess ( ) {
		return success;
	}
	
	public void setSuccess (boolean success) {
		this.success = success;
	}
	
	public String getUpdateNotes ( ) {
		return UpdateNotes;
	}
	
	public void setUpdateNotes (String updateNotes) {
		UpdateNotes = updateNotes;
	}



	
}
