package com.ibm.workplace.elearn.sequencing.sequencingprocess;

import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.GlobalState;

/**
 * <p>SequencingRequest defines the available types of sequencing requests.</p>
 *
 */
public final class SequencingRequest
{
   /** Type - Undefined. */
   public static final int TYPE_UNDEFINED = 0;

   /** Type - Start. */
   public static final int TYPE_START = 10;

   /** Type - Resume All. */
   public static final int TYPE_RESUME_ALL = 20;

   /** Type - Continue. */
   public static final int TYPE_CONTINUE = 30;

   /** Type - Previous. */
   public static final int TYPE_PREVIOUS = 40;

   /** Type - Choice. */
   public static final int TYPE_CHOICE = 50;

   /** Type - Retry. */
   public static final int TYPE_RETRY = 60;

   /** Type - Exit. */
   public static final int TYPE_EXIT = 70;

   /** Class Name. */
   private static final String CLASS_NAME = SequencingRequest.class.getName();
   
   /** Type. */
   private int mType = TYPE_UNDEFINED;

   /** GlobalState. */
   private GlobalState mGlobalState = null;

   /** Target Activity for CHOICE requests */
   private Activity mTargetActivity = null;
   
   /**
    * Constructor.
    *
    * @param   globalState The GlobalState.
    * @param   type The SequencingRequest type identifier.
    */
   public SequencingRequest( GlobalState globalState, int type )
   {
      // Requests other than CHOICE carry no target activity.
      this(globalState, type, null);
   }

   /**
    * Constructor.
    *
    * @param   globalState The GlobalState.
    * @param   type The SequencingRequest type identifier.
    * @param   targetActivity The CHOICE activity to be targeted
    */
   public SequencingRequest( GlobalState globalState, int type, Activity targetActivity )
   {
      // No argument is checked. A null global state fails only when a handler reads it, and a type
      // outside the TYPE_ constants makes SequencingRequestProcess return null.
      mGlobalState = globalState;
      mType = type;
      mTargetActivity = targetActivity;
   }

   /**
    * Gets the sequencing request type identifier.
    *
    * @return  The sequencing request type identifier.
    */
   public int getType() { return mType; }

   /**
    * Gets the GlobalState encapsulated by this request.
    *
    * @return  The GlobalState.
    */
   GlobalState getGlobalState() { return mGlobalState; }
   
   /**
    * Gets the target activity for CHOICE requests.
    *
    * @return  The target activity or null if none specified.
    */
   Activity getTargetActivity() { return mTargetActivity; }
   
   /**
    * Gets the debug information String for this sequencing request.
    *
    * @return  The debug information.
    */
   public String toString()
   {
      // Each known type constant maps to a label. Any other value, including TYPE_UNDEFINED,
      // prints with its number, e.g. 0 gives "Undefined (0)".
      String type = null;
      switch ( mType )
      {
      case TYPE_START:
         type = "Start";
         break;
         
      case TYPE_RESUME_ALL:
         type = "Resume All";
         break;
         
      case TYPE_CONTINUE:
         type = "Continue";
         break;
         
      case TYPE_PREVIOUS:
         type = "Previous";
         break;
         
      case TYPE_CHOICE:
         type = "Choice";
         break;
         
      case TYPE_RETRY:
         type = "Retry";
         break;
         
      case TYPE_EXIT:
         type = "Exit";
         break;
         
      default:
         type = "Undefined (" + mType + ")";
      }
      
      // For example, a TYPE_RETRY request prints as the class name followed by " Type: Retry".
      return CLASS_NAME + " Type: " + type;
   }
}
