/* Stand-in for the headband vendor's libeeg-parser.so (not available): decodes one KS1 20-byte chunk for
 * com.dordetro.eeg.parse.Ks1Parser.nativeParseEeg.
 * The app's code gives no KS1 layout, so this stand-in uses the layout of the other KS devices:
 *   byte 0 header, byte 1 packet sequence, bytes 2..13 four channels of 24-bit big-endian two's complement,
 *   bytes 14..16 acceleration x/y/z (signed 8-bit, +-4 g), byte 17 battery, bytes 18..19 reserved.
 * Output: [sequence, c1, c2, c3, c4 (mV, 4.5 V reference over 2^23 - 1), acc x, acc y, acc z, battery];
 * an empty array for a chunk shorter than 20 bytes. */
#include <jni.h>

#define CHUNK 20
#define OUT 9

static float sample24(const unsigned char *p) {
    int v = (p[0] << 16) | (p[1] << 8) | p[2];
    if (v & 0x800000) v -= 0x1000000;
    return v * 4.5f / 8388607.0f * 1000.0f;
}

static float acc8(unsigned char b) {
    return (signed char) b / 128.0f * 4.0f;
}

JNIEXPORT jfloatArray JNICALL
Java_com_dordetro_eeg_parse_Ks1Parser_nativeParseEeg(JNIEnv *env, jobject self, jbyteArray input) {
    jsize len = input ? (*env)->GetArrayLength(env, input) : 0;
    if (len < CHUNK) return (*env)->NewFloatArray(env, 0);
    unsigned char b[CHUNK];
    (*env)->GetByteArrayRegion(env, input, 0, CHUNK, (jbyte *) b);
    float out[OUT];
    out[0] = b[1];
    for (int c = 0; c < 4; c++) out[1 + c] = sample24(b + 2 + c * 3);
    out[5] = acc8(b[14]);
    out[6] = acc8(b[15]);
    out[7] = acc8(b[16]);
    out[8] = b[17];
    jfloatArray r = (*env)->NewFloatArray(env, OUT);
    (*env)->SetFloatArrayRegion(env, r, 0, OUT, out);
    return r;
}
