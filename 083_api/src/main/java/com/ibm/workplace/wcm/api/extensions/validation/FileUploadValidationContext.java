package com.ibm.workplace.wcm.api.extensions.validation;

import com.ibm.workplace.wcm.api.DocumentType;

/**
 * The context of a file upload that a plug-in validates.
 */
public interface FileUploadValidationContext
{
    public String getFileName();

    public String getMimeType();

    public long getFileSize();

    public DocumentType getDocumentType();
}
