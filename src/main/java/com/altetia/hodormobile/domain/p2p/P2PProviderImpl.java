/*
 * Manages one peer-to-peer link to a camera-like device through the TUTK IOTC, AV and RDT
 * libraries: connect() opens or reuses an IOTC session, starts an AV client, turns on channels 3
 * and 4, starts a receive thread and then a thread that creates an RDT channel. Plain commands go
 * out on channel 3 through sendCommand and audio goes out on channel 4. Replies read on channel 3
 * are handed to CmdTransfer. RDT requests are queued and sent one at a time, and each write is
 * paired with its own reader thread that calls back and then sends the next queued request.
 * sessionId, rdtId, status and rdtReading are shared between the caller's thread and these worker
 * threads, and disconnect() resets them.
 */
package com.altetia.hodormobile.domain.p2p;

import android.os.Process;

import com.altetia.hodormobile.domain.event.EventTutkError;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CommItem;
import com.altetia.hodormobile.domain.p2p.p2pmodol.RdtCommondBundle;
import com.altetia.hodormobile.domain.util.ByteConvert;
import com.altetia.hodormobile.domain.util.Trace;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.St_RDT_Status;
import com.tutk.IOTC.St_SInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

public class P2PProviderImpl {
    // 发送命令的锁，防止并发发送导致数据混乱
    private static final Object sendLock = new Object();
    // 静态初始化标志，防止多个实例重复初始化IOTC
    private static boolean iotcInitialized = false;
    /**
     * These four hosts are read only by initIotc, on the first successful initialization in the
     * process, so they have to be set before the first connect; later changes have no effect.
     */
    public static String serverHost1 = "";
    public static String serverHost2 = "";
    public static String serverHost3 = "";
    public static String serverHost4 = "";

    // IOTC会话ID，-1表示未连接
    private int sessionId = -1;
    // RDT(可靠数据传输)ID，-1表示未启动
    private int rdtId = -1;
    // 上次连接时间戳，用于判断是否需要重连
    private long lastConnectTime = 0;



    // 设备UID，用于P2P连接
    private String uid;
    // 设备登录密码
    private String password;
    // 设备标识（用于日志和错误事件）
    private String deviceUid;
    // 设备登录用户名
    private String username;
    // avClientStart2的超时参数
    private int timeoutMs;
    // 连接状态：-1表示断开，1表示已连接
    private int status = -1;
    // AV客户端启动结果
    private int avResult;
    // 建立RDT会话的线程
    protected ThreadSession sessionThread = null;
    // 通信项
    protected CommItem[] commItems = new CommItem[8];
    // RDT连接状态结构体
    St_RDT_Status rdtStatus = new St_RDT_Status();
    /**
     * RDT读取线程：负责接收设备返回的RDT数据
     * 使用官方API：RDTAPIs.RDT_Read
     */
    ThreadRdtRead rdtReadThread;
    /**
     * IPC命令接收线程：负责接收设备发送的命令和数据
     * 使用官方API：IOTCAPIs.IOTC_Session_Read
     */
    Thread readThread;
    // 待发送的RDT命令队列，支持异步发送
    private Queue<RdtCommondBundle> pendingCommands = new ConcurrentLinkedQueue<RdtCommondBundle>();
    // RDT是否正在读取数据的标志
    private volatile boolean rdtReading = false;


    public P2PProviderImpl(String uid, String password, String deviceUid, String username, int timeoutMs) {
        this.uid = uid;
        this.password = password;
        this.deviceUid = deviceUid;
        this.username = username;
        this.timeoutMs = timeoutMs;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 是否需要重连：距离上次连接超过3秒则重连
     */
    private boolean needsReconnect() {
        // For example, with a connection made at time T, a call at T+2000 ms gives false and
        // connect keeps the old status, while a call at T+3500 ms gives true and the session is
        // checked again.
        return lastConnectTime <= 0 || (System.currentTimeMillis() - lastConnectTime) > 3000;
    }

    /**
     * Returns 1 when connected, -1 when initialization, AV start or teardown fails, or a negative
     * SDK code from session allocation, connection or channel setup; on a successful new
     * connection it also starts receiveLoop and startSession(false).
     */
    public int connect() {
        Trace.logDebug(" zjtest--------P2PProviderImplconnecting...  myTid()" + Process.myTid() + "   " + System.currentTimeMillis());
        // The old status is kept because status is overwritten with 0 at once, and it decides
        // below whether any reconnect work is done.
        int previousStatus = status;
        status = 0;

        // 初始化IOTC SDK，失败则终止
        if (!this.initIotc()) {
            Trace.logDebug("P2PProviderImplP2PAVProvider initializeIOTC fail");
            status = -1;
            return status;
        }

        // 如果已连接且未超时，直接返回
        if (previousStatus <= 0 || needsReconnect()) {
            lastConnectTime = System.currentTimeMillis();

            // 尝试复用已有会话
            if (sessionId >= 0) {
                St_SInfo stsInfo = new St_SInfo();
                int mode = IOTCAPIs.IOTC_Session_Check(sessionId, stsInfo);
                Trace.logDebug("P2PProviderImpl  Step 2: call IOTC_Session_Check...rc...." + mode + "  " + this.getDeviceUid());
                if (mode >= 0) {
                    String modeStr = "";
                    switch (stsInfo.Mode) {
                        case 0:
                            modeStr = "P2P";
                            break;
                        case 1:
                            modeStr = "RLY";
                            break;
                        case 2:
                            modeStr = "LAN";
                            break;
                    }
                    Trace.logDebug("Device is from " + new String(stsInfo.UID, StandardCharsets.UTF_8) +
                            ":" + stsInfo.RemoteIP + "[" + stsInfo.CorD + "] Mode=" + modeStr);
                    status = 1;
                    return status;
                }
            }

            // The old session failed its check, so it is torn down before a new one is made.
            this.disconnect();
            // disconnect() leaves status at -1, so it is raised back to 0 to mark that connecting
            // is in progress.
            status = 0;

            // 创建新会话
            sessionId = IOTCAPIs.IOTC_Get_SessionID();
            Trace.logDebug("P2PProviderImplStep 2: call IOTC_Get_SessionID...sid...." + sessionId + "  " + this.getDeviceUid());
            if (sessionId < 0) {
                Trace.logDebug("IOTC_Get_SessionID error code " + sessionId + "  " + this.getDeviceUid());
                status = sessionId;
                return status;
            }


            // 再次检查会话是否有效
            St_SInfo stsInfo = new St_SInfo();
            int mode = IOTCAPIs.IOTC_Session_Check(sessionId, stsInfo);
            Trace.logDebug("P2PProviderImplStep 2: call IOTC_Session_Check...rc...." + mode + "  " + this.getDeviceUid());
            if (mode >= 0) {
                String modeStr = "";
                switch (stsInfo.Mode) {
                    case 0:
                        modeStr = "P2P";
                        break;
                    case 1:
                        modeStr = "RLY";
                        break;
                    case 2:
                        modeStr = "LAN";
                        break;
                }
                Trace.logDebug("P2PProviderImplDevice is from " + new String(stsInfo.UID, StandardCharsets.UTF_8) +
                        ":" + stsInfo.RemoteIP + "[" + stsInfo.CorD + "] Mode=" + modeStr);
                status = 1;
                return status;
            }

            // 使用官方 API：IOTCAPIs.IOTC_Connect_ByUID_Parallel()
            mode = IOTCAPIs.IOTC_Connect_ByUID_Parallel(uid, sessionId);
            Trace.logDebug("P2PProviderImplStep 2: call IOTC_Connect_ByUID_Parallel......." + mode + "  " + this.getDeviceUid());
            if (mode < 0) {
                EventBus.getDefault().post(
                        new EventTutkError(mode, this.deviceUid));
                Trace.logDebug("P2PProviderImplIOTC_Connect_ByUID_Parallel error [" + mode + "]  " + this.getDeviceUid());
                status = mode;
                // 连接失败时也要清理会话
                IOTCAPIs.IOTC_Session_Close(sessionId);
                sessionId = -1;  // 重置会话ID
                return status;
            }

            //启动AV client: 使用官方 API：AVAPIs.avClientStart2()
            int[] servType = new int[1];
            int[] resendNum = new int[1];
            // The return value is stored because disconnect() later passes it to avClientStop.
            mode = AVAPIs.avClientStart2(sessionId, username, password, timeoutMs, servType, 0, resendNum);
            this.setAvResult(mode);// 保存avClientStart2返回值
            Trace.logDebug("P2PProviderImplStep 2: call avClientStart2 " + getAvResult() + " resend is " + resendNum[0]);
            if (getAvResult() < 0) {
                status = -1;
                this.disconnect();
                Trace.logDebug("P2PProviderImplopen av channel fail: " + getAvResult());
                return status;
            }
            // 开启命令和媒体通道
            mode = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 3);
            if (mode < 0) {
                Trace.logDebug("P2PProviderImplopen msg channel fail: " + mode);
            }

            mode = IOTCAPIs.IOTC_Session_Channel_ON(sessionId, 4);
            if (mode < 0) {
                Trace.logDebug("P2PProviderImplopen msg channel fail: " + mode);
            }
            status = mode >= 0 ? 1 : mode;
            lastConnectTime = System.currentTimeMillis();
            if( status >0){
                // Any older receive thread is interrupted so that only one loop reads channel 3
                // after a reconnect.
                if(readThread != null && readThread.isAlive()){//如果之前的存活，必须interrupt
                    readThread.interrupt();
                }
                readThread = new Thread(){
                    @Override
                    public void run() {
                        receiveLoop();
                    }
                };
                readThread.start();
            }
            // RDT is created in the background, so connect returns before rdtId is set; queued RDT
            // commands are not sent by this call.
            startSession(false);
        } else {
            status = previousStatus;
        }
        return status;
    }

    public int getStatus() {
        return status;
    }

    private boolean initIotc() {
        // Locked on the class because iotcInitialized is static and shared by every instance; a
        // failed IOTC_Initialize leaves the flag false so the next connect tries again.
        synchronized (P2PProviderImpl.class) {  // 添加同步，防止竟态条件
            if (!iotcInitialized) {
                // 初始化SDK，使用官方API：IOTCAPIs.IOTC_Initialize()
                int result = IOTCAPIs.IOTC_Initialize(0, serverHost1, serverHost2, serverHost3, serverHost4);
                if (result != 0) {
                    Trace.logError("IOTC_Initialize() ret " + result);
                    Trace.logError("IOTCAPIs_Device exit...!!\n");
                    return false;
                }
                // RDT and AV are initialized only after IOTC succeeds, and only once per process.
                RDTAPIs.RDT_Initialize();
                AVAPIs.avInitialize(16);
                iotcInitialized = true;
            }
            return true;
        }
    }

    /**
     * This runs until status drops to 0 or below, for example through disconnect(), or until the
     * thread is interrupted. Each read waits up to 1000 ms on channel 3 and is followed by a
     * 100 ms pause. Other exceptions are logged and the loop keeps going.
     */
    private void receiveLoop() {
        CmdTransfer cmdTransfer = CmdTransfer.getInstance();
        byte buffer[] = new byte[1024];
        while (status > 0) {
            try {
                // The session id is read again on each pass, so after a reconnect the loop reads
                // the new session.
                int ret = IOTCAPIs.IOTC_Session_Read(getSessionId(), buffer, buffer.length, 1000, 3);

                if (ret > 0) {
                    // The whole 1024-byte array is passed on, not just the ret bytes that were
                    // read.
                    cmdTransfer.handleResponse(buffer);
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                Trace.logException(e);
            }
        }

    }

    public int getAvResult() {
        return avResult;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    private void setAvResult(int avResult) {
        this.avResult = avResult;
    }

    public int getSessionId() {
        return sessionId;
    }

    private void writeRdt(byte[] sendBytes, RdtCallBack callBack) {
        System.out.println("RDTAPIs.RDT_Write" + ByteConvert.toHexString(sendBytes) + " length：" + sendBytes.length);
        // Each write starts a fresh ThreadRdtRead for its reply; sendNextCommand sets rdtReading
        // first, so only one write and its reader are active at a time.
        RDTAPIs.RDT_Write(rdtId, sendBytes, sendBytes.length);

        //start a new thread to read data from RDT
        rdtReadThread = new ThreadRdtRead(callBack);
        rdtReadThread.start();
    }

    public void disconnect() {
        // Setting status first makes receiveLoop stop on its next check, even when there is no
        // session to close.
        status = -1;
        if(sessionId < 0){
            return;
        }
        try {
            sessionThread = null;
            RDTAPIs.RDT_Destroy(rdtId);
            AVAPIs.avClientStop(this.getAvResult());
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 3);
            IOTCAPIs.IOTC_Session_Channel_OFF(sessionId, 4);
            IOTCAPIs.IOTC_Session_Close(sessionId);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The finally block resets both ids even when a cleanup call throws, so connect always
            // allocates a fresh session afterwards.
            sessionId = -1;//直接置空，省的下次没连成功，使用这个没意义的数据
            rdtId = -1;
        }
    }

    /**
     * 将音频数据打包后通过通道4发送给设备
     */
    public void uploadAudioData(ByteBuffer buffer, String key) {
        ((Buffer) buffer).flip();
        byte[] audioBytes = new byte[buffer.limit()];
        buffer.get(audioBytes);
        byte[] packet = new NetCommand((byte) 10, (byte) 1, audioBytes, key).toBytes();
        Trace.logError("uploadAudioData write [" + IOTCAPIs.IOTC_Session_Write(sessionId, packet, packet.length, 4) + "]");
    }


    public P2PProviderImpl() {

        this.uid = "YOUR_DEVICE_UID";
        this.password = "YOUR_DEVICE_PASSWORD";
        this.deviceUid = "YOUR_DEVICE_ID";
        this.username = "YOUR_ACCOUNT";
        this.timeoutMs = 3 * 1000;
    }

    /**
     * 发送命令到设备
     * @param sendBytes 命令数据
     */
    public void sendCommand(byte[] sendBytes) {
        // The lock is static, so writes on channel 3 are serialized across every instance, not
        // just this one.
        synchronized (sendLock) {  // 加锁保证命令顺序发送
            // 使用官方API：IOTCAPIs.IOTC_Session_Write()
            // 最后一个参数为通道号3
            int result = IOTCAPIs.IOTC_Session_Write(sessionId, sendBytes, sendBytes.length, 3);
            List<String> finalHexList = new ArrayList<>();
            for (byte cmd : sendBytes) {
                int beInt=cmd&0xFF;
                String beHex = String.format("%02x", beInt);
                finalHexList.add(beHex);
            }
            //使用finalHexList输出日志
            Trace.logDebug("sendCommand write [" + result + "]sid [" + sessionId + "]sendBytes [" + finalHexList + "]");
        }
    }
    /**
     * Clears the AV video buffer, where a failure is only logged, then sends three IO control
     * requests in order and returns false at the first negative result.
     */
    public static boolean startIpcamStream(int avIndex)
    {
        int ret = AVAPIs.avClientCleanVideoBuf(avIndex);
        if(ret < 0)
        {
            Trace.logError("AV_   APIs.avClientCleanVideoBuf(avIndex): "+ret);
        }
        byte[]  start = {0,0};
        // 依次发送三个IO控制命令，任一失败即返回false
        ret = AVAPIs.avSendIOCtrl(avIndex, 255, start, start.length);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }

        ret = AVAPIs.avSendIOCtrl(avIndex, 511, new byte[8], 8);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }

        ret = AVAPIs.avSendIOCtrl(avIndex, 768, new byte[8], 8);
        if (ret < 0) {
            Trace.logError("start_ipcam_stream failed: " + ret);
            return false;
        }

        return true;
    }

    /**
     * 启动RDT会话：若已有可用的RDT则直接返回其ID，否则开线程建立
     */
    public int startSession(boolean sendQueuedOnStart) {
        Trace.logDebug("zjtest-------- rdt start" + System.currentTimeMillis());
        int currentRdtId = rdtId;
        // An existing RDT id is returned only when RDT_Status_Check returns 0; otherwise a new RDT
        // is built in the background and 0 is returned, not an id.
        if (currentRdtId >= 0 && RDTAPIs.RDT_Status_Check(currentRdtId, rdtStatus) == 0) {
            System.out.println("rdt has already..." + uid);
            Trace.logDebug("zjtest-------- p2p finish" + System.currentTimeMillis());
            return rdtId;
        }
        System.out.println("startSess(String strUID)..." + uid);
        synchronized (this) {
            // If a build is already running, its flag is ORed with the new request so a request to
            // send the queue is not lost, and no second thread is started.
            if (sessionThread != null && !sessionThread.finished) {
                sessionThread.sendQueuedOnStart |= sendQueuedOnStart;
                return 0;
            }
            sessionThread = new ThreadSession(sendQueuedOnStart);
            sessionThread.start();
        }
        Trace.logDebug("zjtest-------- p2p finish" + System.currentTimeMillis());
        return 0;
    }
    class ThreadSession extends Thread {
        byte buffer[] = new byte[1024];
        // 线程结束标志
        volatile boolean finished = false;
        // 是否在会话建立后立即发送队列中的命令
        boolean sendQueuedOnStart =false;
        public ThreadSession(Boolean sendQueuedOnStart) {
            this.sendQueuedOnStart = sendQueuedOnStart;
        }

        /**
         * 建立RDT会话
         */
        private void createRdtSession() {
            // The session id is copied once, so a reconnect during this work does not change which
            // session the RDT is created on.
            int sid = sessionId;
            System.out.println("sid   ===== " + sid);
            if (sid < 0) {
                return;
            }
            // 向通道3写入4字节头
            int data = 0x20000000;
            byte[] bytes = ByteConvert.toBigEndianBytes(data);
            // A 4-byte big-endian header is written on channel 3 before RDT_Create.
            IOTCAPIs.IOTC_Session_Write(sessionId,bytes,4,3);
            // 创建RDT，使用官方API：RDTAPIs.RDT_Create()
            rdtId = RDTAPIs.RDT_Create(sid, 30000, 28);
            System.out.println("nRDT_ID   ===== " + rdtId);
            if (rdtId < 0) {
                System.out.println("nRDT_ID < 0");
                return;
            }

            // 如果需要，在会话建立后立即发送队列中的命令
            boolean sendQueued;
            // finished and the flag are set and read under the same lock that startSession uses,
            // so a flag ORed in before finished becomes true is seen here, and a later call starts
            // a new thread instead.
            synchronized (P2PProviderImpl.this) {
                finished = true;
                sendQueued = sendQueuedOnStart;
            }
            if(sendQueued){
                sendNextCommand();
            }
        }

        @Override
        public void run() {
            System.out.println("ThreadSession going...");
            createRdtSession(); // 建立RDT
            // Also set when RDT creation fails or there is no session, so a later startSession can
            // start another attempt.
            finished = true;
            System.out.println("===ThreadSession exit.");
        }
    }
    public interface RdtCallBack {
        void onError(Exception e);

        void onData(byte[] bytes);
    }
    /**
     * Takes at most one bundle per call; the reader thread calls this again when it finishes,
     * which sends the queued bundles one after another.
     */
    private void sendNextCommand() {
        RdtCommondBundle bundle;
        synchronized (this) {
            // The check and the poll sit under one lock so that two callers cannot both send at
            // once.
            if (rdtReading || pendingCommands.isEmpty()) {
                return;
            }
            bundle = pendingCommands.poll();
            rdtReading = true;
        }
        writeRdt(bundle.sendBytes, bundle.rdtCallBack);
    }
    public void sendRdtCommand(byte[] sendBytes, RdtCallBack rdtCallBack) {
        // Without an RDT channel, the command waits until startSession(true) creates one and then
        // drains the queue; while a read is running it waits for that reader to finish.
        pendingCommands.offer(new RdtCommondBundle(sendBytes, rdtCallBack));
        if(rdtId < 0){
            startSession(true);
        }else if (!rdtReading) {
            sendNextCommand();
        }
    }
    class ThreadRdtRead extends Thread {
        int readResult;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        //buffer to read a whole package
        byte readBuffer[] = new byte[1024];
        //databuffer size
        int bufferSize = 1024;
        private int expectedLength = 0;
        int timeoutCount = 0;
        boolean firstPacket = true;
        private RdtCallBack callback;

        public ThreadRdtRead(RdtCallBack callBack) {
            super();
            this.callback = callBack;

        }

        @Override
        public void run() {
            // Each run handles exactly one reply, collected from one or more reads.
            rdtReading = true;
            System.out.println("ThreadRdtRead going..." + this.toString());
            //read data from RDT
            while (true) {
                // Each read waits up to 1000 ms and takes at most 1024 bytes.
                readResult = RDTAPIs.RDT_Read(rdtId, readBuffer, bufferSize, 1000);
                System.out.println("nRead  " + readResult + "     " + rdtId);
                if (readResult > 0) {
                    timeoutCount = 0;
                    try {
                        buffer.write(readBuffer, 0, readResult);
                        if (firstPacket) {
                            byte[] header = buffer.toByteArray();
                            // The expected payload length is the little-endian int at byte offset
                            // 4 of the first data received.
                            expectedLength = ByteConvert.readIntLittleEndian(header, 4);
                            System.out.println("first Recive " + expectedLength);
                            firstPacket = false;
                        }
                        System.out.println("retOutputStream.size " + buffer.size());
                        System.out.println("retOutputStream.size 2" + buffer.toByteArray().length);
                        // A reply counts as complete when the total equals the payload length plus
                        // 12; for example, a length of 100 ends the read once exactly 112 bytes
                        // are buffered.
                        if (buffer.size() == expectedLength + 12) {
                            System.out.println("The file is Stored!");
                            byte[] bytes = buffer.toByteArray();
                            System.out.println("bytes :" + bytes.length);
                            callback.onData(bytes);
                            try {
                                buffer.flush();
                                buffer.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (readResult == -10007) {
                    System.out.println("IOTCRDTApis.RDT_ER_TIMEOUT");
                    timeoutCount++;
                    // The first nine timeouts in a row keep waiting; the tenth calls onError, so
                    // an idle reply fails after about 10 s of reads.
                    if (timeoutCount < 10) {
                        continue;
                    }
                    callback.onError(new Exception("timeout"));
                    break;
                } else if (readResult < 0) {
                    System.out.println("RDT_Read(.), Session close,=" + readResult);
                    callback.onError(new Exception("RDT_Read " + readResult));
                    break;
                }
            }
            // The flag is cleared before sendNextCommand, otherwise that call would return at once
            // and the queue would stall.
            rdtReading = false;
            sendNextCommand();
            System.out.println("===ThreadRdtRead exit." + this.toString());
        }
    }
}
