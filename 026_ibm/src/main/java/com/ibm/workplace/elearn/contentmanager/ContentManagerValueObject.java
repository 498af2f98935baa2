package com.ibm.workplace.elearn.contentmanager;

import java.io.File;
import java.io.Serializable;

/**
 * ContentManagerValueObject represents the value object for the communication
 * between GUI controllers and the Content Manager.
 */
public class ContentManagerValueObject implements Serializable
{
    /**
     * Keep fixed: changing it stops instances serialized with the old value from deserializing.
     */
    private static final long serialVersionUID = -4239310224503194905L;

    /* Remote communication properties: */
    private String mFtpServer = null;
    private String mFilePath = null;
    private String mFtpUsername = null;
    /**
     * No field is transient, so every value, passwords included, is part of the serialized form.
     */
    private String mFtpPassword = null;
    private String mLsUsername = null;
    private String mLsPassword = null;
    /**
     * Kept exactly as given; nothing here splits, trims or validates the addresses.
     */
    private String mEmailList = null;    // List of users by email (comma delimited)
                                            // for notifying about errors, successful
                                            // content creation, etc.

    /* Local use properties */
	private boolean mUserAuthenticated = false;
	private String mFinalPackagePath = null; // the entire path to the CM-created package file
	/**
	 * Normally derived by setFinalPackagePath, but setFinalPackageDir can overwrite it afterwards.
	 */
	private String mFinalPackageDir = null;  // The parent directory of the final package path 
	private String mWebAppRootDir = null;
	private String mDisconnected = null;

	/** Responsible for the Locale of the incoming package */
	private String mLocale = null;

	// Final package identifiers - they might be updated
	private String 
		mPackageId,
		mPackageVersion,
		mStructureVersion,
		mContentVersion,
		mCourseId,
		mCourseStructureId,
		mActCourseStructureId,
		mCourseContentId,
		mPkgName,
		mDownloadPkgName;
				
	// Deployment status which is part of the CM transaction response
	private int mDeploymentStatus;


	/**
	 * Returns the FTP server URL
	 * 
	 * @return String - URL of FTP server
	 */
	/* Getters/Setters */
	public String getFtpServer() 
	{
		return mFtpServer;
	}

	/**
	 * Sets the FTP server URL
	 * 
	 * @param ftpServer - URL of FTP server
	 */
	public void setFtpServer(String ftpServer) 
	{
		mFtpServer = ftpServer;
	}

	/** 
	 * Returns the file path
	 * 
	 * @return String - file path
	 */
	public String getFilePath() 
	{
		return mFilePath;
	}

	/**
	 * Sets the file path
	 * 
	 * @param filePath - file path
	 */
	public void setFilePath(String filePath) 
	{
		mFilePath = filePath;
	}

	/** 
	 * Returns the FTP username
	 * 
	 * @return String - FTP username 
	 */
	public String getFtpUsername() 
	{
		return mFtpUsername;
	}

	/**
	 * Sets the FTP username.
	 * 
	 * @param ftpUsername - FTP username
	 */
	public void setFtpUsername(String ftpUsername) 
	{
		mFtpUsername = ftpUsername;
	}

	/**
	 * Returns the FTP password
	 * 
	 * @return String - FTP password
	 */
	public String getFtpPassword() 
	{
		return mFtpPassword;
	}

	/**
	 * Sets the FTP password
	 * 
	 * @param ftpPassword - FTP password
	 */
	public void setFtpPassword(String ftpPassword) 
	{
		mFtpPassword = ftpPassword;
	}

	/**
	 * Returns the LS username
	 * 
	 * @return String - LS username
	 */
	public String getLsUsername() 
	{
		return mLsUsername;
	}

	/**
	 * Sets the LS username
	 * 
	 * @param lsUsername - LS username
	 */
	public void setLsUsername(String lsUsername) 
	{
		mLsUsername = lsUsername;
	}

	/**
	 * Returns the LS password
	 * 
	 * @return String - LS password
	 */
	public String getLsPassword() 
	{
		return mLsPassword;
	}

	/** 
	 * Sets the LS password
	 *
	 * @param lsPassword - LS password
	 */
	public void setLsPassword(String lsPassword) 
	{
		mLsPassword = lsPassword;
	}

	/**
	 * Returns the list of email addresses to be notified.
	 * 
	 * @return String - list of email addresses to be notified
	 */
	public String getEmailList()
	{
		return mEmailList;
	}
	
	/**
	 * Sets the list of email addresses to be notified.
	 * 
	 * @param emailList - list of email addresses to be notified.
	 */
	public void setEmailList(String emailList)
	{
		mEmailList = emailList;
	}

	/** 
	 * Returns true if user is authenticated, 
	 * 		   false otherwise.
	 * 
	 * @return boolean - user authentication status
	 */
	public boolean getUserAuthenticated()
	{
		return mUserAuthenticated;
	}

	/** 
	 * Sets the user authentication status to specified value.
	 *
	 * @param userAuthenticated - user authentication status
	 */
	public void setUserAuthenticated(boolean userAuthenticated)
	{
		mUserAuthenticated = userAuthenticated;
	}

	/**
	 * Returns the path to the final package file
	 * 
	 * @return String - path to the final package file
	 */
	public String getFinalPackagePath()
	{
		return mFinalPackagePath;
	}

	/** 
	 * Sets the path to the final package file
	 * 
	 * @param finalPackagePath - path to the final package file
	 */
	public void setFinalPackagePath(String finalPackagePath)
	{
		// Sets the directory before the path. A null argument throws NullPointerException from
		// File before either field changes. Example: "/a/b/pkg.zip" sets the directory to "/a/b";
		// a bare file name sets it to null.
		setFinalPackageDir(new File(finalPackagePath).getParent());
		mFinalPackagePath = finalPackagePath;
	}

	/** 
	 * Returns the directory containing the final package file
	 * 
	 * @return String -  directory containing the final package file
	 */
	public String getFinalPackageDir()
	{
		return mFinalPackageDir;
	}

	/** 
	 * Sets the directory containing the final package file.
	 * 
	 * @param finalPackageDir - directory containing the final package file
	 */
	public void setFinalPackageDir(String finalPackageDir)
	{
		// Calling this after setFinalPackagePath overrides the directory that was derived there.
		mFinalPackageDir = finalPackageDir;
	}

	/** 
	 * Returns the content version 
	 * 
	 * @return String - content version
	 */
	public String getContentVersion() 
	{
		return mContentVersion;
	}

	/** 
	 * Returns the course content ID
	 * 
	 * @return String - course content ID
	 */
	public String getCourseContentId() 
	{
		return mCourseContentId;
	}

	/** 
	 * Returns the course ID
	 * 
	 * @return String - course ID
	 */
	public String getCourseId() 
	{
		return mCourseId;
	}

	/** 
	 * Returns the course structure ID
	 * 
	 * @return String - course structure ID
	 */
	public String getCourseStructureId() 
	{
		return mCourseStructureId;
	}

	/**
	 * Returns the deployment status
	 * 
	 * @return int - deployment status
	 */
	public int getDeploymentStatus() 
	{
		return mDeploymentStatus;
	}

	/**
	 * Returns the content download package file name
	 * 
	 * @return String - content download package file name
	 */
	public String getDownloadPkgName() 
	{
		return mDownloadPkgName;
	}

	/** 
	 * Returns the package ID
	 * 
	 * @return String - package ID
	 */
	public String getPackageId() 
	{
		return mPackageId;
	}

	/**
	 * Returns the package version
	 * 
	 * @return String - package version
	 */
	public String getPackageVersion() 
	{
		return mPackageVersion;
	}

	/** 
	 * Returns the content package file name
	 * 
	 * @return String - content package file name
	 */
	public String getPkgName() 
	{
		return mPkgName;
	}

	/** 
	 * Returns the structure version
	 * 
	 * @return String - structure version
	 */
	public String getStructureVersion() 
	{
		return mStructureVersion;
	}

	/** 
	 * Sets the content version
	 * 
	 * @param contentVersion - content version
	 */
	public void setContentVersion(String contentVersion) 
	{
		mContentVersion = contentVersion;
	}

	/** 
	 *  Sets the course content ID
	 *
	 * @param courseContentId - course content ID
	 */
	public void setCourseContentId(String courseContentId) 
	{
		mCourseContentId = courseContentId;
	}

	/** 
	 * Sets the course ID
	 * 
	 * @param courseId - course ID
	 */
	public void setCourseId(String courseId) 
	{
		mCourseId = courseId;
	}

	/** 
	 * Sets the course structure ID
	 * 
	 * @param courseStructureId - course structure ID
	 */
	public void setCourseStructureId(String courseStructureId) 
	{
		mCourseStructureId = courseStructureId;
	}

	/** 
	 * Sets the deployment status.
	 * 
	 * @param deploymentStatus - deployment status
	 */
	public void setDeploymentStatus(int deploymentStatus) 
	{
		mDeploymentStatus = deploymentStatus;
	}

	/**
	 * Sets the content download package file name
	 * 
	 * @param downloadPkgName - content download package file name
	 */
	public void setDownloadPkgName(String downloadPkgName) 
	{
		mDownloadPkgName = downloadPkgName;
	}

	/** 
	 * Sets the package ID
	 * 
	 * @param packageId - package ID
	 */
	public void setPackageId(String packageId) 
	{
		mPackageId = packageId;
	}

	/** 
	 * Sets the package version
	 * 
	 * @param packageVersion - package version
	 */
	public void setPackageVersion(String packageVersion) 
	{
		mPackageVersion = packageVersion;
	}

	/**
	 * Sets the content package file name
	 * 
	 * @param pkgName - content package file name
	 */
	public void setPkgName(String pkgName) 
	{
		mPkgName = pkgName;
	}

	/**
	 *  Sets the structure version
	 *
	 * @param structureVersion - structure version
	 */
	public void setStructureVersion(String structureVersion) 
	{
		mStructureVersion = structureVersion;
	}
	
	public void setWebAppRootDir(String webAppRootDir)
	{
		mWebAppRootDir = webAppRootDir;
	}
	
	public String getWebAppRootDir()
	{
		return mWebAppRootDir;
	}
	
	public void setActCourseStructureId(String actCourseStructureId)
	{
		mActCourseStructureId = actCourseStructureId;
	}
	
	public String getActCourseStructureId()
	{
		return mActCourseStructureId;
	}

	public void setDisconnected(String disconnected)
	{
		mDisconnected = disconnected;
	}

	public String getDisconnected() 
	{
		return mDisconnected;
	}

	/**
	 * Stored as a string; no parsing or validation happens here.
	 */
	public void setLocale(String locale) 
	{
		mLocale = locale;
	}

	public String getLocale() 
	{
		return mLocale;
	}
}
