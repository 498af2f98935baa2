/*
 * Mutable holder for the outcome of uploading a master: its oid, folder oid, metadata, an
 * implicit-update flag and an exception flag with a status. Each field is set and read through its
 * own accessor pair, with no checks.
 */
package com.ibm.workplace.learning.lms.data.utility;

public class UploadMasterInfo {

	private String masterOid ;
	private boolean implicitUpdate ; //updateExisting
	private String folderOid ; //masterFolderOid
	private MasterMetaData masterMetaData ;
	/**
	 * Set separately from exceptionDetails; nothing here keeps the two consistent, so a caller may
	 * see true with a null status or the reverse.
	 */
	private boolean exceptionThrown ;
	private UploadExceptionStatus exceptionDetails ;

	public UploadMasterInfo(){}

	public MasterMetaData getMasterMetaData ( ) {
		return masterMetaData;
	}
	
	public void setMasterMetaData (MasterMetaData masterMetaData) {
		this.masterMetaData = masterMetaData;
	}
	
	public String getFolderOid ( ) {
		return folderOid;
	}
	
	public void setFolderOid (String folderOid) {
		this.folderOid = folderOid;
	}
	
	public boolean isImplicitUpdate ( ) {
		return implicitUpdate;
	}
	
	public void setImplicitUpdate (boolean implicitUpdate) {
		this.implicitUpdate = implicitUpdate;
	}
	
	public String getMasterOid ( ) {
		return masterOid;
	}
	
	public void setMasterOid (String masterOid) {
		this.masterOid = masterOid;
	}
	
	public UploadExceptionStatus getExceptionDetails ( ) {
		return exceptionDetails;
	}
	
	public void setExceptionDetails (UploadExceptionStatus exceptionDetails) {
		this.exceptionDetails = exceptionDetails;
	}
	
	public boolean isExceptionThrown ( ) {
		return exceptionThrown;
	}
	
	public void setExceptionThrown (boolean exceptionThrown) {
		this.exceptionThrown = exceptionThrown;
	}



	
}
