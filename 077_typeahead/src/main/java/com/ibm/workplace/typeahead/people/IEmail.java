/*
 * Defines a mutable e-mail address with a label, read by the label provider.
 */
package com.ibm.workplace.typeahead.people;

public interface IEmail {

	public abstract String getEmail();

	public abstract void setEmail(String email);

	public abstract String getLabel();

	public abstract void setLabel(String label);

}
