/*
 * Stand-in for the database's native client library cadcdb32 (stubs/ only; the real library and
 * its database server can't be had here). It exports the nine native methods of
 * ca.quabeto.db.Jni and ca.quabeto.db.PJni and hands each buffer, unchanged and by reference, to
 * the stand-in engine cadcdb32.Engine, which answers in the same array.
 */
#include <jni.h>

static jshort engine(JNIEnv *env, jint fn, jbyteArray buf)
{
	jclass c = (*env)->FindClass(env, "cadcdb32/Engine");
	jmethodID m;

	if (c == NULL) return -1;
	m = (*env)->GetStaticMethodID(env, c, "call", "(I[B)S");
	if (m == NULL) return -1;
	return (*env)->CallStaticShortMethod(env, c, m, fn, buf);
}

#define ENTRY(cls, name, fn) \
	JNIEXPORT jshort JNICALL Java_ca_quabeto_db_##cls##_##name(JNIEnv *env, jclass k, jbyteArray buf) \
	{ return engine(env, fn, buf); }

#define ENTRIES(cls) \
	ENTRY(cls, WdbsqleJni, 0) \
	ENTRY(cls, WConnectJni, 1) \
	ENTRY(cls, WDisconnectJni, 2) \
	ENTRY(cls, WServerListJni, 3) \
	ENTRY(cls, WGetColumnsJni, 4) \
	ENTRY(cls, WGetSpecialColumnsJni, 5) \
	ENTRY(cls, WGetStatisticsJni, 6) \
	ENTRY(cls, WGetTablesJni, 7) \
	ENTRY(cls, WCatalogFuncJni, 8)

ENTRIES(Jni)
ENTRIES(PJni)
