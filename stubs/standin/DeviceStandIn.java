/*
 * Stand-in for the physical devices the app reaches through the TUTK SDK: every hub listed in the
 * stand-in data file (system property hodor.standin.data, default stubs/standin/devices.json), each
 * answering by its TUTK UID and password, with its cameras behind it. A hub answers the command
 * protocol on IOTC channel 3 (the layout of the app's NetCommand: type, subtype, sequence, payload
 * length, key, payload; the reply echoes type, subtype, sequence and key) from its own state: what
 * is set is read back, recordings on the SD card are listed, played and deleted, firmware updates
 * take the URL they are given, and unbinding takes a camera off. Video goes out over the AV channel
 * (DeviceVideo) with its sound (DeviceAudio), thumbnails over RDT; a camera that goes offline loses
 * its picture until the app asks for it again. Device-side keys of the data file: hub "online",
 * "p2pSoftware"/"p2pHardware" (six digits each), "sdCapacity"/"sdUsed" (MB); camera "online",
 * "p2pSoftware"/"p2pHardware" (numbers), "audio" ("amr" or "aac"), "pir", "power" (two power
 * flags), "recordLength", "schedule", "recordings" (Unix seconds, one clip each).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.Device;
import com.tutk.IOTC.Devices;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Link;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceStandIn implements Devices.Registry {
    /** Size of one recorded clip on the SD card, in MB. */
    public static final int CLIP_MB = 8;
    /** Frames in one recorded clip. */
    public static final int CLIP_FRAMES = 10;

    private static volatile DeviceStandIn current;

    private final Map<String, Hub> hubsByUid = new ConcurrentHashMap<>();

    /** The devices of the data file, loaded on first use. */
    public static DeviceStandIn get() {
        DeviceStandIn devices = current;
        if (devices == null) {
            synchronized (DeviceStandIn.class) {
                if (current == null) {
                    current = new DeviceStandIn(dataFile());
                }
                devices = current;
            }
        }
        return devices;
    }

    /** Back to the state of the data file; sessions to the old devices are closed by them. */
    public static synchronized void reset() {
        DeviceStandIn old = current;
        current = new DeviceStandIn(dataFile());
        if (old != null) {
            for (Hub hub : old.hubsByUid.values()) {
                for (Link link : hub.links) {
                    link.closeFromDevice();
                }
            }
        }
    }

    static String dataFile() {
        return System.getProperty("hodor.standin.data", "stubs/standin/devices.json");
    }

    private DeviceStandIn(String path) {
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data file " + path, e);
        }
        for (JsonElement element : root.getAsJsonArray("hubs")) {
            Hub hub = new Hub(element.getAsJsonObject());
            hubsByUid.put(hub.uid, hub);
        }
    }

    @Override
    public Device find(String uid) {
        return uid == null ? null : hubsByUid.get(uid);
    }

    /** The hub with this UID, SN or MAC, or null. */
    public Hub hub(String id) {
        for (Hub hub : hubsByUid.values()) {
            if (hub.uid.equals(id) || hub.sn.equals(id) || hub.mac.equalsIgnoreCase(id)) {
                return hub;
            }
        }
        return null;
    }

    /** The camera with this SN or MAC on any hub, or null. */
    public Camera camera(String id) {
        for (Hub hub : hubsByUid.values()) {
            Camera camera = hub.camera(id);
            if (camera != null) {
                return camera;
            }
        }
        return null;
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int integer(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    /** The digits of a version such as "1.2.3", left-padded with zeros to the given width. */
    private static String digits(String version, int width) {
        StringBuilder s = new StringBuilder(version.replaceAll("[^0-9]", ""));
        while (s.length() < width) {
            s.insert(0, '0');
        }
        return s.substring(s.length() - width);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static int readInt(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8) | ((b[offset + 2] & 0xFF) << 16) | ((b[offset + 3] & 0xFF) << 24);
    }

    private static String mac(byte[] b, int offset) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            s.append(String.format("%02X", b[offset + i] & 0xFF));
        }
        return s.toString();
    }

    /** Text up to the first zero byte. */
    private static String text(byte[] b, int from, int to) {
        int end = from;
        while (end < to && b[end] != 0) {
            end++;
        }
        return new String(b, from, end - from, StandardCharsets.UTF_8);
    }

    /** One command or reply on channel 3, in the layout of the app's NetCommand. */
    static final class Packet {
        int type;
        int subType;
        int sequence;
        String key;
        byte[] payload;

        static Packet parse(byte[] raw) {
            if (raw.length < 7) {
                return null;
            }
            int length = (raw[4] & 0xFF) | ((raw[5] & 0xFF) << 8);
            int keyLength = raw[6] & 0xFF;
            if (raw.length < 7 + keyLength + length) {
                return null;
            }
            Packet p = new Packet();
            p.type = raw[0] & 0xFF;
            p.subType = raw[1] & 0xFF;
            p.sequence = (raw[2] & 0xFF) | ((raw[3] & 0xFF) << 8);
            p.key = new String(raw, 7, keyLength, StandardCharsets.UTF_8);
            p.payload = new byte[length];
            System.arraycopy(raw, 7 + keyLength, p.payload, 0, length);
            return p;
        }

        /** A reply with this packet's sequence and key. */
        byte[] reply(int type, int subType, byte[] data) {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] out = new byte[7 + keyBytes.length + data.length];
            out[0] = (byte) type;
            out[1] = (byte) subType;
            out[2] = (byte) sequence;
            out[3] = (byte) (sequence >> 8);
            out[4] = (byte) data.length;
            out[5] = (byte) (data.length >> 8);
            out[6] = (byte) keyBytes.length;
            System.arraycopy(keyBytes, 0, out, 7, keyBytes.length);
            System.arraycopy(data, 0, out, 7 + keyBytes.length, data.length);
            return out;
        }
    }

    public static final class Camera {
        public final String sn;
        public final String mac;
        public volatile boolean online;
        public volatile boolean bound = true;
        public volatile int batteryMv;
        public volatile int signalDbm;
        public volatile int pir;
        public volatile int power1;
        public volatile int power2;
        public volatile int recordLength;
        public volatile String schedule;
        public volatile int software;
        public volatile int hardware;
        public volatile int sdQuality;
        public volatile String firmwareUrl;
        /** Recordings on the hub's SD card, Unix seconds. */
        public final List<Integer> recordings = new CopyOnWriteArrayList<>();
        /** Encoded talk audio the app has sent to this camera on channel 4, one entry per packet. */
        public final List<byte[]> talkAudio = new CopyOnWriteArrayList<>();
        /** Live view start commands this camera has answered. */
        public volatile int liveAsks;
        /** Its sound is AAC (data key "audio": "aac"), else AMR. */
        final boolean aacAudio;

        Camera(JsonObject o) {
            sn = string(o, "sn", "");
            mac = string(o, "mac", "").toUpperCase();
            aacAudio = "aac".equals(string(o, "audio", "amr"));
            online = !o.has("online") || o.get("online").getAsBoolean();
            batteryMv = integer(o, "battery", 4000);
            signalDbm = integer(o, "signal", -60);
            pir = integer(o, "pir", 1);
            JsonArray power = o.has("power") ? o.getAsJsonArray("power") : null;
            power1 = power == null ? 0 : power.get(0).getAsInt();
            power2 = power == null ? 0 : power.get(1).getAsInt();
            recordLength = integer(o, "recordLength", 20);
            schedule = string(o, "schedule", "");
            software = integer(o, "p2pSoftware", Integer.parseInt(digits(string(o, "version", "0"), 5)));
            hardware = integer(o, "p2pHardware", Integer.parseInt(digits(string(o, "hardware", "0"), 5)));
            if (o.has("recordings")) {
                for (JsonElement t : o.getAsJsonArray("recordings")) {
                    recordings.add(t.getAsInt());
                }
            }
        }
    }

    public static final class Hub implements Device {
        public final String sn;
        public final String uid;
        public final String password;
        public final String mac;
        public volatile boolean online;
        public volatile String software;
        public volatile String hardware;
        public volatile int sdCapacityMb;
        public volatile String firmwareUrl;
        public volatile String firmwareMd5;
        public final List<Camera> cameras = new CopyOnWriteArrayList<>();
        /** Sessions the app has open to this hub. */
        final List<Link> links = new CopyOnWriteArrayList<>();
        /** The IO control types the app has sent, in order. */
        public final List<Integer> ioCtrls = new CopyOnWriteArrayList<>();
        private final int usedBaseMb;
        /** Per link: the camera shown live, while live view is on. */
        private final Map<Link, Camera> live = new ConcurrentHashMap<>();
        /** Per link: when the app last started the AV stream (IO control 768). */
        private final Map<Link, Long> streamStarts = new ConcurrentHashMap<>();

        Hub(JsonObject o) {
            sn = string(o, "sn", "");
            uid = string(o, "uid", "");
            password = string(o, "password", "");
            mac = string(o, "mac", "").toUpperCase();
            online = !o.has("online") || o.get("online").getAsBoolean();
            software = string(o, "p2pSoftware", digits(string(o, "version", "0"), 6));
            hardware = string(o, "p2pHardware", digits(string(o, "hardware", "0"), 6));
            sdCapacityMb = integer(o, "sdCapacity", 30000);
            int clips = 0;
            if (o.has("cameras")) {
                for (JsonElement c : o.getAsJsonArray("cameras")) {
                    Camera camera = new Camera(c.getAsJsonObject());
                    cameras.add(camera);
                    clips += camera.recordings.size();
                }
            }
            usedBaseMb = Math.max(0, integer(o, "sdUsed", 1000) - clips * CLIP_MB);
        }

        Camera camera(String id) {
            for (Camera camera : cameras) {
                if (camera.sn.equals(id) || camera.mac.equalsIgnoreCase(id)) {
                    return camera;
                }
            }
            return null;
        }

        /** Used space on the SD card: the base plus one clip size per recording. */
        public int sdUsedMb() {
            int clips = 0;
            for (Camera camera : cameras) {
                clips += camera.recordings.size();
            }
            return usedBaseMb + clips * CLIP_MB;
        }

        /** How many sessions the app has open to this hub. */
        public int linkCount() {
            return links.size();
        }

        /** The hub goes away: open sessions are closed from its side. */
        public void dropSessions() {
            for (Link link : links) {
                link.closeFromDevice();
            }
        }

        @Override
        public int onConnect(Link link) {
            if (!online) {
                return IOTCAPIs.IOTC_ER_DEVICE_OFFLINE;
            }
            // a firmware sent by [09 09] / [01 06] is running after the restart: its file name gives its version
            if (firmwareUrl != null) {
                software = digits(firmwareUrl.substring(firmwareUrl.lastIndexOf('/') + 1), 6);
            }
            for (Camera camera : cameras) {
                if (camera.firmwareUrl != null) {
                    camera.software = Integer.parseInt(digits(camera.firmwareUrl.substring(camera.firmwareUrl.lastIndexOf('/') + 1), 5));
                }
            }
            links.add(link);
            return 0;
        }

        @Override
        public int onAvLogin(Link link, String account, String pwd) {
            return password.equals(pwd) ? 0 : AVAPIs.AV_ER_WRONG_VIEWACCorPWD;
        }

        @Override
        public void onClose(Link link) {
            links.remove(link);
            live.remove(link);
            streamStarts.remove(link);
        }

        @Override
        public int onIoCtrl(Link link, int type, byte[] data) {
            ioCtrls.add(type);
            // 255, 511 and 768 start the stream; the camera chosen by the live start command sends.
            if (type == 768) {
                streamStarts.put(link, System.currentTimeMillis());
                Camera camera = live.get(link);
                if (camera != null) {
                    startLive(link, camera);
                }
            }
            return 0;
        }

        @Override
        public void onSessionData(Link link, int channel, byte[] data) {
            Packet p = Packet.parse(data);
            if (channel == 4 && p != null && camera(p.key) != null) {
                camera(p.key).talkAudio.add(p.payload); // talk audio is kept, played to nobody
            }
            if (channel != 3) {
                return;
            }
            if (p == null) {
                return;
            }
            Camera camera = camera(p.key);
            boolean toHub = p.key.equalsIgnoreCase(mac) || p.key.equals(sn);
            if (!toHub && (camera == null || !camera.online || !camera.bound)) {
                return; // nobody answers: the app's command times out
            }
            byte[] reply;
            try {
                reply = answer(link, p, camera);
            } catch (RuntimeException e) {
                return; // a command this device can't take (e.g. a camera command sent to the hub)
            }
            if (reply != null) {
                link.sendSessionData(3, reply);
            }
        }

        private byte[] answer(Link link, Packet p, Camera camera) {
            byte[] a = p.payload;
            int command = (p.type << 8) | p.subType;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            switch (command) {
                case 0x0102: // live view start
                    camera.liveAsks++;
                    live.put(link, camera);
                    out.write(0);
                    break;
                case 0x0103: // live view stop
                    live.remove(link);
                    out.write(0);
                    break;
                case 0x0106: // camera firmware: (char) 0, then the url padded to 64
                    camera.firmwareUrl = text(a, 1, a.length);
                    out.write(1);
                    out.write(6);
                    out.write(1);
                    break;
                case 0x0107: // unbind
                    camera.bound = false;
                    cameras.remove(camera);
                    out.write(0);
                    break;
                case 0x0200: // SD recording quality
                    camera.sdQuality = a[0];
                    out.write(0);
                    break;
                case 0x0211: // PIR on/off, older firmware
                case 0x0404: // PIR on/off
                    camera.pir = a[0];
                    out.write(camera.pir);
                    break;
                case 0x0300: // camera version
                    out.write(1);
                    writeInt(out, camera.hardware);
                    writeInt(out, camera.software);
                    out.write(0);
                    out.write(0);
                    break;
                case 0x0303: // camera info
                    out.write(1);
                    out.write(camera.pir);
                    writeInt(out, camera.batteryMv);
                    out.write(camera.power1);
                    out.write(camera.power2);
                    out.write(camera.signalDbm);
                    out.write(camera.signalDbm >> 8);
                    break;
                case 0x0401: { // schedule, one 0/1 byte per slot
                    StringBuilder s = new StringBuilder();
                    for (byte b : a) {
                        s.append(b == 0 ? '0' : '1');
                    }
                    camera.schedule = s.toString();
                    out.write(1);
                    break;
                }
                case 0x0402: // recording length set
                    camera.recordLength = a[0] & 0xFF;
                    out.write(camera.recordLength);
                    break;
                case 0x0403: // recording length get
                    out.write(camera.recordLength);
                    break;
                case 0x0405: // PIR get
                    out.write(camera.pir);
                    break;
                case 0x0901: // SD card: capacity, then free (HubDetailFragment shows second / first)
                    writeInt(out, sdCapacityMb);
                    writeInt(out, sdCapacityMb - sdUsedMb());
                    break;
                case 0x0902: // recordings before a time, newest first
                    listRecordings(readInt(a, 0), a[4] & 0xFF, out);
                    break;
                case 0x0903: // play one recording, then report its end
                    playRecording(link, p, mac(a, 0), readInt(a, 6));
                    return null;
                case 0x0905: { // delete one recording
                    Camera owner = camera(mac(a, 0));
                    if (owner != null) {
                        owner.recordings.remove(Integer.valueOf(readInt(a, 6)));
                    }
                    out.write(0);
                    break;
                }
                case 0x0906: { // delete every recording before the time
                    int before = readInt(a, 0);
                    for (Camera c : cameras) {
                        List<Integer> old = new ArrayList<>();
                        for (Integer t : c.recordings) {
                            if (t < before) {
                                old.add(t);
                            }
                        }
                        c.recordings.removeAll(old);
                    }
                    out.write(0);
                    break;
                }
                case 0x0908: // hub version: software digits, then hardware digits
                    for (char ch : (software + hardware).toCharArray()) {
                        out.write(ch - '0');
                    }
                    break;
                case 0x0909: // hub firmware: (char) 0, md5 padded to 64, url, (char) 0
                    firmwareMd5 = text(a, 1, Math.min(a.length, 65));
                    firmwareUrl = text(a, 65, a.length);
                    out.write(1);
                    break;
                default:
                    out.write(0);
                    break;
            }
            return p.reply(p.type, p.subType, out.toByteArray());
        }

        private void listRecordings(int before, int count, ByteArrayOutputStream out) {
            List<long[]> all = new ArrayList<>();
            for (int i = 0; i < cameras.size(); i++) {
                for (Integer t : cameras.get(i).recordings) {
                    if (t < before) {
                        all.add(new long[]{t, i});
                    }
                }
            }
            Collections.sort(all, (x, y) -> Long.compare(y[0], x[0]));
            for (int n = 0; n < all.size() && n < count; n++) {
                String camMac = cameras.get((int) all.get(n)[1]).mac;
                for (int i = 0; i < 6; i++) {
                    out.write(Integer.parseInt(camMac.substring(2 * i, 2 * i + 2), 16));
                }
                writeInt(out, (int) all.get(n)[0]);
            }
        }

        private void playRecording(Link link, Packet p, String camMac, int time) {
            Camera camera = camera(camMac);
            boolean found = camera != null && camera.recordings.contains(time);
            long asked = System.currentTimeMillis();
            new Thread(() -> {
                // The clip goes out once the app's AV stream is (re)started, which clears the buffer.
                while (streamStarts.getOrDefault(link, 0L) < asked - 2000 && System.currentTimeMillis() < asked + 3000) {
                    pause(20);
                }
                if (found) {
                    for (int n = 0; n < CLIP_FRAMES && links.contains(link); n++) {
                        link.sendVideoFrame(DeviceVideo.frame(n), DeviceVideo.frameInfo(n * 100L));
                        pause(20);
                    }
                }
                // 90 00 09 04 01: the clip has been sent
                link.sendSessionData(3, p.reply(0x90, 0x00, new byte[]{9, 4, (byte) (found ? 1 : 0)}));
            }, "standin-sd-" + camMac).start();
        }

        private void startLive(Link link, Camera camera) {
            new Thread(() -> {
                int n = 0;
                int lostAt = -1; // its asks when the camera went offline: its picture is lost until it is asked again
                while (live.get(link) == camera && links.contains(link)) {
                    if (!camera.online && lostAt < 0) {
                        lostAt = camera.liveAsks;
                    } else if (lostAt >= 0 && camera.liveAsks > lostAt) {
                        lostAt = -1;
                    }
                    if (lostAt < 0 && link.pendingVideoFrames() < 30) {
                        link.sendVideoFrame(DeviceVideo.frame(n), DeviceVideo.frameInfo(n * 100L));
                        link.sendAudioFrame(DeviceAudio.packet(camera.aacAudio, n), DeviceAudio.frameInfo(n * 100L));
                        n++;
                    }
                    pause(100);
                }
            }, "standin-live-" + camera.mac).start();
        }

        /** RDT request: LE command, LE length, JSON. Reply: command, LE data length, LE error, data. */
        @Override
        public void onRdtData(Link link, byte[] data) {
            if (data.length < 8) {
                return;
            }
            int command = readInt(data, 0);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int error = 0;
            if (command == 1) { // a recording's clip as H.264
                for (int n = 0; n < CLIP_FRAMES; n++) {
                    byte[] frame = DeviceVideo.frame(n);
                    body.write(frame, 0, frame.length);
                }
            } else {
                error = 1;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeInt(out, command);
            writeInt(out, body.size());
            writeInt(out, error);
            byte[] bytes = body.toByteArray();
            out.write(bytes, 0, bytes.length);
            link.sendRdtData(out.toByteArray());
        }

        private static void pause(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
