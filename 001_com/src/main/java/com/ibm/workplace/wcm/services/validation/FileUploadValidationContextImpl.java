/*
 * Collects what upload validation reads about one file: the given name, the size read from the
 * file at construction, and, when the control is a ResourceCmpnt, its MIME type and document type.
 * Setters can later override name, MIME type and size; the document type can only come from the
 * constructor.
 */
package com.ibm.workplace.wcm.services.validation;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.util.logging.Logger;

/**
 * Implements the file upload validation context
 */
public class FileUploadValidationContextImpl implements FileUploadValidationContext {
	private static Logger s_log = WCMLogger.getLogger(FileUploadValidationContextImpl.class);

	private String m_mimeType;
	private String m_fileName;
	private long m_fileSize;
	private DocumentType m_docType;

	/**
	 * The file must not be null because its length is read here; the name comes from the caller
	 * rather than from the file.
	 */
	FileUploadValidationContextImpl(File file, Controllable aControllable, String aFileName) {
		super();
		m_fileName = aFileName;
		// Size is read once, so later writes to the file are not seen; File.length() gives 0 for a
		// missing file.
		m_fileSize = file.length();

		// For any other kind of control, MIME type and document type stay null.
		if (aControllable instanceof ResourceCmpnt) {
			ResourceCmpnt cmpnt = (ResourceCmpnt) aControllable;
			m_mimeType = cmpnt.getMimeType();
			m_docType = cmpnt.getPublicType();
		}
	}

	/*
	 * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext#getMimeType()
	 */
	public String getMimeType() {
		return m_mimeType;
	}

	/**
	 * Set the mime type.
	 */
	public void setMimeType(String mimeType) {
		m_mimeType = mimeType;
	}

	/*
	 * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext#getFileName()
	 */
	public String getFileName() {
		return m_fileName;
	}

	/**
	 * Set the file name
	 */
	public void setFileName(String fileName) {
		m_fileName = fileName;
	}

	/*
	 * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext#getFileSize()
	 */
	public long getFileSize() {
		return m_fileSize;
	}

	/**
	 * Set the file size
	 */
	public void setFileSize(long fileSize) {
		m_fileSize = fileSize;
	}

	/*
	 * @see com.ibm.workplace.wcm.api.extensions.validation.FileUploadValidationContext#getDocumentType()
	 */
	public DocumentType getDocumentType() {
		return m_docType;
	}

}
