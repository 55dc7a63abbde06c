/*
 * Manages one device connection through the IOTC session, AV and RDT APIs. connect initialises the
 * libraries once per process and reuses or rechecks an existing session. Otherwise it opens a
 * session by UID, starts an AV client, turns on channels 3 and 4, and starts a loop that reads the
 * session and hands the data to CmdTransfer. writeRdt queues RDT requests and sends them one at a
 * time: each write starts a ThreadRdtRead that gathers the reply, calls the callback, clears
 * rdtBusy and sends the next queued item. disconnect tears down RDT, AV, the channels and the
 * session, then resets the ids to -1.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventTutkError;
import com.altetia.hodormobile.p2p.p2pmodol.CommItem;
import com.altetia.hodormobile.p2p.p2pmodol.RdtCommondBundle;
import com.altetia.hodormobile.util.ByteConvert;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_RDT_Status;
import com.tutk.IOTC.St_SInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

public class P2PProvider {
    /**
     * Server addresses passed to IOTC_Initialize; they take effect only if set before the first
     * successful initIOTC in the process.
     */
    public static String serverIp1 = "";
    public static String serverIp2 = "" ;
    public static String serverIp3 = "";
    public static String serverIp4 = "";
    /**
     * Static, so writes from sendCommand are serialised across every provider instance, not just
     * this one.
     */
    private static final Object sendLock = new Object();

    /**
     * -1 means no session. disconnect and a failed UID connect reset it to -1, and connect treats
     * any value of 0 or more as a session to recheck or close.
     */
    private int sessionId = -1;
    private int avIndex;
    /**
     * Stays -1 until ThreadSession creates an RDT channel, and disconnect resets it to -1.
     */
    private int rdtId = -1;
    private String uid;
    private String mac;
    private String username;
    private String password;
    private int timeout;
    /**
     * Time of the last connect attempt in milliseconds; 0 makes isConnectionStale report the
     * connection as stale.
     */
    private long lastConnectTime = 0L;
    private volatile boolean connected = false;
    private volatile Thread sessionReadThread = null;
    protected ThreadSession sessionThread = null;
    protected CommItem[] commItems = new CommItem[8];

    /**
     * Shared by all instances and read and written only under the class lock in initIOTC.
     */
    private static boolean initialized = false;
    St_RDT_Status rdtStatus = new St_RDT_Status();
    private Queue<RdtCommondBundle> rdtQueue = new ConcurrentLinkedQueue<>();
    /**
     * Keeps at most one RDT request in flight: it is true from sendNextRdt until the reply thread
     * finishes.
     */
    private volatile boolean rdtBusy = false;

    {
        uid = "YOUR_DEVICE_UID";
        password = "YOUR_DEVICE_PASSWORD";
        mac = "000000000000";
        username = "YOUR_DEVICE_ACCOUNT";
        timeout = 3000;
    }

    ;

    public P2PProvider() {
    }

    public P2PProvider(String uid, String password, String mac, String username, int timeout) {
        this.uid = uid;
        this.password = password;
        this.mac = mac;
        this.username = username;
        this.timeout = timeout;
    }

    /**
     * Reads the session on channel 3, passing WRITE_WAIT_MS (1000) as the wait. Whenever anything
     * was read it hands the whole 1024-byte buffer to CmdTransfer, not just readSize bytes, and
     * then sleeps 100 ms. It ends when connected turns false or when connect installs a newer read
     * thread.
     */
    private void readSessionLoop() {
        CmdTransfer cmdTransfer = CmdTransfer.getInstance();
        int WRITE_WAIT_MS = 1000;  // milli-SECOND
        int READ_WAIT_MS = 100;    // milli-SECOND
        int READ_BUF_SIZE = 1024;  // BYTE
        byte[] buf = new byte[READ_BUF_SIZE];
        while (connected && Thread.currentThread() == sessionReadThread) {
            try {
                int readSize = IOTCAPIs.IOTC_Session_Read(getSessionId(), buf, buf.length, WRITE_WAIT_MS, 3);
                if (readSize > 0) {
                    cmdTransfer.onReceive(buf);
                }
                Thread.sleep(READ_WAIT_MS);
            } catch (Exception e) {
                Trace.error(e);
            }
        }

    }

    /**
     * Runs once per process: the class lock makes concurrent callers wait, and later calls return
     * true at once. A non-zero IOTC_Initialize result leaves initialized false, so the next call
     * tries again. RDT and AV are set up only after IOTC succeeds, AV with MAX_NUM (3).
     */
    private boolean initIOTC() {

        synchronized (P2PProvider.class) {
            if (initialized) {
                return true;
            }

            int ret = IOTCAPIs.IOTC_Initialize(0,
                    P2PProvider.serverIp1,
                    P2PProvider.serverIp2,
                    P2PProvider.serverIp3,
                    P2PProvider.serverIp4);

            if (ret != 0) {
                Trace.debug("IOTC_Initialize() ret " + ret);
                Trace.debug("IOTCAPIs_Device exit...!!\n");
                return false;
            }

            RDTAPIs.RDT_Initialize();
            AVAPIs.avInitialize(MAX_NUM);
            initialized = true;
            return true;
        }
    }

    /**
     * Queues the request and sends it now only if nothing is in flight; otherwise the running
     * ThreadRdtRead sends it when it finishes. Callbacks run on the reader thread.
     */
    public void writeRdt(byte[] bytesData, RdtCallBack callback) {
        rdtQueue.offer(new RdtCommondBundle(bytesData, callback));
        if (!rdtBusy) {
            sendNextRdt();
        }
    }

    /**
     * Writes the request on rdtId and starts a new reader for the reply; rdtReadThread is replaced
     * with each new reader.
     */
    private void rdtWrite(byte[] rdtBytesData, RdtCallBack cb) {
        System.out.println("RDTAPIs.RDT_Write" + ByteConvert.bytesToHex(rdtBytesData) + " length：" + rdtBytesData.length);
        RDTAPIs.RDT_Write(rdtId, rdtBytesData, rdtBytesData.length);
        rdtReadThread = new ThreadRdtRead(cb);
        rdtReadThread.start();
    }

    /**
     * synchronized so that two callers cannot both see rdtBusy as false and send two items; the
     * check, the poll and the flag update all happen under this instance's lock.
     */
    private synchronized void sendNextRdt() {
        if (rdtBusy || rdtQueue.isEmpty()) {
            return;
        }
        final RdtCommondBundle item = rdtQueue.poll();
        rdtBusy = true;
        rdtWrite(item.data, item.callback);
    }

    /**
     * Collects one reply. The first chunk gives expectedLength through ByteConvert.bytesToInt, and
     * the reply is complete when the total size equals expectedLength + 12; for example, a length
     * of 100 completes at 112 bytes. If the total skips past that size, the equality never holds
     * and reading goes on until ten timeouts in a row.
     */
    class ThreadRdtRead extends Thread {
        ByteArrayOutputStream retOutputStream = new ByteArrayOutputStream();
        int nRead;
        byte[] n8ReadBuf = new byte[1024];
        int nReadBufSize = 1024;
        private int expectedLength = 0;
        int timeoutCount = 0;
        boolean frist = true;
        private RdtCallBack callback;

        public ThreadRdtRead(RdtCallBack cb) {
            this.callback = cb;
        }

        public void run() {
            // Also set here, so the flag stays true for the whole time the reply is being read.
            rdtBusy = true;
            System.out.println("ThreadRdtRead going..." + toString());
            while (true) {
                nRead = RDTAPIs.RDT_Read(rdtId, n8ReadBuf, nReadBufSize, 1000);
                System.out.println("nRead  " + nRead + "     " + rdtId);

                if ((nRead > 0)) {
                    // Any data resets the count, so only ten consecutive -10007 results, each
                    // after a 1000 ms wait, end the read with onError.
                    timeoutCount = 0;
                    try {
                        retOutputStream.write(n8ReadBuf, 0, nRead);
                        if (frist) {
                            expectedLength = ByteConvert.bytesToInt(retOutputStream.toByteArray(), 4);
                            System.out.println("first Recive " + expectedLength);
                            frist = false;
                        }
                        System.out.println("retOutputStream.size " + retOutputStream.size());
                        System.out.println("retOutputStream.size 2" + retOutputStream.toByteArray().length);

                        if (!(retOutputStream.size() == (expectedLength + 12))) {
                            continue;
                        }
                        byte[] bytes = retOutputStream.toByteArray();
                        System.out.println("The file is Stored!");
                        System.out.println("bytes :" + bytes.length);
                        callback.onData(bytes);
                        try {
                            retOutputStream.flush();
                            retOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    } catch (Exception e) {

                        e.printStackTrace();
                        continue;
                    }
                } else if (nRead == -10007) {
                    System.out.println("IOTCRDTApis.RDT_ER_TIMEOUT");
                    timeoutCount++;

                    if (timeoutCount >= 10) {
                        callback.onError(new Exception("timeout"));
                        // timeout
                        break;
                    }

                } else {
                    // A zero result is read again at once; only a negative result other than
                    // -10007 ends the reader, and it does so without a callback.
                    if (nRead >= 0) {
                        continue;
                    }
                    // nRead < 0
                    System.out.println("RDT_Read(.), Session close,=" + nRead);
                    break;
                }
            }
            // Every exit from the loop reaches this point (success, timeout or session close), so
            // the queue keeps moving.
            rdtBusy = false;
            //这后面  下一条指令
            sendNextRdt();
            System.out.println("===ThreadRdtRead exit." + toString());
        }
    }

    ;
    ThreadRdtRead rdtReadThread;

    /**
     * Opens the RDT channel for owner's session: it writes a 4-byte command on channel 3, then
     * calls RDT_Create with a 30,000 ms wait and nAckCount 28, storing the id in owner.rdtId. It
     * does nothing if owner has no session, and a negative id is only logged. owner must be set
     * before start.
     */
    class ThreadSession extends Thread {
        boolean finished = false;
        P2PProvider owner;

        public void run() {
            System.out.println("ThreadSession going...");
            openRdtSession();
            finished = true;
            System.out.println("===ThreadSession exit.");
        }

        private void openRdtSession() {
            int sid = owner.sessionId;
            System.out.println("sid   ===== " + sid);

            if (sid < 0) {
                return;
            }
            int nMaxWaitTimeMs = 30 * 1000;
            int nAckCount = 28;
            //建立RDT
            IOTCAPIs.IOTC_Session_Write(owner.sessionId, ByteConvert.intToBytes(0x20000000), 4, 3);
            owner.rdtId = RDTAPIs.RDT_Create(sid, nMaxWaitTimeMs, nAckCount);
            System.out.println("nRDT_ID   ===== " + owner.rdtId);


            if (owner.rdtId < 0) {
                System.out.println("nRDT_ID < 0");
                return;
            }

            return;
        }


    }

    ;
    private static final int MAX_NUM = 3;

    /**
     * Stale when no attempt has been recorded (0) or more than 3000 ms have passed since the last
     * one; for example, a last attempt at 10,000 ms and a current time of 13,500 ms give 3,500 >
     * 3,000, so the connection is stale.
     */
    private boolean isConnectionStale() {
        boolean isConnectTimeout = false;
        if (lastConnectTime > 0) {
            long connectTime = System.currentTimeMillis();
            if (connectTime - lastConnectTime > 3000) {
                isConnectTimeout = true;
            }
        } else {
            isConnectTimeout = true;
        }
        return isConnectTimeout;
    }

    private void onConnectionChanged(boolean connect) {
    }

    /**
     * Returns true at once when connected and the last attempt is under 3 s old. Otherwise it
     * records the attempt time, and a session that passes its recheck returns true without
     * reopening channels or starting a read loop. Only the full path through a fresh UID connect
     * turns on channels 3 and 4 and starts readSessionLoop.
     */
    public boolean connect() {

        Trace.info("connecting...  myTid()" + android.os.Process.myTid());
        boolean initResult = initIOTC();
        // A failed initialisation is not returned early: it clears connected and the session steps
        // below still run.
        if (!initResult) {
            Trace.info("P2PAVProvider initializeIOTC fail");
            connected = false;
        }
        if (connected && !isConnectionStale()) {
            return connected;
        }
        lastConnectTime = System.currentTimeMillis();
        // Any existing session id, including 0, is rechecked before a new one is taken.
        if (sessionId >= 0) {
            St_SInfo stinfo = new St_SInfo();
            int checkResult = IOTCAPIs.IOTC_Session_Check(sessionId, stinfo);
            String ModeString = "";
            Trace.info("Step 2: call IOTC_Session_Check...rc...." + checkResult);
            if (checkResult >= 0) {
                // Values 0, 1 and 2 each pick a label; any other value leaves ModeString empty.
                switch (stinfo.a) {
                    case 0:
                        ModeString = "P2P";
                        break;
                    case 1:
                        ModeString = "RLY";
                        break;
                    case 2:
                        ModeString = "LAN";
                        break;
                }
                Trace.info("Device is from " + new String(stinfo.c, StandardCharsets.UTF_8) + ":" + stinfo.d +
                        "[" + stinfo.b + "] Mode=" + ModeString);
                connected = true;
                onConnectionChanged(true);
                return true;
            }
        }
        // Reached only after the recheck failed, so the old session is torn down before a new id
        // is requested.
        if (sessionId >= 0) {
            disconnect();
        }
        sessionId = IOTCAPIs.IOTC_Get_SessionID();
        Trace.info("Step 2: call IOTC_Get_SessionID...sid...." + sessionId);

        if (sessionId < 0) {
            Trace.info("IOTC_Get_SessionID error code " + sessionId);
            onConnectionChanged(false);
            connected = false;
            return false;
        } else {
            St_SInfo stinfo = new St_SInfo();
            int checkResult = IOTCAPIs.IOTC_Session_Check(sessionId, stinfo);
            String ModeString = "";
            Trace.info("Step 2: call IOTC_Session_Check...rc...." + checkResult);
            // A new id that already checks out skips the UID connect and the AV client start, and
            // avIndex keeps its earlier value.
            if (checkResult >= 0) {

                switch (stinfo.a) {
                    case 0:
                        ModeString = "P2P";
                        break;
                    case 1:
                        ModeString = "RLY";
                        break;
                    case 2:
                        ModeString = "LAN";
                        break;
                }
                Trace.info("Device is from " + new String(stinfo.c, StandardCharsets.UTF_8) + ":" + stinfo.d +
                        "[" + stinfo.b + "] Mode=" + ModeString);
                connected = true;
                onConnectionChanged(true);
                return true;
            } else {
                int connectAnswer = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, sessionId);
                Trace.info("Step 2: call IOTC_Connect_ByUID_Parallel......." + connectAnswer);
                if (connectAnswer < 0) {
                    // The failure is posted on the EventBus with its code and the mac, then the
                    // session is closed and the id reset to -1.
                    EventBus.getDefault().post(new EventTutkError(connectAnswer, mac));
                    Trace.info("IOTC_Connect_ByUID_Parallel error [" + connectAnswer + "]");
                    onConnectionChanged(false);
                    connected = false;
                    IOTCAPIs.IOTC_Session_Close(sessionId);
                    sessionId = -1;
                    return false;
                }
                int bEnableIndex[] = new int[1];
                int[] resend = new int[1];
                setAvIndex(AVAPIs.avClientStart2(sessionId, username, password, timeout, bEnableIndex, 0, resend));
                Trace.info("Step 2: call avClientStart2 " + getAvIndex() + " resend is " + resend[0]);
                // A negative AV index means the client start failed; disconnect then closes the
                // session and resets the ids.
                if (getAvIndex() < 0) {
                    this.connected = false;
                    this.disconnect();
                    Trace.info("open av channel fail: " + getAvIndex());
                    onConnectionChanged(false);
                    return false;
                }

            }
        }

        int result = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 3);
        if (result < 0) {
            Trace.info("open msg channel fail: " + result);
        }
        result = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 4);
        if (result < 0) {
            Trace.info("open msg channel fail: " + result);
        }

        // Only the channel 4 result decides connected; a failure on channel 3 is logged and
        // nothing more.
        if (result >= 0) {
            connected = true;
        } else {
            connected = false;
        }
        lastConnectTime = System.currentTimeMillis();
        onConnectionChanged(connected);

        if (connected) {
            // Starts one session read loop per full connect; it ends when connected turns false
            // or a newer loop replaces it.
            Thread readThread = new Thread() {
                @Override
                public void run() {
                    readSessionLoop();
                }
            };
            // Stored before start, so the new loop passes its identity check at once and any older
            // loop stops at its next pass.
            sessionReadThread = readThread;
            readThread.start();
        }

        return connected;
    }

    /**
     * Clearing connected first also ends readSessionLoop at its next check. With a session present
     * it destroys RDT if open, stops the AV client, turns off channels 3 and 4 and closes the
     * session. The finally block resets both ids even if a call throws; avIndex is left as it is.
     */
    public void disconnect() {
        connected = false;
        if (sessionId < 0) return;
        try {
            sessionThread = null;
            if (rdtId >= 0) {
                RDTAPIs.RDT_Destroy(rdtId);
            }
            AVAPIs.avClientStop(getAvIndex());
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 3);
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 4);
            IOTCAPIs.IOTC_Session_Close(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sessionId = -1;
            rdtId = -1;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Uses only the given index. It clears the video buffer, logging a failure without stopping,
     * then sends three IO controls with zero-filled payloads of 2, 8 and 8 bytes, and returns
     * false at the first negative result.
     */
    public static boolean startIpcamStream(int avIndex) {
        int ret = AVAPIs.avClientCleanVideoBuf(avIndex);
        if (ret < 0) {
            Trace.debug("AV_   APIs.avClientCleanVideoBuf(avIndex): " + ret);
        }

        ret = AVAPIs.avSendIOCtrl(avIndex, 255, new byte[2], 2);
        if (ret < 0) {
            Trace.debug("start_ipcam_stream failed: " + ret);
            return false;

        }

        ret = AVAPIs.avSendIOCtrl(avIndex, 511, new byte[8], 8);
        if (ret < 0) {
            Trace.debug("start_ipcam_stream failed: " + ret);
            return false;
        }
        ret = AVAPIs.avSendIOCtrl(avIndex, 768, new byte[8], 8);

        if (ret < 0) {
            Trace.debug("start_ipcam_stream failed: " + ret);
            return false;
        }
        return true;

    }

    public String getUid() {
        return uid;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getMac() {
        return mac;
    }

    public int getAvIndex() {
        return avIndex;
    }

    private void setAvIndex(int channel) {

        this.avIndex = channel;
    }

    /**
     * Flips the buffer first, so the caller must pass it in write mode. The bytes up to the limit
     * go into a NetCommand written on channel 4, and the write result is only logged.
     */
    public void uploadAudioData(ByteBuffer badByteBuffer, String avIndexF) {

        //---------------upload talk data----------------
        badByteBuffer.flip();
        byte[] send_data_temp = new byte[badByteBuffer.limit()];
        badByteBuffer.get(send_data_temp);

        byte[] askTrack3 = new NetCommand((byte) 10, (byte) 1, send_data_temp, avIndexF).toBytes();
        int iiii = IOTCAPIs.IOTC_Session_Write(this.getSessionId(), askTrack3, askTrack3.length, 4);
        Trace.debug("uploadAudioData write [" + iiii + "]");
    }

    /**
     * Writes on channel 3 under the static sendLock, then logs the result, the session id and each
     * byte as two hex digits.
     */
    public void sendCommand(byte[] sendCmdBytes) {
        synchronized (sendLock) {
            int i = IOTCAPIs.IOTC_Session_Write(this.getSessionId(), sendCmdBytes, sendCmdBytes.length, 3);
            List<String> stringList = new ArrayList<>();
            int length = sendCmdBytes.length;
            for (int j = 0; j < length; j++) {
                stringList.add(String.format("%02x", sendCmdBytes[j] & 0xff));
            }
            Trace.info("sendCommand write [" + i + "]" + "sid [" + this.getSessionId() + "]" + "sendBytes [" + stringList + "]");
        }

    }

    /**
     * Called on the ThreadRdtRead thread: onData once with the whole expectedLength + 12 byte
     * reply, or onError after ten timeouts; neither is called when the read ends on another
     * negative result.
     */
    public interface RdtCallBack {
        void onError(Exception e);

        void onData(byte[] data);
    }
}
