/*
 * Stand-in for the desktop mail client's native library (libnoteswc in the client's program
 * folder, NOTESBIN), as the integration plug-in's NotesNativeCalls loads it. It answers the calls
 * of the platform login from the client the host runs (stubs/notes-ipc):
 * - the version check: the client's version, which it announces in event 25 and the plug-in keeps
 *   in the system property notes_version, must be the release this library was built for
 *   (NOTESWC_RELEASE, from the build);
 * - the initial logon: the client is asked, through its messaging service, for its ID password
 *   prompt (request initiallogon, naming the caller), and the call returns at once; the client
 *   tells of the logon with its authentication events (61);
 * - the reattach of the root ID after the platform login (BSAFE): the client is asked for the
 *   credentials of its ID (request getnotescredentials), and its error code is the result.
 * The library is in the process from the start, as the client's is in the client's process: the
 * example host's program (notes) loads it as a JVM agent, which binds the integration plug-in's
 * calls (NotesNativeCalls) as their class is prepared, in whichever class loader; the security
 * plug-in's BSAFE then loads the same library once, in its own class loader (a JVM loads a library
 * file in one class loader only).
 * The other native calls of the plug-ins are not stood in: calling one throws UnsatisfiedLinkError.
 */
#include <jni.h>
#include <jvmti.h>
#include <stdio.h>
#include <string.h>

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

/*
 * The messaging service of the attached client (NoteswcPlugin.getDispatcherService), or NULL.
 */
static jobject dispatcher(JNIEnv *env, jclass *serviceClass)
{
	jclass pluginClass = (*env)->FindClass(env, "com/ibm/workplace/noteswc/NoteswcPlugin");
	jobject plugin;
	*serviceClass = (*env)->FindClass(env, "com/ibm/workplace/notes/ipc/IDispatcherService");
	if (pluginClass == NULL || *serviceClass == NULL) {
		return NULL;
	}
	plugin = (*env)->CallStaticObjectMethod(env, pluginClass,
			(*env)->GetStaticMethodID(env, pluginClass, "getDefault", "()Lcom/ibm/workplace/noteswc/NoteswcPlugin;"));
	return plugin == NULL ? NULL : (*env)->CallObjectMethod(env, plugin,
			(*env)->GetMethodID(env, pluginClass, "getDispatcherService", "()Lcom/ibm/workplace/notes/ipc/IDispatcherService;"));
}

JNIEXPORT void JNICALL
Java_com_ibm_workplace_noteswc_NotesNativeCalls_nDoInitialLogon(JNIEnv *env, jclass calls, jstring caller)
{
	jclass serviceClass;
	jobject service = dispatcher(env, &serviceClass);
	const char *name;
	char request[512];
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

/* the client's error code when no client is attached */
#define NO_CLIENT 1

JNIEXPORT jlong JNICALL
Java_com_ibm_lotus_notes_internal_security_BSAFE_SECReAttachToRootID(JNIEnv *env, jclass bsafe)
{
	jclass serviceClass;
	jobject service = dispatcher(env, &serviceClass);
	if (service == NULL) {
		return NO_CLIENT;
	}
	return (*env)->CallIntMethod(env, service,
			(*env)->GetMethodID(env, serviceClass, "sendMessage", "(Ljava/lang/String;[[B)I"),
			(*env)->NewStringUTF(env, "<request><getnotescredentials><canonicalname/></getnotescredentials></request>"),
			(*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "[B"), NULL));
}

/*
 * Binds the integration plug-in's calls as their class is prepared (by the class loader of its
 * bundle, which doesn't load this library itself).
 */
static void JNICALL classPrepared(jvmtiEnv *jvmti, JNIEnv *env, jthread thread, jclass type)
{
	static JNINativeMethod calls[] = {
		{ "nIsCorrectNotesVersion", "()Z", (void *) Java_com_ibm_workplace_noteswc_NotesNativeCalls_nIsCorrectNotesVersion },
		{ "nDoInitialLogon", "(Ljava/lang/String;)V", (void *) Java_com_ibm_workplace_noteswc_NotesNativeCalls_nDoInitialLogon },
	};
	char *signature;
	if ((*jvmti)->GetClassSignature(jvmti, type, &signature, NULL) != JVMTI_ERROR_NONE) {
		return;
	}
	if (strcmp(signature, "Lcom/ibm/workplace/noteswc/NotesNativeCalls;") == 0) {
		(*env)->RegisterNatives(env, type, calls, sizeof calls / sizeof calls[0]);
	}
	(*jvmti)->Deallocate(jvmti, (unsigned char *) signature);
}

JNIEXPORT jint JNICALL
Agent_OnLoad(JavaVM *vm, char *options, void *reserved)
{
	jvmtiEnv *jvmti;
	jvmtiEventCallbacks callbacks;
	if ((*vm)->GetEnv(vm, (void **) &jvmti, JVMTI_VERSION_1_0) != JNI_OK) {
		return JNI_ERR;
	}
	memset(&callbacks, 0, sizeof callbacks);
	callbacks.ClassPrepare = classPrepared;
	(*jvmti)->SetEventCallbacks(jvmti, &callbacks, sizeof callbacks);
	return (*jvmti)->SetEventNotificationMode(jvmti, JVMTI_ENABLE, JVMTI_EVENT_CLASS_PREPARE, NULL) == JVMTI_ERROR_NONE
			? JNI_OK : JNI_ERR;
}
