package com.obvelix.connect.wmmcomms;

/**
 * This interface is a marker interface which is implemented
 * by permanent objects (persistable).
 */
public interface PermanentPrincipal {}
