/*
 * Validates an uploaded file's stream against its context; a rejection throws an exception that
 * can still mark the contents valid.
 */
package com.ibm.workplace.wcm.api.extensions.validation;

import java.io.InputStream;

/**
 * A plug-in that validates uploaded files.
 */
public interface FileUploadValidationPlugin
{
    public String getName();

    /**
     * The boolean result and the exception are the two ways to report the outcome.
     */
    public boolean validate(InputStream stream, FileUploadValidationContext context) throws FileUploadValidationException;
}
