package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 * Holds one course's master record for the data loader. Only the two argument-checking
 * constructors require a title and code. The no-argument constructor and the setters store
 * whatever they are given, including null.
 */
public class MasterData extends BaseLearningDataObject {
	private static final long serialVersionUID = 1L;
	private String		mCourseTitle;
	private String		mCourseDescription;
	private String		mCourseCode;
	private String		mKeywords;
	private long		mExpireDate;
	private String		mCourseType;
	private String		mFolderName;
	/**
	 * These fields start as null. The eight-argument constructor never assigns the FTP or
	 * notification fields, so their getters return null unless a setter is called.
	 */
	private String 		mFtpServer	=null;
	private String 		mFtpUsername	=null;
	private String 		mFtpPassword	=null;
	private String 		mFilePath	=null;
	private String 		mNotificationList	=null;
	private String 		mMasterLocale	=null;
	private String 		mNotificationLocale	=null;
	/**
	 * Defaults to false. Only the full constructor or setStrictValidation changes it.
	 */
	private boolean mStrictValidation = false;

	//The following course types are supported
	public final static String WEBBASEDTRAINING = "wbt";
	public final static String INSTRUCTORLEDTRAINING = "ilt";
	public final static String LOTUSVIRTUALCLASSROOM = "lvc";
	
	public MasterData() {}
	
	public MasterData(String pCourseTitle, 
			String       pCourseCode, 
			String 	 	 pFolderName,
			String       pCourseDescription, 
			String       pKeywords, 
			long	     pExpireDate, 
			String	     pCourseType, 
			String		 pMasterLocale)throws IncompleteParametersException{
		// Only title and code are checked. Every other argument is stored as given, including
		// null.
		if (null == pCourseTitle || null == pCourseCode) throw new IncompleteParametersException("");
		mCourseTitle = pCourseTitle;
		mCourseDescription = pCourseDescription;
		mCourseCode = pCourseCode;
		mKeywords = pKeywords;
		mExpireDate = pExpireDate;
		// The course type is stored as given. Nothing here checks it against the supported course
		// type constants.
		mCourseType = pCourseType;
		mFolderName = pFolderName;
		mMasterLocale = pMasterLocale;
	}
	
	public MasterData(String pCourseTitle, 
			String       pCourseCode, 
			String 	 	 pFolderName,
			String       pCourseDescription, 
			String       pKeywords, 
			long	     pExpireDate, 
			String	     pCourseType, 
			String		 pMasterLocale,
			String 		 pFtpServer,
			String		 pFtpUsername,
			String		 pFtpPassword,
			String		 pFilePath,
			boolean   	 pStrictValidation,
			String		 pNotificationList,
			String		 pNotificationLocale)throws IncompleteParametersException{
		
		if (null == pCourseTitle || null == pCourseCode) throw new IncompleteParametersException("");
		mCourseTitle = pCourseTitle;
		mCourseDescription = pCourseDescription;
		mCourseCode = pCourseCode;
		mKeywords = pKeywords;
		mExpireDate = pExpireDate;
		mCourseType = pCourseType;
		mMasterLocale = pMasterLocale;
		mFolderName = pFolderName;
		// In this form the FTP server, user name, password and file path must all be non-null. A
		// null in any of them fails construction, so the fields assigned above are never seen on a
		// live instance.
		if (null == pFtpServer || null == pFtpUsername || 
				null == pFtpPassword || null == pFilePath)throw new IncompleteParametersException("");
		if ("".equals(pFtpServer) || "".equals(pFtpUsername) || "".equals(pFtpPassword) || "".equals(pFilePath))throw new IncompleteParametersException("");
		mFtpServer = pFtpServer;
		mFtpUsername = pFtpUsername;
		mFtpPassword = pFtpPassword;
		mFilePath = pFilePath;
		mStrictValidation = pStrictValidation;
		// Notification list and locale stay optional and may be null even in this form.
		mNotificationList = pNotificationList;
		mNotificationLocale = pNotificationLocale;
	}
	
		
	/**
	 * @return Returns the courseDescription.
	 */
	public String getCourseDescription() {
		return mCourseDescription;
	}
	/**
	 * @return Returns the courseCode.
	 */
	public String getCourseCode() {
		return mCourseCode;
	}
	/**
	 * @return Returns the title.
	 */
	public String getCourseTitle() {
		return mCourseTitle;
	}
	
	/**
	 * @return Returns the courseType 
	 */
	public String getCourseType() {
		return mCourseType;
	}
	
	/**
	 * @return Returns the expireDate.
	 */
	public long getExpireDate() {
		return mExpireDate;
	}
	
	/**
	 * @return Returns name of directory within the file structure which contains the course file content
	 */
	public String getFolderName(){
		return mFolderName;
	}

	/**
	 * @return Returns the keywords.
	 */
	public String getKeywords() {
		return mKeywords;
	}
	/**
	 * @return Returns the file path which is used if loading course file content from a FTP server
	 */
	public String getFilePath() {
		return mFilePath;
	}
	/**
	 * @return Returns the password of the FTP server which is used if loading course file content from a FTP server
	 */
	public String getFtpPassword() {
		return mFtpPassword;
	}
	/**
	 * @return Returns the FTP server name which is used if loading course file content from a FTP server
	 */
	public String getFtpServer() {
		return mFtpServer;
	}
	/**
	 * @return Returns the FTP user name which is used if loading course file content from a FTP server
	 */
	public String getFtpUsername() {
		return mFtpUsername;
	}
	/**
	 * @return Returns the masterLocale of the course.
	 */
	public String getMasterLocale() {
		return mMasterLocale;
	}
	
	/**
	 * @return Returns the notification locale for the course.
	 */
	public String getNotificationLocale() {
		return mNotificationLocale;
	}
	
	/**
	 * @return Returns the notification list.
	 */
	public String getNotificationList() {
		return mNotificationList;
	}

	/**
	 * @return Returns whether strict validation was requested for this data.
	 */
	public boolean isStrictValidation() {
		return mStrictValidation;
	}

	public void setCourseCode(String courseCode) {
		mCourseCode = courseCode;
	}
	
	public void setCourseDescription(String courseDescription) {
		mCourseDescription = courseDescription;
	}
	
	public void setCourseTitle(String courseTitle) {
		mCourseTitle = courseTitle;
	}
	
	public void setCourseType(String courseType) {
		mCourseType = courseType;
	}
	
	public void setExpireDate(long expireDate) {
		mExpireDate = expireDate;
	}
	
	public void setFilePath(String filePath) {
		mFilePath = filePath;
	}
	
	public void setFolderName(String folderName) {
		mFolderName = folderName;
	}
	
	public void setFtpPassword(String ftpPassword) {
		mFtpPassword = ftpPassword;
	}
	
	public void setFtpServer(String ftpServer) {
		mFtpServer = ftpServer;
	}
	
	public void setFtpUsername(String ftpUsername) {
		mFtpUsername = ftpUsername;
	}
	
	public void setKeywords(String keywords) {
		mKeywords = keywords;
	}
	
	public void setMasterLocale(String masterLocale) {
		mMasterLocale = masterLocale;
	}
	
	public void setNotificationLocale(String notificationLocale) {
		mNotificationLocale = notificationLocale;
	}
	
	public void setNotificationList(String notificationList) {
		mNotificationList = notificationList;
	}

	public void setStrictValidation(boolean strictValidation) {
		mStrictValidation = strictValidation;
	}
}
