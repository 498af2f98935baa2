/*
 * Carries command failures as a SystemBusinessException; every constructor hands its message,
 * optional parameters, help text and cause unchanged to the superclass constructor with the same
 * argument list.
 */
package com.ibm.workplace.elearn.commandqueue.command;

import com.ibm.workplace.elearn.module.SystemBusinessException;

/**
 * Exception raised by commands.
 * 
 */
public class CommandException extends SystemBusinessException
{   
   /**
    * Held fixed so serialized instances stay readable across unrelated changes to the class.
    */
   private static final long serialVersionUID = 1L;

   public CommandException(String msg, Exception ex)
   {
      super(msg, ex);
   }

   public CommandException(String msg, Object[] params, Exception ex)
   {
      super(msg, params, ex);
   }

   public CommandException(String msg, Object[] params, String help, Exception ex)
   {
      super(msg, params, help, ex);
   }

   public CommandException(String msg, Object[] params)
   {
      super(msg, params);
   }

   public CommandException(String msg, String help, Exception ex)
   {
      super(msg, help, ex);
   }

   public CommandException(String msg, String help)
   {
      super(msg, help);
   }

   public CommandException(String msg)
   {
      super(msg);
   }
}
