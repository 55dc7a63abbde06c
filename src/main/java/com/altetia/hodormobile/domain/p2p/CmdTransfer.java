/*
 * Matches outgoing peer-to-peer commands with their replies by a 16-bit sequence number and hands
 * each reply, or a failure, to the callbacks waiting for it. sendCommand builds a frame through a
 * converter chosen by type and subtype, records the callbacks under that sequence with a send time
 * and timeout, and passes the bytes to the provider. handleResponse parses a reply, decodes a few
 * known types into argument lists, removes the entry and calls its callbacks. A repeating task on
 * the main looper fails entries that get no reply in time.
 */
package com.altetia.hodormobile.domain.p2p;

import android.os.Handler;
import android.os.Looper;

import com.altetia.hodormobile.domain.event.SDVideoPlayEvent;
import com.altetia.hodormobile.domain.util.ByteConvert;
import com.altetia.hodormobile.domain.util.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class CmdTransfer {
    private final AtomicInteger sequence = new AtomicInteger();

    /**
     * The JVM creates the instance, and with it the timeout task, once, on the first getInstance
     * call.
     */
    private static class Holder {
        private static final CmdTransfer INSTANCE = new CmdTransfer();
    }

    /**
     * Each entry maps "callback" to a callback list, "timestamp" to the send time in ms (Long),
     * "timeout" to the timeout in ms (Integer) and "origin" to the duplicate-detection key.
     */
    private ConcurrentMap<Short, Map<String, Object>> pendingCommands = new ConcurrentHashMap<>();

    // Fails and drops at most one pending command per run whose timeout has passed.
    private synchronized void checkTimeouts() {
        // Runs every 3 s; with the break, N expired commands take N runs to clear, so the last one
        // fails up to about 3N s late.
        if (pendingCommands.size() == 0) {
            return;
        }
        for (Short key : pendingCommands.keySet()) {
            Map<String, Object> value = pendingCommands.get(key);
            List<HodorManagerCallback> callbacks = (List<HodorManagerCallback>) value.get("callback");
            // These casts must match what sendCommand stores: a Long timestamp and an Integer
            // timeout, widened here to long.
            long timestamp = (long) value.get("timestamp");
            long timeout = (int) value.get("timeout");
            if (callbacks == null) {
                pendingCommands.remove(key);
                pendingKeys.remove(key);
                break;
            }
            if (System.currentTimeMillis() > timestamp + timeout) {
                for (HodorManagerCallback callback : callbacks) {
                    Trace.logDebug("zjtest-------------  " + pendingCommands.get(key).get("origin") + "   timeout");
                    callback.onFailure("timeout");
                }
                pendingCommands.remove(key);
                pendingKeys.remove(key);
                break;
            }
        }
    }

    /**
     * Counts 0 up to Short.MAX_VALUE, then restarts: the call that sees 32767 returns it and
     * resets to 0, so results are never negative, which handleResponse relies on.
     */
    private short nextSequence() {
        int curValue = sequence.get();
        if (curValue >= Short.MAX_VALUE) {
            return (short) sequence.getAndSet(0);
        } else {
            return (short) sequence.getAndIncrement();
        }
    }

    public static CmdTransfer getInstance() {
        return Holder.INSTANCE;
    }


    private CmdTransfer() {
        // Bound to the main looper, so checkTimeouts and every "timeout" failure run on the main
        // thread whichever thread first calls getInstance.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                checkTimeouts();
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(checkTask, 3000L);
    }

    /**
     * Sequences of pending commands in insertion order, kept in step with pendingCommands; as a
     * plain ArrayList it is touched only inside synchronized methods.
     */
    private List<Short> pendingKeys = new ArrayList<>();

    // An identical request sent within a quarter of its timeout is merged into the pending one;
    // older identical requests are failed with "newReqIn" and replaced.
    public synchronized void sendCommand(P2PProviderImpl provider, String confirmCode,int timeout, List<Object> reqArray, HodorManagerCallback hodorManagerCallback) {
        Trace.logDebug("zjtest-------- test cmdtranlater  relist size:"+pendingKeys.size()+"  c s:"+pendingCommands.size()+"   timeout :"+timeout);
        // The origin key joins the request list text, confirmCode, the provider uid and the
        // timeout in seconds; only an entry with an equal key counts as identical.
        List<Short> removekeys = new ArrayList<>();
        for (Short key : pendingKeys) {
            if (pendingCommands.get(key).get("origin").equals(Arrays.toString(reqArray.toArray()) + confirmCode + provider.getUid() + timeout)) {
                long cmdTime = (long) pendingCommands.get(key).get("timestamp");
                long curTime = System.currentTimeMillis();
                long time = System.currentTimeMillis() - (long) pendingCommands.get(key).get("timestamp");
                // Example: timeout 8 gives 8000 ms, so a duplicate within 2000 ms of the pending
                // send merges and a later one replaces it.
                long timeout_temp = timeout * 1000;
                Trace.logDebug("zjtest-------- find old cmd ,  cmd time :"+cmdTime+"   cur time:"+curTime+"    "+time+"     "+timeout_temp/4);
                if (System.currentTimeMillis() - (long) pendingCommands.get(key).get("timestamp") < timeout_temp/4) {
                    ((List<HodorManagerCallback>) pendingCommands.get(key).get("callback")).add(hodorManagerCallback);
                    Trace.logDebug("zjtest-------- cmd merged " +Arrays.toString(reqArray.toArray()));
                    return;
                }
              else
                {
                    // Collected and removed after the loop, since pendingKeys must not change
                    // while it is being iterated.
                    removekeys.add(key);
                }
            }
        }
        for (Short removekey : removekeys) {
            List<HodorManagerCallback> callbacks = (List<HodorManagerCallback>) pendingCommands.get(removekey).get("callback");
            pendingCommands.remove(removekey);
            pendingKeys.remove(removekey);
            if (callbacks==null) {
                return;
            }
            for (HodorManagerCallback callback : callbacks) {

                callback.onFailure("newReqIn");
            }
        }

            Trace.logDebug("zjtest-------- cmd not merge   " +Arrays.toString(reqArray.toArray()));
            NetCommand cmd = buildCommand(reqArray, confirmCode);
            // Set after conversion; it is the key the reply is looked up by.
            cmd.sequence = nextSequence();
            Map<String, Object> pc = new HashMap<>();
            List<HodorManagerCallback> callbacks = new ArrayList<>();
            callbacks.add(hodorManagerCallback);
            pc.put("callback", callbacks);
            pc.put("timestamp", System.currentTimeMillis());
            pc.put("timeout", timeout * 1000);
            pc.put("origin", Arrays.toString(reqArray.toArray()) + confirmCode + provider.getUid() + timeout);
            pendingCommands.put(cmd.sequence, pc);
            pendingKeys.add(cmd.sequence);
            Trace.logDebug(cmd.toString());
            // The entry is recorded before sending, so a reply handled at once on another thread
            // finds it.
            provider.sendCommand(cmd.toBytes());

    }


    /**
     * Not synchronized: the lookup uses the concurrent map and only the removal takes the lock. A
     * sequence that is negative, unknown or already answered is ignored.
     */
    public void handleResponse(byte[] cmdBytes) {

        NetCommand cmd = new NetCommand(cmdBytes);

        short sequence2 = cmd.sequence;
        if (sequence2 < 0) return;
        Map<String, Object> callbackEntry = pendingCommands.get(sequence2);
        if (callbackEntry == null) {
            return;
        }
        List<HodorManagerCallback> callbacks = (List<HodorManagerCallback>) callbackEntry.get("callback");
        if (callbacks == null) {
            return;
        }
        // Rebuilds a request-style list: type and subtype as Bytes, then decoded fields for the
        // two 0x03 replies or the raw payload bytes, which the branches below read by position.
        List<Object> reqArray = new ArrayList<>();
        reqArray.add((byte) cmd.cmdType);
        reqArray.add((byte) cmd.cmdSubType);
        if (cmd.cmdType == 0x03 && cmd.cmdSubType == 0x03) {
            NetCommandGetData netCmd = new NetCommandGetData(cmd.payload);
            reqArray.add(netCmd.type);
            reqArray.add(netCmd.subType);
            reqArray.add(netCmd.length);
            reqArray.add(netCmd.channel);
            reqArray.add(netCmd.status);
            reqArray.add(netCmd.count);
            reqArray.add(netCmd.offset);
        } else if (cmd.cmdType == 0x03 && cmd.cmdSubType == 0x00) {
            NetCommandGetInfo netCmd = new NetCommandGetInfo(cmd.payload);

            reqArray.add(netCmd.version);
            reqArray.add(netCmd.capacity);
            reqArray.add(netCmd.freeSpace);
            reqArray.add(netCmd.status);
            reqArray.add(netCmd.flag);
        } else {
            for (int i = 0; i < cmd.payloadLength; i++) {
                reqArray.add(cmd.payload[i]);
            }

        }
        logRequestArray(reqArray);

        List<Object> arguments = new ArrayList<>();
        if (toUnsignedByte((byte) reqArray.get(0)) == 9 && toUnsignedByte((byte) reqArray.get(1)) == 1) {
            // SD card free space and capacity, each as a reversed 4-byte value
            if (reqArray.size() < 10) {
                // No callback runs here; the entry stays until checkTimeouts fails it with
                // "timeout".
                return;
            }
            arguments.add(9);
            arguments.add(1);
            byte[] freespacecap = new byte[8];

            // Example: entries 2-5 of 00 10 00 00 become 00 00 10 00, read as 4096.
            freespacecap[0] = (byte) reqArray.get(5);
            freespacecap[1] = (byte) reqArray.get(4);
            freespacecap[2] = (byte) reqArray.get(3);
            freespacecap[3] = (byte) reqArray.get(2);
            freespacecap[4] = (byte) reqArray.get(9);
            freespacecap[5] = (byte) reqArray.get(8);
            freespacecap[6] = (byte) reqArray.get(7);
            freespacecap[7] = (byte) reqArray.get(6);
            long sdfree = ByteConvert.readUnsignedIntBigEndian(freespacecap, 0);
            long sdcap = ByteConvert.readUnsignedIntBigEndian(freespacecap, 4);
            // The cast keeps the low 32 bits, so values of 2^31 or more arrive negative; callbacks
            // receive [9, 1, free, capacity].
            arguments.add((int) sdfree);
            arguments.add((int) sdcap);
            removePending(sequence2);

            for (HodorManagerCallback callback : callbacks) {
                callback.onSuccess(arguments);
            }
        } else if (toUnsignedByte((byte) reqArray.get(0)) == 9 && toUnsignedByte((byte) reqArray.get(1)) == 2) {
            // 10-byte entries: 6-byte MAC followed by a reversed 4-byte value
            arguments.add(9);
            arguments.add(2);
            int index = 2;
            // Only whole 10-byte entries count: 23 list items give (23 - 2) / 10 = 2. Callbacks
            // receive [9, 2, mac1, rssi1, mac2, rssi2, ...].
            int count = (reqArray.size() - 2) / 10;
            for (int i = 0; i < count; i++) {
                int mac1 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index)));
                int mac2 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index + 1)));
                int mac3 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index + 2)));
                int mac4 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index + 3)));
                int mac5 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index + 4)));
                int mac6 = toUnsignedInt(toUnsignedByte((byte) reqArray.get(index + 5)));
                // Twelve uppercase hex digits with no separators; a byte of -1 is written as FF.
                String mac = String.format("%02X%02X%02X%02X%02X%02X", mac1, mac2, mac3, mac4, mac5, mac6);

                byte[] freespacecap = new byte[4];

                freespacecap[3] = (byte) reqArray.get(index + 6);
                freespacecap[2] = (byte) reqArray.get(index + 6 + 1);
                freespacecap[1] = (byte) reqArray.get(index + 6 + 2);
                freespacecap[0] = (byte) reqArray.get(index + 6 + 3);

                int rssi = (int) ByteConvert.readUnsignedIntBigEndian(freespacecap);
                arguments.add(mac);
                arguments.add(rssi);
                index += 10;
            }

            removePending(sequence2);

            for (HodorManagerCallback callback : callbacks) {
                callback.onSuccess(arguments);
            }
        } else if (toUnsignedByte((byte) reqArray.get(0)) == 0x90 && (byte) reqArray.get(1) == 0) {
            // Reads entries 2-4, so this reply needs at least five; the 9, 4, 1 case also posts an
            // SDVideoPlayEvent before the callbacks run.
            if ((byte) reqArray.get(2) == 9 && (byte) reqArray.get(3) == 4 && (byte) reqArray.get(4) == 1) {
                EventBus.getDefault().post(new SDVideoPlayEvent());
            }

            removePending(sequence2);
            for (HodorManagerCallback callback : callbacks) {
                callback.onSuccess(reqArray);
            }
        } else {

            removePending(sequence2);

            for (HodorManagerCallback callback : callbacks) {
                callback.onSuccess(reqArray);
            }

        }
    }

    // Under the lock that sendCommand and checkTimeouts hold, so neither sees a half-removed entry
    // or merges a callback into a list that is already being answered.
    private synchronized void removePending(short sequence) {
        pendingCommands.remove(sequence);
        // Short.valueOf forces List.remove(Object); a bare short would widen to int and call
        // remove(int index).
        pendingKeys.remove(Short.valueOf(sequence));
    }

    private NetCommand buildCommand(List<Object> reqArray, String confirmCode) {
        // Entries 0 and 1 must be Integers; a Byte here throws ClassCastException.
        // CharCommandConverter takes 1/6 and 9/9, then come 9/2, 9/3-5, 9/6 and 5/1, and anything
        // else uses CommonCommandConverter.
        int type = (int) reqArray.get(0);
        int subType = (int) reqArray.get(1);

        return (type == 0x01 && subType == 0x06 || type == 0x09 && subType == 0x09 ? new CharCommandConverter()
                : type == 0x09 && subType == 0x02 ? new EventCommandConverter()
                : type == 0x09 && (subType == 0x03 || subType == 0x04 || subType == 0x05) ? new PlayCommandConverter()
                : type == 0x09 && subType == 0x06 ? new CleanCommandConverter()
                : type == 0x05 && subType == 0x01 ? new ShiftBitCommandConverter()
                : new CommonCommandConverter())
                .convert(reqArray, confirmCode);
    }

    private void logRequestArray(List<Object> reqArray) {
        Trace.logDebug("reqArray   " + reqArray.toString());
    }

    public static int toUnsignedByte(byte b) {
        // Example: (byte) 0x90, which is -112, gives 144.
        return (int) b & 0xFF;
    }

    private static int toUnsignedInt(int b) {
        return b >= 0 ? b : (256 + b);
    }

}
