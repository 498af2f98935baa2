/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKLobICM extends DKDDO {
    String getMimeType();

    void setMimeType(String mimeType);

    byte[] getContent() throws DKException, Exception;

    void setContent(byte[] content);

    int getPartNumber();

    void setPartNumber(int partNumber);

    String getContentURL(int operation, int ttl, int flags) throws DKException, Exception;
}
