package com.ibm.workplace.elearn.service;

/** service API constants */
public class APIConst
{
    /** key for choosing the authentication type for the reote API */
    public static final String AUTH_TYPE = "ID_TYPE";

    /** use Server to Server authentication when making the remote API call */
    public static final int AUTH_TYPE_SERVER = 1;

    /** use User to Server authentication when making the remote API call */
    public static final int AUTH_TYPE_USERNAME = 2;

    /** 
     * Instances of BaseAPI use this String to choose the authentication type for 
     * the reote API
     **/
    public static final String AUTH_TYPE_SERVER_STRING = "SERVER";

    /** 
     * Instances of BaseAPI use this String to choose the authentication type for 
     * the reote API
     **/
    public static final String AUTH_TYPE_USERNAME_STRING = "USER";
}
