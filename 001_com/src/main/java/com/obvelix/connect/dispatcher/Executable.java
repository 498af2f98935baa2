package com.obvelix.connect.dispatcher;

/**
 * Interface Executable is for delayed execution.
 */
public interface Executable
{
   /**
    * May throw anything; both dispatchers catch Throwable and log it.
    */
   public Object execute() throws Throwable;
}
