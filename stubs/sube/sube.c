/*
 * Stand-in for the security module "sube" (a native library the app loads through
 * com.quadero.subemobileclient.security.SecurityWrapper). Plain: it builds and reads the frames of
 * the host protocol (the top of stubs/servers/java/stubs/host/
 * HostServer.java) without any cryptography, and keeps in memory what a login gives: the user id
 * and the host-issued token that the stored-credential login sends back. vsamDeleteStoredData
 * forgets them.
 *
 * Frame: 'S', type, session id (2 bytes), total length (2 bytes, header included), body.
 * All integers big endian. Statuses >= 917504 are fatal.
 */
#include <jni.h>
#include <string.h>

#define ST_OK 0
#define ST_NO_CREDENTIALS 917506
#define ST_MALFORMED 917508
#define HEADER 6
#define MAX_FRAME 4096
#define MAX_FIELD 512

enum { LOGIN_REQUEST = 0x01, COMMAND_REQUEST = 0x02, LOGIN_REPLY = 0x81, COMMAND_REPLY = 0x82 };
enum { KIND_WEB_API = 1, KIND_TOKEN = 2 };

/* Stored credentials (what an accepted web-API login gives). */
static char stored_user[MAX_FIELD], stored_token[MAX_FIELD];
static int has_credentials = 0;
/* The login in progress and the session it opened. */
static char pending_user[MAX_FIELD], pending_token[MAX_FIELD];
static int pending_kind = 0, pending_accepted = 0;
static int session_id = 0;

static void put_header(unsigned char *f, int type, int len) {
    f[0] = 'S';
    f[1] = (unsigned char) type;
    f[2] = (unsigned char) (session_id >> 8);
    f[3] = (unsigned char) session_id;
    f[4] = (unsigned char) (len >> 8);
    f[5] = (unsigned char) len;
}

/* Appends [2-byte length][bytes]; returns the new position, or -1 when the frame would overflow. */
static int put_field(unsigned char *f, int pos, const void *data, int n) {
    if (n < 0 || n > MAX_FIELD || pos + 2 + n > MAX_FRAME) return -1;
    f[pos] = (unsigned char) (n >> 8);
    f[pos + 1] = (unsigned char) n;
    if (n > 0) memcpy(f + pos + 2, data, n);
    return pos + 2 + n;
}

static int put_array(JNIEnv *env, unsigned char *f, int pos, jbyteArray a) {
    if (pos < 0) return -1;
    int n = a == NULL ? 0 : (*env)->GetArrayLength(env, a);
    if (n > MAX_FIELD || pos + 2 + n > MAX_FRAME) return -1;
    f[pos] = (unsigned char) (n >> 8);
    f[pos + 1] = (unsigned char) n;
    if (n > 0) (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) (f + pos + 2));
    return pos + 2 + n;
}

static void copy_string(JNIEnv *env, jstring s, char *out) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    strncpy(out, c, MAX_FIELD - 1);
    out[MAX_FIELD - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void set_slot(JNIEnv *env, jobjectArray slots, int index, const void *data, int n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    if (n > 0) (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) data);
    (*env)->SetObjectArrayElement(env, slots, index, a);
    (*env)->DeleteLocalRef(env, a);
}

/* Builds the login frame into slots[0]: kind, user, secret, then the five device fields. */
static jint login_frame(JNIEnv *env, jobjectArray slots, int kind, const char *user, const char *secret,
                        jbyteArray key, jbyteArray sdk, jbyteArray maker, jbyteArray model, jbyteArray client) {
    unsigned char f[MAX_FRAME];
    int pos = HEADER;
    f[pos++] = (unsigned char) kind;
    pos = put_field(f, pos, user, (int) strlen(user));
    if (pos >= 0) pos = put_field(f, pos, secret, (int) strlen(secret));
    pos = put_array(env, f, pos, key);
    pos = put_array(env, f, pos, sdk);
    pos = put_array(env, f, pos, maker);
    pos = put_array(env, f, pos, model);
    pos = put_array(env, f, pos, client);
    if (pos < 0) return ST_MALFORMED;
    session_id = 0;
    put_header(f, LOGIN_REQUEST, pos);
    pending_kind = kind;
    pending_accepted = 0;
    strcpy(pending_user, user);
    strcpy(pending_token, kind == KIND_TOKEN ? secret : "");
    set_slot(env, slots, 0, f, pos);
    return ST_OK;
}

JNIEXPORT jint JNICALL Java_com_quadero_subemobileclient_security_SecurityWrapper_vsamInit(JNIEnv *env, jobject self) {
    session_id = 0;
    pending_kind = 0;
    pending_accepted = 0;
    return ST_OK;
}

JNIEXPORT jint JNICALL Java_com_quadero_subemobileclient_security_SecurityWrapper_vsamDeleteStoredData(JNIEnv *env, jobject self) {
    has_credentials = 0;
    stored_user[0] = stored_token[0] = 0;
    return ST_OK;
}

/* Stored-credential login: frames the kept user id and token with the device fields. */
JNIEXPORT jint JNICALL Java_com_quadero_subemobileclient_security_SecurityWrapper_vsamLoginRequestToken(
        JNIEnv *env, jobject self, jobjectArray slots, jbyteArray key, jbyteArray sdk, jbyteArray maker,
        jbyteArray model, jbyteArray client) {
    if (!has_credentials) return ST_NO_CREDENTIALS;
    return login_frame(env, slots, KIND_TOKEN, stored_user, stored_token, key, sdk, maker, model, client);
}

/* Web-API login: frames the login id and the web API's access token with the device fields. */
JNIEXPORT jint JNICALL Java_com_quadero_subemobileclient_security_SecurityWrapper_vsamLoginRequestWebApi(
        JNIEnv *env, jobject self, jobjectArray slots, jstring loginId, jstring accessToken, jbyteArray key,
        jbyteArray sdk, jbyteArray maker, jbyteArray model, jbyteArray client) {
    char user[MAX_FIELD], secret[MAX_FIELD];
    copy_string(env, loginId, user);
    copy_string(env, accessToken, secret);
    return login_frame(env, slots, KIND_WEB_API, user, secret, key, sdk, maker, model, client);
}

/* mode 1: reads the host frame slots[0] into its plain payload slots[1] and returns its status.
 * mode 2: wraps the plain payload slots[0] into a command frame slots[1].
 * mode 3: keeps the last accepted web-API login's user id and token as the stored credentials. */
JNIEXPORT jint JNICALL Java_com_quadero_subemobileclient_security_SecurityWrapper_vsamTransact(
        JNIEnv *env, jobject self, jobjectArray slots, jint mode) {
    unsigned char f[MAX_FRAME];
    if (mode == 3) {
        if (!pending_accepted || pending_kind != KIND_WEB_API) return ST_MALFORMED;
        strcpy(stored_user, pending_user);
        strcpy(stored_token, pending_token);
        has_credentials = 1;
        set_slot(env, slots, 0, stored_user, (int) strlen(stored_user));
        set_slot(env, slots, 1, stored_token, (int) strlen(stored_token));
        return ST_OK;
    }
    jbyteArray in = (jbyteArray) (*env)->GetObjectArrayElement(env, slots, 0);
    int n = in == NULL ? 0 : (*env)->GetArrayLength(env, in);
    if (mode == 2) {
        if (n + HEADER > MAX_FRAME) return ST_MALFORMED;
        if (n > 0) (*env)->GetByteArrayRegion(env, in, 0, n, (jbyte *) (f + HEADER));
        put_header(f, COMMAND_REQUEST, n + HEADER);
        set_slot(env, slots, 1, f, n + HEADER);
        return ST_OK;
    }
    if (mode != 1 || n < HEADER + 4 || n > MAX_FRAME) return ST_MALFORMED;
    (*env)->GetByteArrayRegion(env, in, 0, n, (jbyte *) f);
    if (f[0] != 'S' || ((f[4] << 8) | f[5]) != n || (f[1] != LOGIN_REPLY && f[1] != COMMAND_REPLY)) return ST_MALFORMED;
    jint status = (jint) (((unsigned) f[6] << 24) | (f[7] << 16) | (f[8] << 8) | f[9]);
    int pos = HEADER + 4;
    if (f[1] == LOGIN_REPLY && status == ST_OK) {
        session_id = (f[2] << 8) | f[3];
        pending_accepted = 1;
        if (pending_kind == KIND_WEB_API) {
            int len = n >= pos + 2 ? (f[pos] << 8) | f[pos + 1] : -1;
            if (len < 0 || len >= MAX_FIELD || pos + 2 + len > n) return ST_MALFORMED;
            memcpy(pending_token, f + pos + 2, len);
            pending_token[len] = 0;
        }
    }
    set_slot(env, slots, 1, f + pos, n - pos);
    return status;
}
