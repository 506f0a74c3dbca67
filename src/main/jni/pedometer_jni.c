/* Native side of com.cytania.lib.pedometer: a step detector on accelerometer samples that calls a
 * Java OnStepDetectedCallback once per step. */
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include "com_cytania_lib_pedometer_pedometerJNI.h"

#pragma GCC diagnostic ignored "-Wunused-parameter"
#define F(name) JNICALL Java_com_cytania_lib_pedometer_pedometerJNI_##name
#define P(T, p) ((T *)(intptr_t)(p))

typedef struct { jobject self; int weak; } Callback;
typedef struct {
    float thr, alpha, y, y1, y2, *win;  /* threshold (m/s^2), low-pass coefficient, last 3 outputs */
    double sum;                         /* of the window */
    int size, count, pos, armed, stepped;
    jlong t1, last, refractory;         /* ns */
    Callback *cb;
} Detector;

static jclass module;
static jmethodID on_step;

JNIEXPORT void F(swig_1module_1init)(JNIEnv *env, jclass c) {
    module = (*env)->NewGlobalRef(env, c);
    on_step = (*env)->GetStaticMethodID(env, c, "SwigDirector_OnStepDetectedCallback_onStepDetected",
            "(Lcom/cytania/lib/pedometer/OnStepDetectedCallback;JZ)V");
}

/* threshold on the filtered |a| (gravity included), filter coefficient in (0,1], window of
 * samples whose mean re-arms the detector, highest step rate per minute */
JNIEXPORT jlong F(new_1StepDetector)(JNIEnv *env, jclass c, jfloat thr, jfloat alpha, jint size,
        jint rate) {
    Detector *d = calloc(1, sizeof *d);
    d->thr = thr;
    d->alpha = alpha > 0 && alpha <= 1 ? alpha : 1;
    d->size = size > 0 ? size : 1;
    d->win = calloc(d->size, sizeof(float));
    d->refractory = rate > 0 ? 60000000000LL / rate : 0;
    d->armed = 1;
    return (jlong)(intptr_t)d;
}

/* Does not touch the callback, which may already be gone. */
JNIEXPORT void F(delete_1StepDetector)(JNIEnv *env, jclass c, jlong p) {
    free(P(Detector, p)->win);
    free(P(Detector, p));
}

JNIEXPORT void F(StepDetector_1setOnStepDetectedCallback)(JNIEnv *env, jclass c, jlong p, jobject o,
        jlong cb, jobject cbo) {
    P(Detector, p)->cb = P(Callback, cb);
}

/* The previous sample is a step when it is a local maximum above the threshold, at least the
 * refractory time after the last step, and the signal fell below the window mean since then. */
JNIEXPORT void F(StepDetector_1appendMovement)(JNIEnv *env, jclass c, jlong p, jobject o, jlong t,
        jfloat x, jfloat y, jfloat z) {
    Detector *d = P(Detector, p);
    float m = sqrtf(x * x + y * y + z * z);
    jlong t1 = d->t1;
    d->t1 = t;
    d->y2 = d->y1;
    d->y1 = d->y;
    d->y = d->count ? d->y + d->alpha * (m - d->y) : m;
    d->sum += d->y - d->win[d->pos];
    d->win[d->pos] = d->y;
    d->pos = (d->pos + 1) % d->size;
    d->count++;
    if (d->count > 2 && d->armed && d->y1 > d->y2 && d->y1 >= d->y && d->y1 > d->thr
            && (!d->stepped || t1 - d->last >= d->refractory)) {
        jboolean stepping = d->stepped && t1 - d->last <= 2000000000LL;
        jobject cb = d->cb ? (*env)->NewLocalRef(env, d->cb->self) : NULL;
        d->last = t1;
        d->stepped = 1;
        d->armed = 0;
        if (cb) {
            (*env)->CallStaticVoidMethod(env, module, on_step, cb, t1, stepping);
            (*env)->DeleteLocalRef(env, cb);
            if ((*env)->ExceptionCheck(env)) return;
        }
    }
    if (d->y < d->sum / (d->count < d->size ? d->count : d->size)) d->armed = 1;
}

JNIEXPORT jlong F(new_1OnStepDetectedCallback)(JNIEnv *env, jclass c) {
    return (jlong)(intptr_t)calloc(1, sizeof(Callback));
}

JNIEXPORT void F(OnStepDetectedCallback_1director_1connect)(JNIEnv *env, jclass c, jobject o, jlong p,
        jboolean own, jboolean weak) {
    Callback *cb = P(Callback, p);
    cb->weak = weak;
    cb->self = weak ? (*env)->NewWeakGlobalRef(env, o) : (*env)->NewGlobalRef(env, o);
}

JNIEXPORT void F(delete_1OnStepDetectedCallback)(JNIEnv *env, jclass c, jlong p) {
    Callback *cb = P(Callback, p);
    if (cb->self && cb->weak) (*env)->DeleteWeakGlobalRef(env, cb->self);
    else if (cb->self) (*env)->DeleteGlobalRef(env, cb->self);
    free(cb);
}

/* The base behaviour: nothing. */
JNIEXPORT void F(OnStepDetectedCallback_1onStepDetected)(JNIEnv *env, jclass c, jlong p, jobject o,
        jlong t, jboolean stepping) {
}
