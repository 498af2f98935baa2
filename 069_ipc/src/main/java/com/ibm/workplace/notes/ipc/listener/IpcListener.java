package com.ibm.workplace.notes.ipc.listener;

/**
 * This interface specifies a listener that will be notified when
 * events occur that it has been registered for.
 **/

public interface IpcListener{
        /**
         * Called once for each event this listener was registered for.
         */
        public void handleEvent (IpcEvent  event);
        
}
