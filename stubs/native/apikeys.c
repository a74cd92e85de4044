/*
 * Stand-in for the app's native key library (libapikeys, loaded by
 * de.elnonix.mail.oauth.OAuthKeyProvider), which is not in the sources and holds a hidden key.
 * This one holds no key: getOAuthKey answers an empty string. The OAuth stand-in in
 * stubs/server does not check the client key. Built for the tests by tools/native-stubs.sh.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_de_elnonix_mail_oauth_OAuthKeyProvider_getOAuthKey(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "");
}
