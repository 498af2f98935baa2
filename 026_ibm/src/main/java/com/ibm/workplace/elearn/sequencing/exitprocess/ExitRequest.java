package com.ibm.workplace.elearn.sequencing.exitprocess;

import com.ibm.workplace.elearn.sequencing.GlobalState;

/**
 * The ExitRequest is the container for the global state and the type of an
 * exit request.
 */
public final class ExitRequest
{

  //----------------------------------------------------------------------------
  //  Public constants

  /** The type of navigation request is undefined. */
  public final static int TYPE_UNDEFINED = 0;

  /** The type of navigation request is exit. */
  public final static int TYPE_EXIT = 10;

  /** The type of navigation request is exit all. */
  public final static int TYPE_EXIT_ALL = 20;

  /** The type of navigation request is suspend all. */
  public final static int TYPE_SUSPEND_ALL = 30;

  /** The type of navigation request is abandon. */
  public final static int TYPE_ABANDON = 40;

  /** The type of navigation request is abandon all. */
  public final static int TYPE_ABANDON_ALL = 50;


  //----------------------------------------------------------------------------
  //  Private constants

  /** The name of this class. */
  final static private String CLASS_NAME = ExitRequest.class.getName();

  //----------------------------------------------------------------------------
  //  Member attributes

  /** State information. */
  private GlobalState mState = null;

  /** The navigation request type. */
  private int mType = TYPE_UNDEFINED;

  //----------------------------------------------------------------------------
  //  Public constructors

  /**
   * Construct a new ExitRequest.
   * @param state the global state
   * @param type the navigation request type
   */
  public ExitRequest(GlobalState state, int type)
  {
    // The state is stored as given. ExitRequestProcess reads it on its first line, so it must be
    // non-null there.
    mState = state;
    // The type is not validated, so any int is accepted. ExitRequestProcess finds no handler for
    // TYPE_UNDEFINED or for unknown codes and throws SequencingException code 10.
    mType  = type;
  }

  //----------------------------------------------------------------------------
  //  Public methods

  /**
   * Get the global state.
   * @return the global state.
   */
  public GlobalState getGlobalState()
  {
    return mState;
  }

  /**
   * Get the navigation request type.
   * @return the navigation request type.
   * @see #TYPE_UNDEFINED
   * @see #TYPE_EXIT
   * @see #TYPE_EXIT_ALL
   * @see #TYPE_SUSPEND_ALL
   * @see #TYPE_ABANDON
   * @see #TYPE_ABANDON_ALL
   */
  public int getType()
  {
    return mType;
  }

  /**
   * Returns a string representation of this object.
   * @return a string representation
   */
  public String toString()
  {
    String stype = null;
    switch(mType) {
      case TYPE_EXIT:
        stype = "Exit";
        break;
      case TYPE_EXIT_ALL:
        stype = "Exit All";
        break;
      case TYPE_SUSPEND_ALL:
        stype = "Suspend All";
        break;
      case TYPE_ABANDON:
        stype = "Abandon";
        break;
      case TYPE_ABANDON_ALL:
        stype = "Abandon All";
        break;
      default:
        // An unknown code keeps its number in the text. For example, type 15 prints "Undefined
        // (15)" and TYPE_UNDEFINED prints "Undefined (0)".
        stype = "Undefined" + " (" + mType + ")";
        break;
    }
    // The output is the full class name plus the label, for example "...ExitRequest Type: Exit
    // All". ExitResponse.toString embeds this text.
    return CLASS_NAME + " Type: " + stype;
  }
}
