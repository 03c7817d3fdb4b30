// Stand-in for the EEG headband (a device): plays a BrainUp headband at Android's Bluetooth level under Robolectric.
package standin.headband;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A headband as the phone sees it: it advertises its name (a scan result), accepts the GATT connection and
 * offers the service, write and notify characteristics of its model (the UUIDs of EegDeviceType's BleInfo),
 * answers the commands written to it and streams notifications in the packet layout its parser reads:
 * <ul>
 * <li>"C" (after connecting): a 3-byte event packet whose byte 2 is the battery level;</li>
 * <li>"b": EEG packets, one every {@link Model#intervalMs} ms, sine waves that change from packet to packet
 * (or the "not worn" pattern, see {@link #setWorn});</li>
 * <li>"s": stops the packets; "z": impedance frames, one channel after the other (key 0xC9..0xCD, the
 * resistance as ASCII digits, a tail byte); "Z": stops them.</li>
 * </ul>
 * Time is the main looper's: a test moves it on with {@code shadowOf(getMainLooper()).idleFor(...)}.
 * {@link #install} also turns the phone's Bluetooth and location on and grants the Bluetooth permissions.
 */
public final class Headband {

    /** The packet layouts of the models the stand-in plays (byte offsets as the parsers read them). */
    public enum Model {
        /** KS2 "BrainUp70B": 85 bytes, byte 1 sequence, 5 groups x 5 channels of 24 bit, side data. */
        KS2("BrainUp70B", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe3-0000-1000-8000-00805f9b34fb",
                "0000ffe1-0000-1000-8000-00805f9b34fb", 100),
        /** KS2S mini "BrainUp80B": 74 bytes, byte 3 sequence, 20 samples of 24 bit, side data. */
        KS2S_MINI_C1("BrainUp80B", "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", 100),
        /** KS1 "BrainUp20": 40 bytes, two 20-byte chunks in the layout of stubs/native/eeg-parser.c. */
        KS1("BrainUp20", "0000fe84-0000-1000-8000-00805f9b34fb", "2d30c083-f39f-4ce6-923f-3484ea480596",
                "2d30c082-f39f-4ce6-923f-3484ea480596", 40);

        public final String bleName;
        final UUID service, write, notify;
        public final long intervalMs;

        Model(String bleName, String service, String write, String notify, long intervalMs) {
            this.bleName = bleName;
            this.service = UUID.fromString(service);
            this.write = UUID.fromString(write);
            this.notify = UUID.fromString(notify);
            this.intervalMs = intervalMs;
        }
    }

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long IMPEDANCE_INTERVAL_MS = 200;
    /** The 19 bytes after the first that the app reads as "headband not worn". */
    private static final byte[] NOT_WORN = hex("00000100000100000100000141424344454647");

    public final Model model;
    public final String name;
    public final String address;
    public final BluetoothDevice device;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean notifying;
    private boolean streaming;
    private boolean impedance;
    private boolean worn = true;
    private boolean stalled;
    private boolean[] electrodes = {true, true, true, true, true};
    private int battery = 4;
    private int sequence;
    private int impedanceChannel;
    private long sample;

    private Headband(Model model, String name, String address) {
        this.model = model;
        this.name = name;
        this.address = address;
        BluetoothAdapter adapter = adapter();
        this.device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onGattConnection);
    }

    /** Switches the phone's Bluetooth and location on and lets the headband advertise (model's own name). */
    public static Headband install(Model model) {
        return install(model, model.bleName, "A4:C1:38:00:00:0" + (model.ordinal() + 1));
    }

    public static Headband install(Model model, String name, String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(adapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Headband headband = new Headband(model, name, address);
        headband.advertise();
        return headband;
    }

    private static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The scan result: the complete local name in the advertising data. */
    private void advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(2);
        adv.write(0x01);
        adv.write(0x06);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -60,
                SystemClock.elapsedRealtimeNanos());
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(result);
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    // ---- what a test reads and changes ----

    /** The commands written to the headband, in order. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    public boolean isStreaming() {
        return streaming && !stalled;
    }

    /** A headband that is not worn sends the "not worn" pattern instead of EEG. */
    public void setWorn(boolean worn) {
        this.worn = worn;
    }

    /** The headband hangs: it sends nothing until the app writes "b" again. */
    public void stall() {
        stalled = true;
    }

    /** Which of the five electrodes (channels 1..5) have contact in the impedance test. */
    public void setElectrodes(boolean... contact) {
        electrodes = Arrays.copyOf(contact, 5);
    }

    /** Battery level 0..5, sent in the event packet and the side data. */
    public void setBattery(int level) {
        battery = level;
    }

    /** The link drops (out of range, switched off). */
    public void dropLink() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(address);
        stop();
    }

    // ---- the GATT side ----

    private void onGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link(app));
        BluetoothGattService service = new BluetoothGattService(model.service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(model.write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(model.notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        gatt = newGatt;
        notifying = false;
        // the radio link comes up a moment later
        handler.postDelayed(() -> {
            if (gatt == newGatt && !shadowOf(newGatt).isClosed()) shadowOf(newGatt).notifyConnection(address);
        }, 50);
    }

    /** Sits between the phone's GATT and the app's callback: sees what the app writes, answers it. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) stop();
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid()) && descriptor.getCharacteristic() == notifyCharacteristic) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            if (model.write.equals(characteristic.getUuid()) && characteristic.getValue() != null) {
                String command = new String(characteristic.getValue(), StandardCharsets.US_ASCII);
                commands.add(command);
                handler.post(() -> answer(command));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }
    }

    private void answer(String command) {
        switch (command) {
            case "C":
                notifyApp(new byte[] {(byte) 0xA0, 0x01, (byte) battery});
                break;
            case "b":
                impedance = false;
                stalled = false;
                if (!streaming) {
                    streaming = true;
                    handler.postDelayed(streamTask, model.intervalMs);
                }
                break;
            case "s":
                streaming = false;
                handler.removeCallbacks(streamTask);
                break;
            case "z":
                streaming = false;
                handler.removeCallbacks(streamTask);
                if (!impedance) {
                    impedance = true;
                    impedanceChannel = 0;
                    handler.postDelayed(impedanceTask, IMPEDANCE_INTERVAL_MS);
                }
                break;
            case "Z":
                impedance = false;
                handler.removeCallbacks(impedanceTask);
                break;
            default:
                break;
        }
    }

    private void stop() {
        streaming = false;
        impedance = false;
        notifying = false;
        handler.removeCallbacks(streamTask);
        handler.removeCallbacks(impedanceTask);
    }

    private final Runnable streamTask = new Runnable() {
        @Override
        public void run() {
            if (!streaming || !isConnected()) return;
            if (!stalled) notifyApp(worn ? eegPacket() : notWornPacket());
            handler.postDelayed(this, model.intervalMs);
        }
    };

    private final Runnable impedanceTask = new Runnable() {
        @Override
        public void run() {
            if (!impedance || !isConnected()) return;
            int channel = impedanceChannel;
            impedanceChannel = (impedanceChannel + 1) % 5;
            // a good contact reads 20 (kOhm), a missing one 1500: the app counts a channel good below 1000
            String digits = electrodes[channel] ? "020" : "1500";
            byte[] frame = new byte[digits.length() + 2];
            frame[0] = (byte) (0xC9 + channel);
            System.arraycopy(digits.getBytes(StandardCharsets.US_ASCII), 0, frame, 1, digits.length());
            frame[frame.length - 1] = 0x5A;
            notifyApp(frame);
            handler.postDelayed(this, IMPEDANCE_INTERVAL_MS);
        }
    };

    /** A notification, as the phone's Bluetooth stack hands it to the app (only once notifications are on). */
    private void notifyApp(byte[] value) {
        if (!notifying || !isConnected()) return;
        if (Build.VERSION.SDK_INT >= 33) {
            app.onCharacteristicChanged(gatt, notifyCharacteristic, value);
        } else {
            notifyCharacteristic.setValue(value);
            app.onCharacteristicChanged(gatt, notifyCharacteristic);
        }
    }

    // ---- packets ----

    /**
     * A sample in uV: a 10 Hz wave per channel with a slow 1 Hz swell, different phase per channel. The packets carry
     * it in the parsers' unit, mV (uV / 1000): KS2 and KS1 read 0x7FFFFF as 4500 mV, KS2S mini as 1200 / 76.5 mV.
     */
    private double microvolts(int channel) {
        double t = sample / 50.0;
        return 40 * Math.sin(2 * Math.PI * 10 * t + channel) + 15 * Math.sin(2 * Math.PI * t + channel);
    }

    private byte[] eegPacket() {
        int seq = sequence++ & 0xFF;
        switch (model) {
            case KS2: {
                byte[] p = new byte[85];
                p[0] = (byte) 0xAA;
                p[1] = (byte) seq;
                for (int g = 0; g < 5; g++, sample++) {
                    for (int c = 0; c < 5; c++) put24(p, 2 + (g * 5 + c) * 3, microvolts(c) / 1000 * 8388607 / 4500);
                }
                p[77] = 2;                      // posture
                p[78] = 1;                      // signal: electrodes have contact
                p[79] = (byte) 8;               // acc x, y, z (signed, 32 = 1 g)
                p[80] = (byte) -4;
                p[81] = (byte) 32;
                p[82] = 0;
                p[83] = (byte) battery;         // battery level 0..5
                p[84] = (byte) (battery * 20);  // battery percent
                return p;
            }
            case KS2S_MINI_C1: {
                byte[] p = new byte[74];
                p[0] = (byte) 0xAA;
                p[3] = (byte) seq;
                for (int i = 0; i < 20; i++, sample++) put24(p, 4 + i * 3, microvolts(0) / 1000 * 8388607 * 76.5 / 1200);
                p[64] = (byte) 8;
                p[65] = (byte) -4;
                p[66] = (byte) 32;
                p[67] = (byte) (battery * 20);  // battery percent
                p[68] = 0;
                p[69] = (byte) battery;         // battery level 0..5
                p[70] = 1;                      // signal: electrode has contact
                return p;
            }
            default: {
                byte[] p = new byte[40];
                for (int chunk = 0; chunk < 2; chunk++, sample++) {
                    int o = chunk * 20;
                    p[o] = (byte) 0xAA;
                    p[o + 1] = (byte) ((seq * 2 + chunk) & 0xFF);
                    for (int c = 0; c < 4; c++) put24(p, o + 2 + c * 3, microvolts(c) / 1000 * 8388607 / 4500);
                    p[o + 14] = 8;
                    p[o + 15] = -4;
                    p[o + 16] = 32;
                    p[o + 17] = (byte) battery;
                }
                return p;
            }
        }
    }

    private static byte[] notWornPacket() {
        byte[] p = new byte[20];
        p[0] = (byte) 0xAA;
        System.arraycopy(NOT_WORN, 0, p, 1, NOT_WORN.length);
        return p;
    }

    /** 24-bit big-endian two's complement. */
    static void put24(byte[] p, int offset, double value) {
        int v = (int) Math.round(value) & 0xFFFFFF;
        p[offset] = (byte) (v >> 16);
        p[offset + 1] = (byte) (v >> 8);
        p[offset + 2] = (byte) v;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        return b;
    }
}
