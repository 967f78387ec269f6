/* Stand-in for the app's native library "conference-video" (libconference-video.so, not part of
 * the sources): the native methods of activity.FourActivitySplash, each returning a plain value. */
#include <jni.h>

#define FN(name) Java_com_galrinor_mobilenumberlocator_activity_FourActivitySplash_##name

/* The package name it is given, unchanged. */
JNIEXPORT jstring JNICALL FN(DescMode)(JNIEnv *env, jobject self, jstring value) {
    return value;
}

JNIEXPORT jint JNICALL FN(IncValue)(JNIEnv *env, jobject self) { return 1; }

JNIEXPORT jint JNICALL FN(MultiValue)(JNIEnv *env, jobject self) { return 2; }

JNIEXPORT jint JNICALL FN(PlusValue)(JNIEnv *env, jobject self) { return 3; }

JNIEXPORT jint JNICALL FN(decCode)(JNIEnv *env, jobject self) { return 0; }

static jintArray pair(JNIEnv *env, jint a, jint b) {
    jint values[2] = { a, b };
    jintArray result = (*env)->NewIntArray(env, 2);
    if (result != NULL) {
        (*env)->SetIntArrayRegion(env, result, 0, 2, values);
    }
    return result;
}

/* The two numbers it is given. */
JNIEXPORT jintArray JNICALL FN(returnUser)(JNIEnv *env, jobject self, jint start, jint code) {
    return pair(env, start, code);
}

/* The two numbers it is given; the package name is not used. */
JNIEXPORT jintArray JNICALL FN(returnfibo)(JNIEnv *env, jobject self, jint start, jstring pkg, jint code) {
    return pair(env, start, code);
}
