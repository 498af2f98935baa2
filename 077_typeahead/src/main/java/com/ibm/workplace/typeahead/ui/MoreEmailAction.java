package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.people.IPersonTypeaheadController;
import com.ibm.workplace.typeahead.people.Person;

import org.eclipse.jface.action.Action;

/**
 * 
 * An action that allows the user specify a different email than the default.
 * Sets that email to be the DisplayName. Then calls
 * {@link com.ibm.workplace.typeahead.people.IPersonTypeaheadController#checkSelection(int,Object)}with
 * that person.
 * 
 */
public class MoreEmailAction extends Action
{
  private IPersonTypeaheadController controller;
  private String name;
  private Person person;

  /**
   * Instantiates a new more E-mail {@link Action}. Takes the
   * {@link IPersonTypeaheadController} to pass control back to,
   * the action text whose last character is dropped to get the display name,
   * and the base {@link Person} to select when the user is done.
   * 
   * @param currentSelection controller to pass control back to.
   * @param personEmail text of the action.
   * @param person person to select.
   */
  public MoreEmailAction(IPersonTypeaheadController currentSelection, String personEmail, Person person)
  {
    super(personEmail);
    controller = currentSelection;
    // Drops only the last character of the action text, so a 10-character text gives its first 9
    // characters. An empty text makes the end index -1, and substring throws.
    String nameOnly = personEmail.substring(0, personEmail.length() - 1);
    name = nameOnly;
    this.person = person;
  }

  /**
   * Sets person's name to be the input String. Then calls the pop-up handler
   * with that Person.
   * 
   * @see com.ibm.workplace.typeahead.people.IPersonTypeaheadController#checkSelection(int,
   *      Object)
   */
  public void run()
  {
    // Changes the passed Person itself, so the new display name stays on it after the action has
    // run.
    person.setDisplayName(name);
    controller.checkSelection(1, person);
  }
}
