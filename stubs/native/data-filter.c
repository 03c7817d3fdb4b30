/* Stand-in for the vendor's libdata-filter.so (not available): DataFilter.bandpass for
 * com.dordetro.eeg.parse.DataFilter (EegDataFilter). A Butterworth band-pass of the given order around
 * centerFreq with bandWidth (edges centre -/+ width/2), designed by the low-pass -> band-pass transform of the
 * analog prototype and the bilinear transform (pre-warped edges), run as a cascade of biquads over the first
 * len samples; unity gain at the centre. The callers pass filterType 0 (Butterworth) and ripple 0; other
 * types are filtered the same way. */
#include <jni.h>
#include <complex.h>
#include <math.h>
#include <stdlib.h>

typedef struct { double b0, b1, b2, a1, a2, z1, z2; } biquad;

/* One section with the zero pair z = 1, z = -1 and the pole pair p, conj(p). */
static void section(biquad *s, double complex p) {
    s->b0 = 1; s->b1 = 0; s->b2 = -1;
    s->a1 = -2 * creal(p); s->a2 = creal(p) * creal(p) + cimag(p) * cimag(p);
    s->z1 = s->z2 = 0;
}

static double complex response(const biquad *s, int n, double w) {
    double complex z1 = cexp(-I * w), z2 = z1 * z1, h = 1;
    for (int i = 0; i < n; i++)
        h *= (s[i].b0 + s[i].b1 * z1 + s[i].b2 * z2) / (1 + s[i].a1 * z1 + s[i].a2 * z2);
    return h;
}

JNIEXPORT jdoubleArray JNICALL
Java_com_dordetro_eeg_parse_DataFilter_bandpass(JNIEnv *env, jobject self, jdoubleArray data, jint len,
        jint samplingRate, jdouble centerFreq, jdouble bandWidth, jint order, jint filterType, jdouble ripple) {
    jsize n = data ? (*env)->GetArrayLength(env, data) : 0;
    if (len < n) n = len < 0 ? 0 : len;
    jdoubleArray result = (*env)->NewDoubleArray(env, n);
    if (n == 0 || samplingRate <= 0 || order <= 0) return result;

    double fs = samplingRate, lo = centerFreq - bandWidth / 2, hi = centerFreq + bandWidth / 2;
    if (lo <= 0) lo = 0.01;
    if (hi >= fs / 2) hi = fs / 2 * 0.999;
    double w1 = 2 * fs * tan(M_PI * lo / fs), w2 = 2 * fs * tan(M_PI * hi / fs);
    double w0sq = w1 * w2, bw = w2 - w1;

    biquad *s = calloc(order, sizeof(biquad));
    int count = 0;
    for (int k = 0; k < order; k++) {
        double complex p = cexp(I * M_PI * (2.0 * k + order + 1) / (2.0 * order));
        if (cimag(p) < -1e-12) continue;           /* the conjugate half is implied by each section */
        double complex root = csqrt(p * p * bw * bw - 4 * w0sq);
        double complex q[2] = { (p * bw + root) / 2, (p * bw - root) / 2 };
        int pairs = fabs(cimag(p)) < 1e-12 ? 1 : 2; /* the real prototype pole of an odd order */
        for (int j = 0; j < pairs && count < order; j++) {
            double complex a = q[j];
            if (pairs == 1 && cimag(a) < 0) a = conj(a);
            section(&s[count++], (2 * fs + a) / (2 * fs - a));
        }
    }
    double wc = 2 * atan(sqrt(w0sq) / (2 * fs));
    double gain = 1 / cabs(response(s, count, wc));

    double *x = malloc(sizeof(double) * n);
    (*env)->GetDoubleArrayRegion(env, data, 0, n, x);
    for (jsize i = 0; i < n; i++) {
        double v = x[i] * gain;
        for (int j = 0; j < count; j++) {
            biquad *b = &s[j];
            double y = b->b0 * v + b->z1;
            b->z1 = b->b1 * v - b->a1 * y + b->z2;
            b->z2 = b->b2 * v - b->a2 * y;
            v = y;
        }
        x[i] = v;
    }
    (*env)->SetDoubleArrayRegion(env, result, 0, n, x);
    free(x);
    free(s);
    return result;
}
