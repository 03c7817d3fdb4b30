// Stand-in for the backend: the sleep-help sounds and the share/guide pictures it serves, made on request.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Sounds: "music/T-N.wav" (T 1 pink noise, 2 white noise, 3 a tune; N the track). Pictures: a plain PNG per name. */
final class Media {
    private Media() {
    }

    /** 8 s of 8 kHz 16-bit mono WAV. */
    static byte[] noise(String key) {
        String[] tn = key.replaceAll("[^0-9-]", "").split("-");
        int type = tn.length > 0 && !tn[0].isEmpty() ? Integer.parseInt(tn[0]) : 1, n = tn.length > 1 ? Integer.parseInt(tn[1]) : 0;
        int rate = 8000, count = rate * 8;
        Random rnd = new Random(type * 31L + n);
        short[] pcm = new short[count];
        double[] pink = new double[7];
        for (int i = 0; i < count; i++) {
            double w = rnd.nextDouble() * 2 - 1, v;
            if (type == 2) v = w * 0.3;
            else if (type == 1) { // Paul Kellet's pink-noise filter
                pink[0] = 0.99886 * pink[0] + w * 0.0555179; pink[1] = 0.99332 * pink[1] + w * 0.0750759;
                pink[2] = 0.96900 * pink[2] + w * 0.1538520; pink[3] = 0.86650 * pink[3] + w * 0.3104856;
                pink[4] = 0.55000 * pink[4] + w * 0.5329522; pink[5] = -0.7616 * pink[5] - w * 0.0168980;
                v = (pink[0] + pink[1] + pink[2] + pink[3] + pink[4] + pink[5] + pink[6] + w * 0.5362) * 0.05;
                pink[6] = w * 0.115926;
            } else {
                int[] notes = {262, 294, 330, 392, 440, 392, 330, 294};
                double f = notes[(i / (rate / 2) + n) % notes.length];
                v = Math.sin(2 * Math.PI * f * i / rate) * 0.3 * Math.exp(-(i % (rate / 2)) / (double) rate * 3);
            }
            pcm[i] = (short) Math.max(-32767, Math.min(32767, v * 32767));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int data = count * 2;
        writeAscii(out, "RIFF"); le(out, 36 + data, 4); writeAscii(out, "WAVE"); writeAscii(out, "fmt ");
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, rate, 4); le(out, rate * 2, 4); le(out, 2, 2); le(out, 16, 2);
        writeAscii(out, "data"); le(out, data, 4);
        for (short s : pcm) le(out, s, 2);
        return out.toByteArray();
    }

    /** A 64x64 picture in a colour taken from the name. */
    static byte[] png(String key) {
        int size = 64, rgb = key.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, o = 0; y < size; y++) {
            raw[o++] = 0;
            for (int x = 0; x < size; x++) { raw[o++] = (byte) (rgb >> 16); raw[o++] = (byte) (rgb >> 8); raw[o++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = d.deflate(buf);
        byte[] z = java.util.Arrays.copyOf(buf, len);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size); h.writeInt(size); h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (char c : s.toCharArray()) out.write(c);
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >> (8 * i));
    }
}
