/*
 * Stand-in for libmdiag, the native library that talks to the phone's modem (its DIAG port).
 * One JNI function for every native method the app declares; each hands its arguments (and, for
 * DiagMonitor, the monitor object) to the Java stand-in mdiag.MdiagDevice (stubs/java), which
 * prints the call and does the plain work (see there, also for the monitor's replay file format).
 *
 * The stand-in class is looked up through the class loader of the class that declares the native
 * method (Robolectric loads the app's classes in its own sandbox class loader), on the calling
 * thread with that thread's JNIEnv. A failure leaves its Java exception pending for the caller.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o target/native/libmdiag.so stubs/native/mdiag.c
 */
#include <jni.h>
#include <stdarg.h>

#define DEVICE_CLASS "mdiag.MdiagDevice"

/* The stand-in class as the loader of `anchor` (the native method's class) sees it. */
static jclass device_class(JNIEnv *env, jclass anchor)
{
	jclass classClass = (*env)->FindClass(env, "java/lang/Class");
	if (classClass == NULL)
		return NULL;
	jmethodID getClassLoader = (*env)->GetMethodID(env, classClass, "getClassLoader", "()Ljava/lang/ClassLoader;");
	(*env)->DeleteLocalRef(env, classClass);
	if (getClassLoader == NULL)
		return NULL;
	jobject loader = (*env)->CallObjectMethod(env, anchor, getClassLoader);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	if (loader == NULL)
		return (*env)->FindClass(env, "mdiag/MdiagDevice");

	jclass loaderClass = (*env)->FindClass(env, "java/lang/ClassLoader");
	if (loaderClass == NULL)
		return NULL;
	jmethodID loadClass = (*env)->GetMethodID(env, loaderClass, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
	(*env)->DeleteLocalRef(env, loaderClass);
	if (loadClass == NULL)
		return NULL;
	jstring name = (*env)->NewStringUTF(env, DEVICE_CLASS);
	if (name == NULL)
		return NULL;
	jclass device = (jclass)(*env)->CallObjectMethod(env, loader, loadClass, name);
	(*env)->DeleteLocalRef(env, name);
	(*env)->DeleteLocalRef(env, loader);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	return device;
}

static jmethodID device_method(JNIEnv *env, jclass anchor, const char *method, const char *sig, jclass *device)
{
	*device = device_class(env, anchor);
	if (*device == NULL)
		return NULL;
	jmethodID m = (*env)->GetStaticMethodID(env, *device, method, sig);
	if (m == NULL) {
		(*env)->DeleteLocalRef(env, *device);
		*device = NULL;
	}
	return m;
}

/* Calls the static void method `method` of the stand-in. */
static void call_void(JNIEnv *env, jclass anchor, const char *method, const char *sig, ...)
{
	jclass device;
	jmethodID m = device_method(env, anchor, method, sig, &device);
	if (m == NULL)
		return;
	va_list args;
	va_start(args, sig);
	(*env)->CallStaticVoidMethodV(env, device, m, args);
	va_end(args);
	(*env)->DeleteLocalRef(env, device);
}

/* Calls the static method `method` of the stand-in that returns an object. */
static jobject call_object(JNIEnv *env, jclass anchor, const char *method, const char *sig, ...)
{
	jclass device;
	jmethodID m = device_method(env, anchor, method, sig, &device);
	if (m == NULL)
		return NULL;
	va_list args;
	va_start(args, sig);
	jobject result = (*env)->CallStaticObjectMethodV(env, device, m, args);
	va_end(args);
	(*env)->DeleteLocalRef(env, device);
	return result;
}

/* For an instance native method: the class of `self` as anchor. */
#define INSTANCE_VOID(self, method, sig, ...) do { \
		jclass anchor_ = (*env)->GetObjectClass(env, self); \
		call_void(env, anchor_, method, sig, ##__VA_ARGS__); \
		(*env)->DeleteLocalRef(env, anchor_); \
	} while (0)

/* ---- service.DiagMonitor (instance methods; the monitor object is handed on) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagMonitor_startMonitorLoop(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "startMonitorLoop", "(Ljava/lang/Object;)V", self);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagMonitor_disableL3Message(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "disableL3Message", "(Ljava/lang/Object;)V", self);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagMonitor_enableL3Message(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "enableL3Message", "(Ljava/lang/Object;)V", self);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagMonitor_stopMonitor(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "stopMonitor", "(Ljava/lang/Object;)V", self);
}

/* ---- service.DiagLockManager (instance methods) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_lockLteEarfcnPci(JNIEnv *env, jobject self, jint earfcn, jint pci)
{
	INSTANCE_VOID(self, "lockLteEarfcnPci", "(II)V", earfcn, pci);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_lockGsmBand(JNIEnv *env, jobject self, jint band)
{
	INSTANCE_VOID(self, "lockGsmBand", "(I)V", band);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_lockRat(JNIEnv *env, jobject self, jint rat)
{
	INSTANCE_VOID(self, "lockRat", "(I)V", rat);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_lockWcdmaFreq(JNIEnv *env, jobject self, jint uarfcn)
{
	INSTANCE_VOID(self, "lockWcdmaFreq", "(I)V", uarfcn);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_lockTdFreqCell(JNIEnv *env, jobject self, jint uarfcn, jint syncId, jint subFrame)
{
	INSTANCE_VOID(self, "lockTdFreqCell", "(III)V", uarfcn, syncId, subFrame);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLockManager_rebootBP(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "rebootBP", "()V");
}

/* ---- service.DiagLogManager (instance methods) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLogManager_startLogRecording(JNIEnv *env, jobject self, jstring fileName)
{
	INSTANCE_VOID(self, "startLogRecording", "(Ljava/lang/String;)V", fileName);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_DiagLogManager_stopLogRecording(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "stopLogRecording", "()V");
}

/* ---- service.VoiceCallManager (instance methods) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_VoiceCallManager_setAutoAnswerNative(JNIEnv *env, jobject self, jboolean on)
{
	INSTANCE_VOID(self, "setAutoAnswerNative", "(Z)V", on);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_VoiceCallManager_makeCall(JNIEnv *env, jobject self, jstring number)
{
	INSTANCE_VOID(self, "makeCall", "(Ljava/lang/String;)V", number);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_service_VoiceCallManager_endCall(JNIEnv *env, jobject self)
{
	INSTANCE_VOID(self, "endCall", "()V");
}

/* ---- util.DiagLogIndexUtil (static methods) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogIndexUtil_createIeIndex(JNIEnv *env, jclass cls, jstring path, jstring ieName, jint ieId, jstring filterString)
{
	call_void(env, cls, "createIeIndex", "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V", path, ieName, ieId, filterString);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogIndexUtil_createLogIndex(JNIEnv *env, jclass cls, jstring path)
{
	call_void(env, cls, "createLogIndex", "(Ljava/lang/String;)V", path);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogIndexUtil_createTopicDataIndex(JNIEnv *env, jclass cls, jstring path)
{
	call_void(env, cls, "createTopicDataIndex", "(Ljava/lang/String;)V", path);
}

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogIndexUtil_createL3DataFile(JNIEnv *env, jclass cls, jstring path)
{
	call_void(env, cls, "createL3DataFile", "(Ljava/lang/String;)V", path);
}

/* ---- util.DiagLogParserUtil (static methods) ---- */

JNIEXPORT void JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogParserUtil_switchCompatibleMode(JNIEnv *env, jclass cls, jint mode)
{
	call_void(env, cls, "switchCompatibleMode", "(I)V", mode);
}

JNIEXPORT jstring JNICALL
Java_com_evrevik_netoptimaster_util_DiagLogParserUtil_parseSingleBlock(JNIEnv *env, jclass cls, jstring file, jint offset)
{
	return (jstring)call_object(env, cls, "parseSingleBlock", "(Ljava/lang/String;I)Ljava/lang/String;", file, offset);
}
