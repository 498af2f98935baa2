/*
 * Handles the IPC event of type 25, and ignores all other types. It stores a version string taken
 * from the event's byte data in the "notes_version" system property. It then looks for
 * License_Id.lic in up to three folders and puts its trimmed text in the "license_id" system
 * property. The reader opened by readLicenseId is closed in the finally block.
 */
package com.ibm.workplace.noteswc;

import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;

/**
 * A listener which handles the Notes version info event
 * and reads the license id.
 */

public class NotesVersionHandler implements IpcListener {
	
	private static final String CLAZZ_NAME = NotesVersionHandler.class.getName();

	@Override
	public void handleEvent( IpcEvent event ) {
		
		Object o = event.data;
		
		switch (event.type) {
		
		//handle the Notes Build info
		case 25 :
			if ( o instanceof byte[] ){
				String s = new String((byte[])o);
				String v = "";
				if (s.length() > 0) {
					// Keeps the text before the first "|", in parentheses: "abc|def" gives
					// "(abc)".
					v = "(" + s.substring(0, s.indexOf("|")) + ")";
					System.setProperty("notes_version",v);
				}
			}
			
			//handle the License Id
			FileReader reader = null;
			File file;
			try{
				// Each fallback climbs one folder higher: for notes path /a/b/c it tries /a/b/c,
				// then /a/b/Resources, then /a/Resources.
				file = new File(NotesBootstrap.getNotesBootstrap().getNotesPath(),"License_Id.lic");
				if ( !file.exists() ){
					file = new File(file.getParentFile().getParentFile().getPath()+"/Resources","License_Id.lic");
				}
				if ( !file.exists() ){
					file = new File(file.getParentFile().getParentFile().getParentFile().getPath()+"/Resources","License_Id.lic");
				}
				if ( file.exists() ){
					reader = readLicenseId(file);
				}
				else{
					NotesWcLogger.get().logp(Level.WARNING,CLAZZ_NAME,"handleEvent","License_Id.lic file not found at path:"+file.getAbsolutePath(),"");
				}
			}
			catch(IOException e){
				// A read failure leaves a marker value in place of the id.
				System.setProperty("license_id","ERR_LICENSE_ID");
				NotesWcLogger.get().logp(Level.SEVERE,CLAZZ_NAME,"handleEvent","",e);
			}
			finally{
				try{
					if ( reader != null ){
						reader.close();
					}
				}
				catch(IOException e){}
			}		
		}//end of Switch
	}//end of handleEvent method
	
	private FileReader readLicenseId(File file) throws FileNotFoundException,IOException{
		FileReader reader = new FileReader(file);
		char[] chars = new char[(int)file.length()];
		reader.read(chars,0,chars.length);
		System.setProperty("license_id", (new String(chars)).trim());
		return reader;
	}
}
