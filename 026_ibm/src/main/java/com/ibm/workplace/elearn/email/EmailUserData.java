package com.ibm.workplace.elearn.email;

import java.io.Serializable;

/**
 * This EmailUserData interface is implemented by the Email Engine caller class.
 * It provides a convenient mechanism for the user of the Email engine to 
 * maintain application specific data without having to maintain a map or some
 * other mechanism, mapping the objects back to these e-mails.  It works in
 * tandem with the EmailListener interface, which ensures notification to
 * the client classes that the message has been sent.
 */
public interface EmailUserData extends Serializable {}
