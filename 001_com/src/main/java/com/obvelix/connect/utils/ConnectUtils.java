/*
 * Copies objects and rewrites request parameters that hold URLs. deepClone serializes an object
 * into a byte array and reads it back, logging at SEVERE and returning null when either step
 * fails. The qualifyURLRequestParam overloads read a parameter from a ConnectRequest, resolve it
 * against a base URL and write the absolute form back under the same key; the String overload only
 * parses the base and hands off to the URL overload.
 */
package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectUtils {
    public static final Logger s_log = WCMLogger.getLogger(ConnectUtils.class, "com.obvelix.connect.connect");

    /**
     * The copy is deep because serialization writes the whole reachable graph; references shared
     * within it stay shared in the copy, but every object reached must be serializable.
     */
    public static Object deepClone(Object x) {
        Object rc = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            try {
                objOut.writeObject(x);
                objOut.flush();
                objOut.reset();
            } finally {
                objOut.close();
            }
            byte[] buf = byteOut.toByteArray();
            byteOut.reset();
            ObjectInputStream objIn = new WsObjectInputStream(new ByteArrayInputStream(buf));
            try {
                rc = objIn.readObject();
            } finally {
                objIn.close();
            }
        } catch (IOException err) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_EXCEPTION_CAUGHT_WHILE_CLONING_OBJECT_1", new Object[]{"IOException"}), err);
        } catch (ClassNotFoundException err2) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_EXCEPTION_CAUGHT_WHILE_CLONING_OBJECT_1", new Object[]{"ClassNotFoundException"}), err2);
        }
        return rc;
    }

    public static void qualifyURLRequestParam(URL base, String key, ConnectRequest req) {
        // Without a value under key the request is left alone. A relative value resolves against
        // base's path, while an absolute one replaces base.
        if (req.getString(key) != null) {
            try {
                String incoming = req.getString(key);
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "ConnectUtils.T0001: Qualifying request paramater URL. Base = " + base + "\turl = " + incoming);
                }
                req.putString(key, new URL(base, incoming).toString());
            } catch (MalformedURLException e) {
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "ConnectUtils.T0002: Could not resolve URL paramater: " + req.getString(key) + ", " + e.toString());
                }
            }
        }
    }

    public static void qualifyURLRequestParam(String base, String key, ConnectRequest req) {
        if (req.getString(key) != null) {
            try {
                // A base that does not parse also leaves the parameter as it was.
                qualifyURLRequestParam(new URL(base), key, req);
            } catch (MalformedURLException e) {
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "ConnectUtils.T0003: Could not resolve URL paramater: " + req.getString(key) + ", " + e.toString());
                }
            }
        }
    }
}
