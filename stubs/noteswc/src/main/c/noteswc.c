/*
 * Stand-in for the desktop mail client's native library (libnoteswc in the client's program
 * folder, NOTESBIN), as the integration plug-in's NotesNativeCalls loads it. It answers the calls
 * of the platform login from the client the host runs (stubs/notes-ipc):
 * - the version check: the client's version, which it announces in event 25 and the plug-in keeps
 *   in the system property notes_version, must be the release this library was built for
 *   (NOTESWC_RELEASE, from the build);
 * - the initial logon: the client is asked, through its messaging service, for its ID password
 *   prompt (request initiallogon, naming the caller), and the call returns at once; the client
 *   tells of the logon with its authentication events (61).
 * The other native calls of the plug-ins are not stood in: calling one throws UnsatisfiedLinkError.
 */
#include <jni.h>
#include <stdio.h>

#ifndef NOTESWC_RELEASE
#error "NOTESWC_RELEASE names the client release this library belongs to"
#endif

JNIEXPORT jboolean JNICALL
Java_com_ibm_workplace_noteswc_NotesNativeCalls_nIsCorrectNotesVersion(JNIEnv *env, jclass calls)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring version = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
			(*env)->NewStringUTF(env, "notes_version"));
	// no version until the client has announced it
	if (version == NULL) {
		return JNI_FALSE;
	}
	// the plug-in keeps the version in parentheses: "(9.0.1)"
	return (*env)->CallBooleanMethod(env, version,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, version), "equals", "(Ljava/lang/Object;)Z"),
			(*env)->NewStringUTF(env, "(" NOTESWC_RELEASE ")"));
}

JNIEXPORT void JNICALL
Java_com_ibm_workplace_noteswc_NotesNativeCalls_nDoInitialLogon(JNIEnv *env, jclass calls, jstring caller)
{
	jclass pluginClass = (*env)->FindClass(env, "com/ibm/workplace/noteswc/NoteswcPlugin");
	jclass serviceClass = (*env)->FindClass(env, "com/ibm/workplace/notes/ipc/IDispatcherService");
	jobject plugin;
	jobject service;
	const char *name;
	char request[512];
	if (pluginClass == NULL || serviceClass == NULL) {
		return;
	}
	plugin = (*env)->CallStaticObjectMethod(env, pluginClass,
			(*env)->GetStaticMethodID(env, pluginClass, "getDefault", "()Lcom/ibm/workplace/noteswc/NoteswcPlugin;"));
	service = plugin == NULL ? NULL : (*env)->CallObjectMethod(env, plugin,
			(*env)->GetMethodID(env, pluginClass, "getDispatcherService", "()Lcom/ibm/workplace/notes/ipc/IDispatcherService;"));
	// no client attached: nothing to log on to
	if (service == NULL) {
		return;
	}
	// the caller is a class name, which needs no XML escapes
	name = (*env)->GetStringUTFChars(env, caller, NULL);
	snprintf(request, sizeof request, "<request><initiallogon caller=\"%s\"/></request>", name);
	(*env)->ReleaseStringUTFChars(env, caller, name);
	(*env)->CallVoidMethod(env, service,
			(*env)->GetMethodID(env, serviceClass, "postMessage", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, request));
}
