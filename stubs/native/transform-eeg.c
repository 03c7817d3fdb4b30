/* Stand-in for the vendor's libtransform-eeg.so (not available): LocalTransform.transformEeg, its mode 1
 * (the KS1 headband). Splits the packet into 20-byte chunks and decodes each one with the KS1 layout that
 * stubs/native/eeg-parser.c describes (byte 1 sequence, bytes 2..13 four 24-bit channels), returning the
 * four channel values (uV) of every whole chunk in order. */
#include <jni.h>
#include <stdlib.h>

#define CHUNK 20

JNIEXPORT jfloatArray JNICALL
Java_com_dordetro_eeg_transform_LocalTransform_transformEeg(JNIEnv *env, jobject self, jbyteArray input) {
    jsize len = input ? (*env)->GetArrayLength(env, input) : 0;
    jsize chunks = len / CHUNK;
    jfloatArray r = (*env)->NewFloatArray(env, chunks * 4);
    if (chunks == 0) return r;
    unsigned char *b = malloc(len);
    float *out = malloc(sizeof(float) * chunks * 4);
    (*env)->GetByteArrayRegion(env, input, 0, len, (jbyte *) b);
    for (jsize i = 0; i < chunks; i++) {
        for (int c = 0; c < 4; c++) {
            const unsigned char *p = b + i * CHUNK + 2 + c * 3;
            int v = (p[0] << 16) | (p[1] << 8) | p[2];
            if (v & 0x800000) v -= 0x1000000;
            out[i * 4 + c] = v * 4.5f / 8388607.0f * 1000.0f;
        }
    }
    (*env)->SetFloatArrayRegion(env, r, 0, chunks * 4, out);
    free(out);
    free(b);
    return r;
}
