/*
 * Reacts to IPC replies holding location XML. When the first parsed action is -1 or 19, it
 * prepares a job that fetches the current location and, once that job finishes, schedules a second
 * job that fetches all locations. The first job does not start at once; it is queued through
 * PostWindowOpenUtility and scheduled when the window-open hook fires. A static startup flag makes
 * only the first follow-up fetch wait before running.
 */
package com.ibm.workplace.noteswc.locations;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.noteswc.locations.jobs.RetrieveCurrentLocationJob;
import com.ibm.workplace.noteswc.locations.jobs.RetrieveLocationsJob;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * IPC Listener for location notifications
 * 
 */

public class LocationsListener implements IpcListener {

    /**
     * Conflicts only with itself, so jobs that take this rule run one at a time, while jobs
     * without it are not held back.
     */
    public final static ISchedulingRule LOCATION_JOB_RULE = new ISchedulingRule(){
        public boolean contains(ISchedulingRule rule) {
            return this.equals(rule);
        }

        public boolean isConflicting(ISchedulingRule rule) {
            if (this == rule)
                return true;

            return false;
        }
    };
    
    /**
     * The default startup wait, in milliseconds.
     */
    private static final int DELAY = 5000;
    private static final String CURRENT_LOCTION_NAME = "Getting Current Location";
    private static final String ALL_LOCATION_NAMES = "Getting All Locations";
    /**
     * Shared by all instances and cleared after the first delayed schedule.
     */
    private static boolean startup = true;

    public void handleEvent(IpcEvent event) {
        // Payloads that are not byte arrays are ignored.
        if (event.data instanceof byte[]) {
            byte[] reply  = (byte[]) event.data;
            try
            {
                ParseAuthenticationXML parser = new ParseAuthenticationXML(new ByteArrayInputStream(reply));
                parser.Parse();
                Vector actionVector = (Vector)parser.getResultObject();        
                if (actionVector.isEmpty() ) return;
                Iterator iterator = actionVector.iterator() ;
                // Only the first element, the action code, is used.
                int actionInt = ((Integer)iterator.next()).intValue();

                switch (actionInt) {

                case -1:
                case 19:
                    // Only queue the job if none is already waiting for the window to open
                    if ((NotesLocationsPlugin.getDefault().getDispatchService() != null) &&
                        (PostWindowOpenUtility.getInstance().getPostWindowOpenListners().size() == 0)) {
                                             
                    // Nothing is queued when there is no dispatch service or a hook is still
                    // pending, so repeated events before the window opens produce one job, not
                    // many.
                    final RetrieveCurrentLocationJob job =  new RetrieveCurrentLocationJob(CURRENT_LOCTION_NAME);    
                    job.addJobChangeListener(new JobChangeAdapter(){
                        public void done(IJobChangeEvent event) {
                            //Schedule the job to retrieve all locations and perform the default
                            // individual location update
                            // If this is the startup case, then use a delay to allow plugins to start
                            RetrieveLocationsJob job = new RetrieveLocationsJob(ALL_LOCATION_NAMES);
                            job.setSystem(true);
                            job.setUser(false);
                            
                            // Pull any default values from the managed settings
                            IEclipsePreferences prefNode = new ManagedSettingsScope().getNode("com.ibm.notes.desktopsets");
                            // Both keys default to 0 when they are missing from the managed
                            // settings node.
                            int disableDelay = prefNode.getInt("DISABLE_LOCATIONS_DELAY", 0);
                            int delaySeconds = prefNode.getInt("LOCATIONS_DELAY", 0);                 
                            // On the first completion, LOCATIONS_DELAY 10 makes the job wait 10000
                            // ms, while 0 or a negative value makes it wait 5000 ms;
                            // DISABLE_LOCATIONS_DELAY 1 schedules it at once.
                            if (startup && (disableDelay != 1)) {
                                NotesLocationsPlugin.getLogger().log(Level.INFO, "Scheduled RetrieveLocationsJob with a delay of " + DELAY + ".");
                                // LOCATIONS_DELAY is given in seconds and schedule takes
                                // milliseconds. A value of 0 or less falls back to DELAY.
                                if (delaySeconds <= 0) {
                                    job.schedule(DELAY);
                                }
                                else {
                                    job.schedule(delaySeconds * 1000L);
                                }
                                // This is set only inside the delayed branch, so startup stays
                                // true while delays are disabled; after a delayed run, later
                                // completions schedule straight away.
                                startup = false;
                             } else {
                                NotesLocationsPlugin.getLogger().log(Level.INFO, "Scheduled RetrieveLocationsJob without a delay.");
                                job.schedule();
                            }
                        }
                        });
                    job.setSystem(true);
                    job.setUser(false);
                    // DECORATE is the lowest job priority, so other work runs first.
                    job.setPriority(Job.DECORATE);
                    
                    // Schedule the job once the window has opened
                    final PostWindowOpenUtility postWindowOpenUtility = PostWindowOpenUtility.getInstance();
                    // The hook removes itself after scheduling, so the job runs once and the
                    // listener count drops back to zero, letting a later event queue another job.
                    postWindowOpenUtility.addPostWindowOpenListner(new IPostWindowOpenListner() {
                        
                        public void postScratchPadRequest() {
                            job.schedule();
                            postWindowOpenUtility.removePostWindowOpenListner(this);
                        }
                    });              

                }
            break;

                default:
                    break;


                }
            }catch (ParserException pe) {
                // A malformed reply is logged and dropped without scheduling anything.
                NotesLocationsPlugin.getLogger().log(Level.SEVERE,"error parsing locations XML: " + pe.getMessage());
            }            
        }
    }  
}
