package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A content component holding rich text.
 */
public interface RichTextComponent extends ContentComponent
{
    public String getRichText();

    public void setRichText(String richText) throws OperationFailedException;
}
