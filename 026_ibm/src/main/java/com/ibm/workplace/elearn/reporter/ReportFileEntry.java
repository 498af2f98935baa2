/*
 * Persistent record of one generated report file: its path, owner, creation time, host and content
 * type. Each setter stores its value and then marks its field dirty through the inherited setBit.
 * The matching isXxxDirty method reads that flag back. Getters never touch the flags.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

public class ReportFileEntry extends BaseObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Each field has its own bit index from 1 to 5. Giving two fields the same index would merge
	 * their dirty flags.
	 */
	private static final int BIT_USER_OID = 1;
	private static final int BIT_CRDATE = 2;
	private static final int BIT_HOST = 3;
	private static final int BIT_FILENAME = 4;
	private static final int BIT_CONTENTTYPE = 5;

	private String mUserOid = "";
	/**
	 * Has no default, so getCreatedate returns null until setCreatedate is called.
	 */
	private Timestamp mCreatedate;
	private String mHostIp = "";
	private String mFilename = "";
	/**
	 * Defaults to text/html. The field stays not dirty until setContentType is called, even if the
	 * call passes the same value.
	 */
	private String mContentType = "text/html";

	public ReportFileEntry() {
		super();
	}

	public ReportFileEntry(String oid) {
		super(oid);
	}

	public void setUserOid(String userOid) {
		mUserOid = userOid;
		setBit(BIT_USER_OID, true);
	}

	public String getUserOid() {
		return mUserOid;
	}

	public boolean isUserOidDirty() {
		return getBit(BIT_USER_OID);
	}

	public void setCreatedate(Timestamp cdate) {
		mCreatedate = cdate;
		setBit(BIT_CRDATE, true);
	}

	public Timestamp getCreatedate() {
		return mCreatedate;
	}

	public boolean isCreatedateDirty() {
		return getBit(BIT_CRDATE);
	}

	public void setHostIp(String ip) {
		mHostIp = ip;
		setBit(BIT_HOST, true);
	}

	public String getHostIp() {
		return mHostIp;
	}

	public boolean isHostIpDirty() {
		return getBit(BIT_HOST);
	}

	public void setFilename(String filename) {
		mFilename = filename;
		setBit(BIT_FILENAME, true);
	}

	public String getFilename() {
		return mFilename;
	}

	public boolean isFilenameDirty() {
		return getBit(BIT_FILENAME);
	}

	public void setContentType(String contentType) {
		mContentType = contentType;
		setBit(BIT_CONTENTTYPE, true);
	}

	public String getContentType() {
		return mContentType;
	}

	public boolean isContentTypeDirty() {
		return getBit(BIT_CONTENTTYPE);
	}
}
