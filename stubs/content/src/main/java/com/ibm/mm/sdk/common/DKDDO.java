/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKDDO {
    short dataCount() throws DKException, Exception;

    DKPid getPidObject();

    Object getData(short dataId) throws DKException, Exception;

    String getDataName(short dataId) throws DKException, Exception;

    void setData(short dataId, Object value) throws DKException, Exception;

    short dataId(String name) throws DKException, Exception;

    short dataId(String nameSpace, String name) throws DKException, Exception;

    String getObjectType();

    Object getPropertyByName(String name) throws DKException, Exception;

    void add() throws DKException, Exception;

    void update(int option) throws DKException, Exception;

    void del() throws DKException, Exception;
}
