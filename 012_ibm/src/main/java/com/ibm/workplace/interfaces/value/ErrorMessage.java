package com.ibm.workplace.interfaces.value;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 *  This class stores the error messages for a Errorkey
 */
public class ErrorMessage implements Serializable {

    /*
     * Error message shown to the end user for the current locale
     */
    private String endUserMessage = null;

    /*
     * Error message shown to the administrator for the current locale
     */
    private String lwpAdminMessage = null;

    /*
     * Error message shown to the programmer for the current locale
     */
    private String programmerMessage = null;

    public ErrorMessage(String userMessage, String adminMessage,
            String programmerMessage) {
        setEndUserMessage(userMessage);
        setLwpAdminMessage(adminMessage);
        setProgrammerMessage(programmerMessage);
    }

    
    public String getEndUserMessage() {
		return endUserMessage;
	}


	public String getLwpAdminMessage() {
		return lwpAdminMessage;
	}


	public String getProgrammerMessage() {
		return programmerMessage;
	}


	public void setEndUserMessage(String endUserMessage) {
		this.endUserMessage = endUserMessage;
	}


	public void setLwpAdminMessage(String lwpAdminMessage) {
		this.lwpAdminMessage = lwpAdminMessage;
	}


	public void setProgrammerMessage(String programmerMessage) {
		this.programmerMessage = programmerMessage;
	}


	/**
     * Constructs a string representation of this object; this is most 
     * useful for debugging.
     *
     * @return string representation of this object
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("ClassName: ").append(this.getClass().getName()).append(
                "\n");
        Field fields[] = this.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            Object val = null;
            try {
                val = fields[i].get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            buff.append("\tfield: ").append(name).append("\n\tvalue: ").append(
                    val).append("\n");
        }

        return buff.toString();
    }
}
