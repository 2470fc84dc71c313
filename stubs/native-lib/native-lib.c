/* Stand-in for the app's native key library (native-lib): each Keys function returns a setting of this machine, no real key. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/*
 * Every value is looked up when it is asked for: the Java system property "keys.<name>", else the
 * environment variable "KEYS_<NAME>", else a plain default. The flavour argument is not used.
 * Defaults: apiKey is the stand-in server on this machine, http://localhost:<keys.port, else
 * 8080>/; the page URLs are paths under it; domain and pin name localhost and an all-zero SHA-256
 * pin, which plain http never checks; every other value is the word "standin-<name>".
 */

#define KEYS_FN(fn) Java_com_dalrafen_suzukiconnect_1generation_12_api_Keys_##fn

static jstring property(JNIEnv *env, const char *key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key));
    return (value != NULL && (*env)->GetStringUTFLength(env, value) > 0) ? value : NULL;
}

/* Writes the setting's value into out (size n); returns out. */
static char *lookup(JNIEnv *env, const char *name, const char *fallback, char *out, size_t n) {
    char key[96];
    snprintf(key, sizeof key, "keys.%s", name);
    jstring value = property(env, key);
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(out, n, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
        return out;
    }
    char variable[96] = "KEYS_";
    for (size_t i = 0; name[i] != '\0' && i + 6 < sizeof variable; i++) {
        variable[i + 5] = (name[i] >= 'a' && name[i] <= 'z') ? name[i] - 'a' + 'A' : name[i];
        variable[i + 6] = '\0';
    }
    const char *env_value = getenv(variable);
    if (env_value != NULL && env_value[0] != '\0') {
        snprintf(out, n, "%s", env_value);
    } else if (fallback != NULL) {
        snprintf(out, n, "%s", fallback);
    } else {
        snprintf(out, n, "standin-%s", name);
    }
    return out;
}

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    char value[1024];
    return (*env)->NewStringUTF(env, lookup(env, name, fallback, value, sizeof value));
}

static jstring base_url(JNIEnv *env) {
    char port[16], fallback[64];
    lookup(env, "port", "8080", port, sizeof port);
    snprintf(fallback, sizeof fallback, "http://localhost:%s/", port);
    return setting(env, "apiKey", fallback);
}

/* A page of the stand-in server: <base URL><path>. */
static jstring page(JNIEnv *env, const char *name, const char *path) {
    char base[960], fallback[1024];
    jstring url = base_url(env);
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    snprintf(base, sizeof base, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, url, chars);
    snprintf(fallback, sizeof fallback, "%s%s", base, path);
    return setting(env, name, fallback);
}

#define PLAIN(fn) \
    JNIEXPORT jstring JNICALL KEYS_FN(fn)(JNIEnv *env, jobject self, jstring flavour) { \
        return setting(env, #fn, NULL); \
    }

PLAIN(clientID)
PLAIN(clientSecret)
PLAIN(id)
PLAIN(key)
PLAIN(evtetraSDKKey)
PLAIN(mapSDKKey)
PLAIN(atlasClientId)
PLAIN(atlasClientSecret)
PLAIN(restAPIKey)

JNIEXPORT jstring JNICALL KEYS_FN(prefName)(JNIEnv *env, jobject self) {
    return setting(env, "prefName", NULL);
}

JNIEXPORT jstring JNICALL KEYS_FN(masterKeyAlias)(JNIEnv *env, jobject self) {
    return setting(env, "masterKeyAlias", NULL);
}

JNIEXPORT jstring JNICALL KEYS_FN(apiKey)(JNIEnv *env, jobject self, jstring flavour) {
    return base_url(env);
}

JNIEXPORT jstring JNICALL KEYS_FN(domain)(JNIEnv *env, jobject self) {
    return setting(env, "domain", "localhost");
}

JNIEXPORT jstring JNICALL KEYS_FN(pin)(JNIEnv *env, jobject self) {
    return setting(env, "pin", "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
}

JNIEXPORT jstring JNICALL KEYS_FN(evtetraReportingURL)(JNIEnv *env, jobject self, jstring flavour) {
    return page(env, "evtetraReportingURL", "apm");
}

JNIEXPORT jstring JNICALL KEYS_FN(termsAndConditionUrl)(JNIEnv *env, jobject self, jstring flavour) {
    return page(env, "termsAndConditionUrl", "terms");
}

JNIEXPORT jstring JNICALL KEYS_FN(faqUrl)(JNIEnv *env, jobject self, jstring flavour) {
    return page(env, "faqUrl", "faq");
}

JNIEXPORT jstring JNICALL KEYS_FN(parkingPaymentUrl)(JNIEnv *env, jobject self, jstring flavour) {
    return page(env, "parkingPaymentUrl", "payment");
}
