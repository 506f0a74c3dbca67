/* Native side of com.cytania.lib.musicprocessor: size and length of a WAV (parsed here) or MP3
 * (libmpg123) file, and a tempo estimate that reports progress to a Java ProgressTracker. */
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <mpg123.h>
#include "com_cytania_lib_musicprocessor_music_processorJNI.h"

#pragma GCC diagnostic ignored "-Wunused-parameter"
#define F(name) JNICALL Java_com_cytania_lib_musicprocessor_music_1processorJNI_##name
#define P(T, p) ((T *)(intptr_t)(p))

typedef struct {
    char *path;               /* as given (modified UTF-8); names with emoji would not open */
    long long size, samples;  /* file bytes; frames per channel */
    long rate, off, data;     /* WAV only: data chunk offset and size */
    int wav, ch, bits, isfloat, align;
} Audio;                      /* a MusicFile; a BpmDetector keeps its own copy */
typedef struct { jobject self; int weak; } Tracker;

static jclass module;
static jmethodID on_progress;

static void fail(JNIEnv *env, const char *cls, const char *msg, const char *path) {
    char s[4200];
    snprintf(s, sizeof s, "%s: %s", msg, path);
    (*env)->ThrowNew(env, (*env)->FindClass(env, cls), s);
}

static long rd16(const unsigned char *p) { return p[0] | p[1] << 8; }
static long rd32(const unsigned char *p) { return (long)(uint32_t)(rd16(p) | rd16(p + 2) << 16); }

/* Opens a at its first sample: WAV in *f, anything else through mpg123 in *m.
 * Returns NULL or an error message; the caller closes both either way. */
static const char *audio_open(Audio *a, FILE **f, mpg123_handle **m) {
    unsigned char h[40];
    struct stat st;
    long rate;
    int ch, enc;
    *f = NULL;
    *m = NULL;
    if (stat(a->path, &st) != 0 || !(*f = fopen(a->path, "rb"))) return "cannot open";
    a->size = st.st_size;
    if (fread(h, 1, 12, *f) == 12 && !memcmp(h, "RIFF", 4) && !memcmp(h + 8, "WAVE", 4)) {
        a->wav = 1;
        a->align = 0;
        while (fread(h, 1, 8, *f) == 8) {
            long n = rd32(h + 4), pos = ftell(*f), fmt;
            if (!memcmp(h, "fmt ", 4) && n >= 16) {
                if (fread(h, 1, n < 40 ? n : 40, *f) < 16) break;
                fmt = rd16(h) == 0xFFFE && n >= 26 ? rd16(h + 24) : rd16(h);
                a->ch = rd16(h + 2);
                a->rate = rd32(h + 4);
                a->align = rd16(h + 12);
                a->bits = rd16(h + 14);
                a->isfloat = fmt == 3;
                if ((fmt != 1 && !(a->isfloat && a->bits == 32)) || a->bits % 8 || !a->bits
                        || a->bits > 32 || !a->ch || !a->rate || a->align != a->ch * a->bits / 8)
                    return "unsupported WAV format";
            } else if (!memcmp(h, "data", 4) && a->align) {
                a->off = pos;
                a->data = n < a->size - pos ? n : a->size - pos;
                a->samples = a->data / a->align;
                return NULL;
            }
            if (fseek(*f, pos + n + (n & 1), SEEK_SET)) break;
        }
        return "not a valid WAV file";
    }
    fclose(*f);
    *f = NULL;
    a->wav = 0;
    a->ch = 1;
    if (!(*m = mpg123_new(NULL, NULL))) return "cannot start the MP3 decoder";
    mpg123_param(*m, MPG123_ADD_FLAGS, MPG123_FORCE_FLOAT | MPG123_MONO_MIX | MPG123_QUIET, 0);
    /* the scan makes the length right for VBR files without a header frame */
    if (mpg123_open(*m, a->path) != MPG123_OK || mpg123_getformat(*m, &rate, &ch, &enc) != MPG123_OK
            || rate <= 0 || mpg123_scan(*m) != MPG123_OK || (a->samples = mpg123_length(*m)) < 0)
        return "not a readable audio file";
    a->rate = rate;
    return NULL;
}

static void audio_close(FILE *f, mpg123_handle *m) {
    if (f) fclose(f);
    if (m) mpg123_delete(m);
}

static float wav_sample(const unsigned char *p, int bytes, int isfloat) {
    uint32_t v = 0;
    float x;
    if (isfloat) {
        memcpy(&x, p, 4);
        return x;
    }
    if (bytes == 1) return (p[0] - 128) / 128.f;
    for (int k = 0; k < bytes; k++) v |= (uint32_t)p[k] << 8 * (k + 4 - bytes);
    return (int32_t)v / 2147483648.f;
}

/* Reads up to n frames after the first done ones as mono floats into buf (which has room for
 * n * align more bytes); returns the count, 0 at the end. */
static long audio_read(Audio *a, FILE *f, mpg123_handle *m, float *buf, long n, long long done) {
    unsigned char *raw = (unsigned char *)(buf + n);
    size_t got = 0;
    if (!a->wav) {
        int r = mpg123_read(m, (unsigned char *)buf, n * sizeof(float), &got);
        return r == MPG123_OK || r == MPG123_DONE ? (long)(got / sizeof(float)) : 0;
    }
    if (n > a->samples - done) n = a->samples - done;
    n = fread(raw, a->align, n, f);
    for (long i = 0; i < n; i++) {
        float s = 0;
        for (int c = 0; c < a->ch; c++)
            s += wav_sample(raw + i * a->align + c * a->bits / 8, a->bits / 8, a->isfloat);
        buf[i] = s / a->ch;
    }
    return n;
}

/* Tempo from the energy envelope e (fps values a second): onset strength over 20 ms windows (so
 * steady tones leave no ripple), its autocorrelation, and the best lag for 60..200 BPM by linear
 * interpolation, moved to 3x or 2x that tempo when the beats there score at least half as well
 * (a beat also repeats every 2 or 3 beats); 0 when nothing repeats. */
static float tempo(float *e, long n, double fps) {
    double r[512], s[1401], mean = 0, best = 0;
    long maxl = (long)fps + 1;
    int bi = -1;
    if (n <= maxl + 1) return 0;
    for (long i = n - 1; i >= 3; i--) e[i] += e[i - 1] + e[i - 2] + e[i - 3];
    for (long i = 0; i < n; i++) e[i] = log1pf(1000 * e[i]);
    for (long i = n - 1; i > 0; i--) mean += e[i] = fmaxf(0, e[i] - e[i - 1]);
    e[0] = 0;
    mean /= n;
    for (long i = 0; i < n; i++) e[i] -= mean;
    for (long l = 0; l <= maxl; l++) {
        double sum = 0;
        for (long i = 0; i + l < n; i++) sum += e[i] * e[i + l];
        r[l] = sum / (n - l);
    }
    for (int b = 0; b <= 1400; b++) {  /* s[b]: score of 60 + b / 10 BPM */
        double lag = 600 * fps / (b + 600), f = lag - (long)lag;
        s[b] = r[(long)lag] * (1 - f) + r[(long)lag + 1] * f;
        if (s[b] > best) best = s[bi = b];
    }
    if (bi < 0) return 0;
    for (int k = 3; k > 1; k--) {
        int top = -1;
        for (int b = (bi + 600) * k * 98 / 100 - 600; b <= (bi + 600) * k * 102 / 100 - 600 && b <= 1400; b++)
            if (top < 0 || s[b] > s[top]) top = b;
        if (top >= 0 && s[top] >= best / 2) return (top + 600) / 10.f;
    }
    return (bi + 600) / 10.f;
}

/* Director up-call; false when the Java side cancels or throws. */
static int report(JNIEnv *env, Tracker *t, float progress) {
    jobject o = t ? (*env)->NewLocalRef(env, t->self) : NULL;
    jboolean go;
    if (!o) return 1;
    go = (*env)->CallStaticBooleanMethod(env, module, on_progress, o, progress);
    (*env)->DeleteLocalRef(env, o);
    return go && !(*env)->ExceptionCheck(env);
}

JNIEXPORT void F(swig_1module_1init)(JNIEnv *env, jclass c) {
    module = (*env)->NewGlobalRef(env, c);
    on_progress = (*env)->GetStaticMethodID(env, c, "SwigDirector_ProgressTracker_onProgressUpdate",
            "(Lcom/cytania/lib/musicprocessor/ProgressTracker;F)Z");
    mpg123_init();
}

JNIEXPORT jlong F(new_1MusicFile)(JNIEnv *env, jclass c, jstring path) {
    const char *s = (*env)->GetStringUTFChars(env, path, NULL), *err;
    Audio *a = calloc(1, sizeof *a);
    FILE *f;
    mpg123_handle *m;
    a->path = strdup(s);
    (*env)->ReleaseStringUTFChars(env, path, s);
    err = audio_open(a, &f, &m);
    audio_close(f, m);
    if (!err) return (jlong)(intptr_t)a;
    fail(env, "java/io/IOException", err, a->path);
    free(a->path);
    free(a);
    return 0;
}

JNIEXPORT void F(delete_1MusicFile)(JNIEnv *env, jclass c, jlong p) {
    free(P(Audio, p)->path);
    free(P(Audio, p));
}

JNIEXPORT jstring F(MusicFile_1getFilename)(JNIEnv *env, jclass c, jlong p, jobject o) {
    return (*env)->NewStringUTF(env, P(Audio, p)->path);
}

JNIEXPORT jlong F(MusicFile_1getDataSizeInBytes)(JNIEnv *env, jclass c, jlong p, jobject o) {
    return P(Audio, p)->size;
}

JNIEXPORT jlong F(MusicFile_1getLengthMS)(JNIEnv *env, jclass c, jlong p, jobject o) {
    return P(Audio, p)->samples * 1000 / P(Audio, p)->rate;
}

JNIEXPORT jlong F(new_1ProgressTracker)(JNIEnv *env, jclass c) {
    return (jlong)(intptr_t)calloc(1, sizeof(Tracker));
}

JNIEXPORT void F(ProgressTracker_1director_1connect)(JNIEnv *env, jclass c, jobject o, jlong p,
        jboolean own, jboolean weak) {
    Tracker *t = P(Tracker, p);
    t->weak = weak;
    t->self = weak ? (*env)->NewWeakGlobalRef(env, o) : (*env)->NewGlobalRef(env, o);
}

JNIEXPORT void F(delete_1ProgressTracker)(JNIEnv *env, jclass c, jlong p) {
    Tracker *t = P(Tracker, p);
    if (t->self && t->weak) (*env)->DeleteWeakGlobalRef(env, t->self);
    else if (t->self) (*env)->DeleteGlobalRef(env, t->self);
    free(t);
}

/* The base behaviour: keep going. */
JNIEXPORT jboolean F(ProgressTracker_1onProgressUpdate)(JNIEnv *env, jclass c, jlong p, jobject o,
        jfloat progress) {
    return JNI_TRUE;
}

/* Copies the file's details: the MusicFile may be freed while getBpm runs. */
JNIEXPORT jlong F(new_1BpmDetector)(JNIEnv *env, jclass c, jlong mf, jobject o) {
    Audio *a;
    if (!mf) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"),
                "MusicFile is null");
        return 0;
    }
    a = malloc(sizeof *a);
    *a = *P(Audio, mf);
    a->path = strdup(a->path);
    return (jlong)(intptr_t)a;
}

JNIEXPORT void F(delete_1BpmDetector)(JNIEnv *env, jclass c, jlong p) {
    free(P(Audio, p)->path);
    free(P(Audio, p));
}

/* Decodes the file again as a stream, keeping only an energy envelope of 5 ms hops, and reports
 * the fraction done about 100 times. Returns 0 when cancelled or the file is gone. */
JNIEXPORT jfloat F(BpmDetector_1getBpm)(JNIEnv *env, jclass c, jlong p, jobject o, jlong tp,
        jobject to) {
    Audio a = *P(Audio, p);
    FILE *f;
    mpg123_handle *m;
    long hop, cap, ne = 0, k = 0, got, n;
    float *buf, *e, bpm = 0;
    double acc = 0;
    long long done = 0;
    int go;
    if (audio_open(&a, &f, &m)) {
        audio_close(f, m);
        return 0;
    }
    hop = a.rate < 300 ? 1 : (a.rate + 100) / 200;
    cap = a.samples / hop + 2;
    n = a.samples / 100 > 4096 ? a.samples / 100 : 4096;
    buf = malloc(n * (sizeof(float) + a.align));
    e = malloc(cap * sizeof(float));
    go = buf && e;
    while (go && (got = audio_read(&a, f, m, buf, n, done)) > 0) {
        for (long i = 0; i < got; i++) {
            acc += buf[i] * buf[i];
            if (++k == hop) {
                if (ne < cap) e[ne++] = acc;
                acc = k = 0;
            }
        }
        done += got;
        go = report(env, P(Tracker, tp), done < a.samples ? (float)done / a.samples : 1);
    }
    audio_close(f, m);
    if (go) bpm = tempo(e, ne, (double)a.rate / hop);
    free(buf);
    free(e);
    return bpm;
}
