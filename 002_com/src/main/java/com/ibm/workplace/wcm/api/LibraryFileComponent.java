/*
 * Declares a library component that stores one file together with its name. A caller can read the
 * bytes and the name, replace both from a byte array or a java.io.File, or remove the file.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import java.io.File;

/**
 * A library component holding a file.
 */
public interface LibraryFileComponent extends LibraryComponent
{
    public byte[] getFile() throws AuthorizationException, PropertyRetrievalException;

    public String getFileName() throws AuthorizationException, PropertyRetrievalException;

    public void setFile(String fileName, byte[] file) throws OperationFailedException;

    public void setFile(String fileName, File file) throws OperationFailedException;

    public void removeFile() throws OperationFailedException;
}
