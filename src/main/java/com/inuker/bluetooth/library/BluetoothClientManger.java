/*
 * Wraps a BluetoothClient so an app can scan for BLE devices, connect to one, open notifications,
 * send text commands and get parsed replies back through its own listener interfaces. A successful
 * connect picks the service, write and notify UUIDs from the discovered services and builds the
 * notification handler, so openNotify must follow connect. A successful notify-open also builds
 * the write handler, so writes come after that. write turns the current Register of a queue into a
 * frame and sends it as 20-byte chunks. Incoming fragments collect in mBuffer until a reply is
 * recognized, and each reply may advance the queue (indexSize) and trigger the next write.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.FacilityEntity;
import com.inuker.bluetooth.library.base.NewBackEntity;
import com.inuker.bluetooth.library.base.OpenOrderEntity;
import com.inuker.bluetooth.library.base.PswOrderEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.base.TimeOrderEntity;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Every listener field gets a do-nothing default in the constructor, so callbacks have a target
 * before any setter is called; the response objects are built lazily and then reused for every
 * later call on this instance.
 */
public class BluetoothClientManger {
    //间隔时间长度
    private final int MILLISECOND = 4000;//ms
    //扫描时间（秒）
    private final int SCAN_TIME = 2;//s
    /**
     * Read only by getBluetoothMac, to reach the content resolver.
     */
    private Context mContext;//上下文对象
    //通信的服务的SERVICE_UUID
    private UUID mService;
    //通信的服务的CHARACTER_UUID
    private UUID mCharacter;
    //获取通知的NOTIFY_UUID
    private UUID mNotify;

    /**
     * First known service layout: when connect finds a discovered service whose UUID equals
     * SERVICE_UUID, it copies this trio into mService, mCharacter and mNotify.
     */
    private final String SERVICE_UUID = "";
    private final String CHARACTER_UUID = "";
    private final String NOTIFY_UUID = "";

    /**
     * Alternative layout, checked after the first; the service loop does not stop at a match, so
     * if a profile holds both services, whichever comes later in iteration order sets the UUIDs.
     */
    private final String XMT_SERVICE_UUID = "";
    private final String XMT_CHARACTER_UUID = "";
    private final String XMT_NOTIFY_UUID = "";

  //开梯成功的标志
    private final String OPEN_ELEVATOR_SUCCESS = "";
  //开梯失败的标志
    private final String OPEN_ELEVATOR_FAIL = "";
    /**
     * Message text put into the NewBackEntity when the status character of a RETN reply is "0".
     */
    private final String FIRST_ANSY_BACK = "";
    private final String ANSYED_BACK="";
    private final String REPORT_LOSS_SUCCESS="";
    private final String FIRST_REPLACE_SUCCESS="";
    private final String REPLACE_SUCCESS="";
    private final String FIRST_DELET_SUCCESS="";
    private final String DELET_SUCCESS="";
    /**
     * Compared with the whole buffered reply while the current queued request has type 100900; an
     * exact match reports type 100901, the FAIL constant reports 100902.
     */
    private final String STATE_DIRECTLY_LADDER_SUCCESS="";
    private final String STATE_DIRECTLY_LADDER_FAIL="";
    private final String SET_EQUIPMENT_SUCCESS="";
    private final String SET_EQUIPMENT_FAIL="";
    /**
     * Same exact-match scheme for requests of type 101000, reporting 101001 or 101002.
     */
    private final String SET_SYSTEM_SWIF_SUCCESS="";
    private final String SET_SYSTEM_SWIF_FAIL="";



    //管理客户端类
    private BluetoothClient mClient;
    /**
     * Receives connectedResult with macAddre once the connect response arrives; replaced through
     * setBleConnectLister.
     */
    private BleConnectLister mBleConnectLister;
    /**
     * Told by mBleUnnotifyResponse whether closing notifications returned code 0.
     */
    private BleCloseNotifyLister mBleCloseNotifyLister;
    /**
     * Called once per written chunk by mBleWriteResponse, so one sendToBlue call can produce
     * several results.
     */
    private BleWriteLister mBleWriteLister;
    /**
     * Target of every scan event forwarded by mSearchResponse.
     */
    private BleScanLister mBleScanLister;
    /**
     * Receives all parsed notification results, the end-of-queue signal and the result of opening
     * notifications.
     */
    private BleNotifyLister mBleNotifyLister;
    /**
     * Collects successful RSSI readings for getRess; replaced with a new list on every call.
     */
    private List<Integer> ress;
    /**
     * These response objects read the listener fields each time they fire, so a setter called
     * after they were built still takes effect.
     */
    private SearchResponse mSearchResponse;
    private BleConnectResponse mBleConnectResponse;
    private BleNotifyResponse mBleNotifyResponse;
    private BleReadRssiResponse mBleReadRssiResponse;
    private BleWriteResponse mBleWriteResponse;
    private BleUnnotifyResponse mBleUnnotifyResponse;
    /**
     * Result being built for the current non-$ reply; set back to null after it is dispatched.
     */
    private Register mRegister;
    /**
     * One options object shared by every connect call.
     */
    BleConnectOptions options = new BleConnectOptions.Builder().a(3).c(3000).b(3).d(3000).a();
    /**
     * Mac from the latest connect call; the connect callback reports it, and follow-up writes
     * triggered by replies go to it.
     */
    private String macAddre;
    /**
     * Frame built by the last write. A type that write does not handle leaves it unchanged, which
     * lets the ride-record branch patch it in place and then resend it.
     */
    private byte[] messageData;

    /**
     * Gates onNotify: reset to false on every successful connect and set to true only after
     * notifications open with code 0, so fragments arriving before that are dropped.
     */
    private boolean openNotiying = false;
    /**
     * Copy of the request queue passed to the latest write; indexSize points at the request whose
     * reply is awaited.
     */
    private List<Register> tongBuShuJuData;
    private Gson mGson = new Gson();
    /**
     * Collects decoded notification fragments until a full reply is recognized; created on first
     * use and cleared after each handled reply.
     */
    private StringBuffer mBuffer = null;
    /**
     * Starts at 1 and is incremented before each acknowledgement of a valid ride record; the cast
     * to short wraps it from 32767 to -32768.
     */
    short recordCounter = 1;
    /**
     * Position of the queued request being sent and answered; reset to 0 when the queue finishes
     * or after a single-step 100900 or 101000 request.
     */
    private int indexSize = 0;

    /**
     * The null checks always pass in a new instance, so every listener starts as a no-op and the
     * unnotify response is built here rather than lazily; the locks are on the class object and so
     * are shared by all instances.
     */
    public BluetoothClientManger(Context context) {
        this.mContext = context;
        if (mClient == null) {
            synchronized (BluetoothClientManger.class) {
                if (mClient == null) {
                    // Each manager creates its own client from the given context.
                    mClient = new BluetoothClient(context);
                }
            }
        }
        if (mBleConnectLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleConnectLister == null) {
                    mBleConnectLister = new BleConnectLister() {
                        @Override
                        public void connectedResult(Boolean isSuccess, String mac) {

                        }
                    };
                }
            }
        }
        if (mBleCloseNotifyLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleCloseNotifyLister == null) {
                    mBleCloseNotifyLister = new BleCloseNotifyLister() {

                        @Override
                        public void closeNotifyOnResponse(boolean isSuccess) {

                        }
                    };
                }
            }
        }
        if (mBleWriteLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleWriteLister == null) {
                    mBleWriteLister = new BleWriteLister() {

                        @Override
                        public void writerOnResponse(boolean isSuccess) {

                        }
                    };
                }
            }
        }
        if (mBleScanLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleScanLister == null) {
                    mBleScanLister = new BleScanLister() {
                        @Override
                        public void onSearchStarted() {

                        }

                        @Override
                        public void onDeviceFounded(SearchResult searchResult) {

                        }

                        @Override
                        public void onSearchStopped() {

                        }

                        @Override
                        public void onSearchCanceled() {

                        }
                    };
                }
            }
        }
        if (mBleNotifyLister == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleNotifyLister == null) {
                    mBleNotifyLister = new BleNotifyLister() {
                        @Override
                        public void onNotifyResult(Register register) {

                        }

                        @Override
                        public void noNewNotifyResutlt(String backMsg) {

                        }

                        @Override
                        public void dealOver(boolean flag) {
                        }

                        @Override
                        public void onResponse(boolean isSuccess) {

                        }

                        @Override
                        public void onLadderNotifyResult(CardLog cardLog) {

                        }

                        @Override
                        public void onLadderOverNotifyResult(boolean flag) {

                        }
                    };
                }
            }
        }
        // Unlike the other responses, this one is built up front, so closeNotify works even before
        // any connect.
        if (mBleUnnotifyResponse==null){
            synchronized (BluetoothClientManger.class){
                if (mBleUnnotifyResponse == null){
                     mBleUnnotifyResponse = new BleUnnotifyResponse() {
                         @Override
                         public void onResponse(int code) {
                             // Code 0 is treated as success here, as in every other response
                             // handler in this class.
                             if (code == 0) {
                                 mBleCloseNotifyLister.closeNotifyOnResponse(true);
                             } else {
                                 mBleCloseNotifyLister.closeNotifyOnResponse(false);
                             }
                         }
                     };
                }
            }
        }
    }

    /**
     * Replaces the no-op default; because the connect response reads this field when it fires, a
     * connection already in progress reports to the new listener.
     */
    public void setBleConnectLister(BleConnectLister bleConnectLister) {
        this.mBleConnectLister = bleConnectLister;
    }

    /**
     * Takes effect for searches already started, since mSearchResponse looks the field up on each
     * event.
     */
    public void setBleScanLister(BleScanLister bleScanLister) {
        this.mBleScanLister = bleScanLister;
    }

    /**
     * Parsed results go to whichever listener is set when a notification arrives.
     */
    public void setBleNotifyLister(BleNotifyLister bleNotifyLister) {
        this.mBleNotifyLister = bleNotifyLister;
    }

    private BluetoothClient getClient() {
        return mClient;
    }

    /**
     * All later calls in this class go through the client given here.
     */
    public void setClient(BluetoothClient mClient) {
        this.mClient = mClient;
    }

    //获取本机的蓝牙mac地址
    public String getBluetoothMac() {
        // Reads the secure setting named "bluetooth_address" through the context's content
        // resolver.
        return Settings.Secure.getString(mContext.getContentResolver(), "bluetooth_address");
    }

    //生成二维码内容
    public String produceQRCode(String note, String ssmm, String psw, String floor, String cellPsw, String doorType, String cardNum, String cardPsw) {
        return com.inuker.bluetooth.library.base.a.a(note, ssmm, psw, floor, cellPsw, doorType, cardNum, cardPsw);
    }

    /**
     * Uses the four-argument helper overload with the door type first and empty strings for the
     * other three.
     */
    public String produceQRCodeForSettingElevatorOpen(String doorType) {
        return com.inuker.bluetooth.library.base.a.a(doorType, "", "", "");
    }

    /**
     * Same four-argument overload as produceQRCodeForSettingElevatorOpen, with password, door type
     * and floor filled in and an empty fourth argument.
     */
    public String produceQRCodeForSettingElevatorPsw(String psw, String doorType, String floor) {
        return com.inuker.bluetooth.library.base.a.a(psw, doorType, floor, "");
    }

    //扫描没有筛选的 ，全部扫描
    public void searchDevice() {
        if (mSearchResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (mSearchResponse == null) {
                    mSearchResponse = new SearchResponse() {

                        @Override
                        public void onSearchStarted() {
                            mBleScanLister.onSearchStarted();
                        }

                        @Override
                        public void onDeviceFounded(SearchResult searchResult) {
                            mBleScanLister.onDeviceFounded(searchResult);
                        }

                        @Override
                        public void onSearchStopped() {
                            mBleScanLister.onSearchStopped();
                        }

                        @Override
                        public void onSearchCanceled() {
                            mBleScanLister.onSearchCanceled();
                        }
                    };
                }
            }
        }

        // A new request is built for every search, while the response object from the first search
        // is reused.
        SearchRequest request = new SearchRequest.Builder()
                .a(MILLISECOND, SCAN_TIME)
                .b(1000)
                .a(4000)
                .a();
        mClient.search(request, mSearchResponse);
    }

    /**
     * Starts a new empty list, asks the client for the RSSI, and returns the first reading the
     * callback had stored by the time readRssi returns; if none was stored, the result is 0. The
     * single callback writes into the field, so it always adds to the list of the newest call.
     */
    public Integer getRess(String mac) {
        ress = new ArrayList<>();
        if (mBleReadRssiResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleReadRssiResponse == null) {
                    mBleReadRssiResponse = new BleReadRssiResponse() {
                        @Override
                        public void onResponse(int state, Integer data) {
                            if (state == 0) {
                                // Only state 0 counts as a reading; other states leave the list
                                // empty, which makes the method return 0.
                                ress.add(data);
                            }
                        }
                    };
                }
            }
        }
        mClient.readRssi(mac, mBleReadRssiResponse);
        return ress.size()>0?ress.get(0):Integer.valueOf(0);
    }

    /**
     * Gets true with the mac when the connect response code is 0, and false otherwise.
     */
    public interface BleConnectLister {
        void connectedResult(Boolean isSuccess, String mac);
    }

    public interface BleCloseNotifyLister {
        void closeNotifyOnResponse(boolean isSuccess);
    }

    public interface BleWriteLister {
        void writerOnResponse(boolean isSuccess);
    }
    //连接
    public void connect(final String mac) {
        macAddre = mac;
        if (mBleConnectResponse == null) {
            synchronized (BluetoothClientManger.class) {
                if (mBleConnectResponse == null) {
                    mBleConnectResponse = new BleConnectResponse() {
                        @Override
                        public void onResponse(int code, BleGattProfile gattProfile) {
                            if (code == 0) {
                                // A new connection drops incoming data until openNotify reports
                                // success again.
                                openNotiying = false;
                                for (BleGattService gattService : gattProfile.a()) {
                                    UUID serviceUuid = UUID.fromString(SERVICE_UUID);
                                    UUID xmtServiceUuid = UUID.fromString(XMT_SERVICE_UUID);
                                    if (gattService.a().equals(serviceUuid)) {
                                        mService =  UUID.fromString(SERVICE_UUID);
                                        mCharacter = UUID.fromString(CHARACTER_UUID);
                                        mNotify = UUID.fromString(NOTIFY_UUID);
                                        myLog("","");
                                    } else if (gattService.a().equals(xmtServiceUuid)){
                                        mService =  UUID.fromString(XMT_SERVICE_UUID);
                                        mCharacter = UUID.fromString(XMT_CHARACTER_UUID);
                                        mNotify = UUID.fromString(XMT_NOTIFY_UUID);
                                        myLog("","");
                                    }
                                }
                                myLog("","");
                                // Built on the first successful connect only; later connections
                                // reuse the same handler, which reads the shared fields.
                                if (mBleNotifyResponse == null) {
                                    synchronized (BluetoothClientManger.class) {
                                        if (mBleNotifyResponse == null) {
                                            mBleNotifyResponse = new BleNotifyResponse() {
                                                @Override
                                                public void onNotify(UUID service, UUID character, byte[] value) {
                                                    // Drops fragments until notifications are confirmed
                                                    // open and ignores those from any other
                                                    // characteristic than the chosen service and notify
                                                    // pair.
                                                    if (openNotiying) {
                                                        if (service.equals(mService) && character.equals(mNotify)) {
                                                            String data ="";
                                                            try {
                                                                data = new String(value,"UTF-8");
                                                                if (mBuffer == null) {
                                                                    mBuffer = new StringBuffer();
                                                                }
                                                                // Fragments are appended in arrival order; a reply
                                                                // is parsed only once its pieces are all in mBuffer.
                                                                mBuffer.append(data);
                                                                myLog("","--mBuffer---"+mBuffer.toString());
                                                                // Text containing "$" is handled as a keyword reply
                                                                // (RETN or OBIF) and reported as JSON; anything else
                                                                // is read according to the type of the queued
                                                                // request at indexSize.
                                                                if (mBuffer.toString().contains("$")){

                                                                    // The status code is the first character of the
                                                                    // third comma field: for "$RETN,OPEN,1*" the split
                                                                    // gives "1*", so the code is "1" and the message is
                                                                    // OPEN_ELEVATOR_SUCCESS.
                                                                    if (mBuffer.toString().contains("RETN")) {
                                                                        NewBackEntity entity = new NewBackEntity();
                                                                        String blueData = mBuffer.toString();
                                                                        // Needs at least three fields and a non-empty third
                                                                        // one, so substring(0, 1) cannot go out of range;
                                                                        // otherwise code and message stay unset.
                                                                        if (blueData.contains(",") && blueData.split(",").length > 2 && blueData.split(",")[2].length() > 0) {
                                                                            String[] dataArr = blueData.split(",");
                                                                            entity.setCode(dataArr[2].substring(0, 1));
                                                                            if ("0".equals(dataArr[2].substring(0, 1))) {
                                                                                entity.setMsg(FIRST_ANSY_BACK);
                                                                            } else if ("1".equals(dataArr[2].substring(0, 1))) {
                                                                                entity.setMsg(OPEN_ELEVATOR_SUCCESS);
                                                                            } else if ("2".equals(dataArr[2].substring(0, 1))) {
                                                                                entity.setMsg(OPEN_ELEVATOR_FAIL);
                                                                            } else if ("3".equals(dataArr[2].substring(0, 1))) {


                                                                            }

                                                                        }

                                                                        // OPEN is tested before TIME, so a reply containing
                                                                        // both gets the OPEN branch.
                                                                        if (mBuffer.toString().contains("OPEN")) {
                                                                            entity.setType("");
                                                                        } else if (mBuffer.toString().contains("TIME")) {
                                                                            entity.setType("");
                                                                        } else if (mBuffer.toString().contains("")) {
                                                                            entity.setType("");
                                                                        }

                                                                        String stringBackJson = mGson.toJson(entity);
                                                                        // The buffer is cleared only when both "$" and "*"
                                                                        // are present; otherwise the text stays and is
                                                                        // parsed and reported again together with the next
                                                                        // fragment.
                                                                        if (blueData.contains("$") && blueData.contains("*")) {
                                                                            mBuffer.setLength(0);
                                                                        }
                                                                        mBleNotifyLister.noNewNotifyResutlt(stringBackJson);
                                                                    } else if (mBuffer.toString().contains("OBIF")){
                                                                        FacilityEntity facilityEntity = new FacilityEntity();
                                                                        String blueData = mBuffer.toString();
                                                                        if (blueData.contains(",")) {
                                                                            String[] dataArr = blueData.split(",");
                                                                            if (dataArr.length == 5) {
                                                                                facilityEntity.setType(dataArr[1]);
                                                                                facilityEntity.setVersinCode(dataArr[2]);
                                                                                facilityEntity.setMac(dataArr[3]);
                                                                                if (dataArr[4] != null){
                                                                                    if (dataArr[4].length()>14){
                                                                                        String time = dataArr[4].substring(0,14);
                                                                                        facilityEntity.setTimeStr(time);
                                                                                    }
                                                                                }
                                                                            }

                                                                        }

                                                                        // Sent as JSON even when the field count did not
                                                                        // match, in which case every field stays unset.
                                                                        String stringBackJson = mGson.toJson(facilityEntity);
                                                                        if (blueData.contains("$") && blueData.contains("*")) {
                                                                            mBuffer.setLength(0);
                                                                        }
                                                                        mBleNotifyLister.noNewNotifyResutlt(stringBackJson);
                                                                    }

                                                                } else {
                                                                    //同步乘梯记录
                                                                    if (tongBuShuJuData.get(indexSize).getType() == 100400 || tongBuShuJuData.get(indexSize).getType() == 100404) {
                                                                        myLog("","");
                                                                        if (mBuffer.toString().startsWith("")
                                                                                && mBuffer.toString().endsWith("")) {//这一段的数据已经接收完毕了
                                                                            String syncDataString = mBuffer.toString();
                                                                            myLog("syncDataString","syncDataString="+syncDataString);
                                                                            if (syncDataString.contains("FFFFFFFFFFFF") || mBuffer.toString().contains("000000000000")||syncDataString.contains("")) {
                                                                                mBleNotifyLister.onLadderOverNotifyResult(true);
                                                                            } else {
                                                                                // A frame needs at least 10 characters. For a
                                                                                // 40-character frame the checked data is characters
                                                                                // 6 to 35, the checksum is characters 36 and 37, and
                                                                                // the last two characters take no part.
                                                                                boolean hasFrame = syncDataString.length() >= 10;
                                                                                String dataString = hasFrame ? syncDataString.substring(6, syncDataString.length() - 4) : "";//数据内容，计算校验和后与校验码比较
                                                                                myLog("jiayan","jiayan="+dataString);
                                                                                String lastString = hasFrame ? syncDataString.substring(syncDataString.length() - 4, syncDataString.length() - 2) : null;//校验码
                                                                                myLog("jiayanhe","jiayanhe="+lastString);
                                                                                // The helper's hex result is upper-cased before
                                                                                // comparison; for a short frame it is "" and
                                                                                // lastString is null, so the comparison fails and
                                                                                // the record stays empty.
                                                                                String sumHexString = hasFrame ? com.inuker.bluetooth.library.base.a.e(dataString).toUpperCase() : "";
                                                                                myLog("","" + sumHexString);
                                                                                CardLog cardLog = new CardLog();
                                                                                if (sumHexString .equals(lastString)) {//校验通过
                                                                                    // The acknowledgement is made by patching the
                                                                                    // previous frame: the byte five from the end is set
                                                                                    // to 0, the next two take the counter bytes, and the
                                                                                    // byte two from the end takes the first checksum
                                                                                    // byte the helper returns for an empty array.
                                                                                    recordCounter = (short) (recordCounter + 1);
                                                                                    byte[] counterBytes = com.inuker.bluetooth.library.base.a.a(recordCounter);
                                                                                    messageData[messageData.length - 5] = 0;
                                                                                    messageData[messageData.length - 4] = counterBytes[0];
                                                                                    messageData[messageData.length - 3] = counterBytes[1];
                                                                                    byte[] noData = {};
                                                                                    byte[] checksum = com.inuker.bluetooth.library.base.a.a(noData, 1);
                                                                                    messageData[messageData.length - 2] = checksum[0];
                                                                                    try {
                                                                                        DecimalFormat twoDigits = new DecimalFormat("00");
                                                                                        // Field layout in hex pairs: characters 32 to 33
                                                                                        // give the record type. Type 1 turns characters 14
                                                                                        // to 17 into a decimal number ("00FF" gives "255"),
                                                                                        // and type 2 joins characters 6 to 17 as a
                                                                                        // colon-separated mac.
                                                                                        if (Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16)).equals("1")) {
                                                                                            cardLog.PhoneMac = Integer.toString(Integer.parseInt(syncDataString.substring(14, 16) + syncDataString.substring(16, 18), 16));
                                                                                        }
                                                                                        if (Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16)).equals("2")) {
                                                                                            cardLog.PhoneMac = syncDataString.substring(6, 8) + ":" + syncDataString.substring(8, 10) + ":" + syncDataString.substring(10, 12) + ":" + syncDataString.substring(12, 14) + ":" + syncDataString.substring(14, 16) + ":" + syncDataString.substring(16, 18);
                                                                                        }
                                                                                        // Characters 18 to 27 are five hex bytes for year
                                                                                        // (prefixed with "20"), month, day, hour and minute,
                                                                                        // each padded to two digits ("0C" gives "12"), and
                                                                                        // seconds are fixed at ":00"; characters 28 to 31
                                                                                        // give the count ("0010" gives "16").
                                                                                        cardLog.CardTime = "20" + twoDigits.format(Integer.parseInt(syncDataString.substring(18, 20), 16)) + "-" + twoDigits.format(Integer.parseInt(syncDataString.substring(20, 22), 16)) + "-" + twoDigits.format(Integer.parseInt(syncDataString.substring(22, 24), 16)) + " "+ twoDigits.format(Integer.parseInt(syncDataString.substring(24, 26), 16)) + ":" + twoDigits.format(Integer.parseInt(syncDataString.substring(26, 28), 16)) + ":00";
                                                                                        cardLog.Count = Integer.toString(Integer.parseInt(syncDataString.substring(28, 32), 16));
                                                                                        cardLog.Type = Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16));
                                                                                    } catch (Exception e) {
                                                                                        myLog("Exception", "Exception=" + e.getMessage());
                                                                                    }
                                                                                }
                                                                                // The queue is reduced to one type 100404 request
                                                                                // that keeps the first entry's note. write has no
                                                                                // case for 100404, so it resends messageData as it
                                                                                // is: patched when the checksum matched, unchanged
                                                                                // when it did not.
                                                                                Register registerData = new Register();
                                                                                registerData.setType(100404);
                                                                                registerData.setNote(tongBuShuJuData.get(0).getNote());
                                                                                tongBuShuJuData.clear();
                                                                                tongBuShuJuData.add(registerData);
                                                                                mBleNotifyLister.onLadderNotifyResult(cardLog);

                                                                                write(macAddre, tongBuShuJuData);

                                                                            }
                                                                            // Cleared after every complete frame, whether it was
                                                                            // an end marker, a valid record or a failed
                                                                            // checksum.
                                                                            mBuffer.setLength(0);

                                                                        }

                                                                    } else if (tongBuShuJuData.get(indexSize).getType() == 100900) {
                                                                        myLog("", "");
                                                                        mRegister = new Register();
                                                                        if (mBuffer.toString().equals(STATE_DIRECTLY_LADDER_SUCCESS)) {
                                                                            mRegister.setType(100901);
                                                                            mBleNotifyLister.onNotifyResult(mRegister);
                                                                        } else if (mBuffer.toString().equals(STATE_DIRECTLY_LADDER_FAIL)) {
                                                                            mRegister.setType(100902);
                                                                            mBleNotifyLister.onNotifyResult(mRegister);
                                                                        }
                                                                        indexSize = 0;
                                                                        mBleNotifyLister.dealOver(true);
                                                                        mBuffer.setLength(0);
                                                                    } else if (tongBuShuJuData.get(indexSize).getType() == 101000) {
                                                                        myLog("设置蓝牙系统开关","设置蓝牙系统开关");
                                                                        mRegister = new Register();
                                                                        if (mBuffer.toString().equals(SET_SYSTEM_SWIF_SUCCESS)) {
                                                                            mRegister.setType(101001);
                                                                            mBleNotifyLister.onNotifyResult(mRegister);
                                                                        } else if (mBuffer.toString().equals(SET_SYSTEM_SWIF_FAIL)) {
                                                                            mRegister.setType(101002);
                                                                            mBleNotifyLister.onNotifyResult(mRegister);
                                                                        }
                                                                        indexSize = 0;
                                                                        mBleNotifyLister.dealOver(true);
                                                                        mBuffer.setLength(0);
                                                                    } else {
                                                                        myLog("","");
                                                                        if (mBuffer.toString().contains("")
                                                                                && mBuffer.toString().contains("")) {//这一段的数据已经接收完毕了
                                                                            String dataString = "";
                                                                            int first = mBuffer.indexOf("");
                                                                            String preString = mBuffer.substring(first);
                                                                            if (preString.contains("")) {
                                                                                int index = mBuffer.indexOf("");
                                                                                dataString = preString.substring(0, index) + "";
                                                                                myLog("dataString","dataString="+dataString);
                                                                            } else {
                                                                                mRegister = null;
                                                                                mBuffer = null;
                                                                                mBuffer = new StringBuffer();
                                                                            }
                                                                            if (dataString.equals("")) {
                                                                                mRegister = new Register();
                                                                                mRegister.setType(100301);
                                                                            } else if (dataString.equals("")) {
                                                                                mRegister = new Register();
                                                                                mRegister.setType(100303);
                                                                            } else if (dataString.equals("")) {
                                                                                // The result copies the request's type, phone mac,
                                                                                // note, mark and register-and-loss flag, so the
                                                                                // listener can match it to what was sent, and adds
                                                                                // register code 10001.
                                                                                mRegister = new Register();
                                                                                mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                mRegister.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                                                                                mRegister.setRegister("10001");
                                                                            } else if (dataString.equals("")) {
                                                                                mRegister = new Register();
                                                                                mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                mRegister.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                                                                                mRegister.setRegister("10002");
                                                                            } else if (!dataString.equals("")) {
                                                                                // These variants copy the same request fields except
                                                                                // the register-and-loss flag.
                                                                                if (dataString.equals("")) {
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                    mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                    mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                    mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                    mRegister.setRegister("10001");
                                                                                } else if (dataString.equals("")) {
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                    mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                    mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                    mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                    mRegister.setRegister("10002");
                                                                                } else if (dataString.equals("")) {
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                    mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                    mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                    mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                    mRegister.setRegister("10001");
                                                                                } else if (dataString.equals("")) {
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                    mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                    mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                    mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                    mRegister.setRegister("10002");
                                                                                } else if (dataString.equals("")) {
                                                                                    // These two replies give fixed result types 100801
                                                                                    // or 100802 instead of copying the request.
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(100801);
                                                                                } else if (dataString.equals("")) {
                                                                                    mRegister = new Register();
                                                                                    mRegister.setType(100802);
                                                                                }
                                                                            }

                                                                            // If no reply text matched, mRegister is still null
                                                                            // here, and null is what the listener receives.
                                                                            mBleNotifyLister.onNotifyResult(mRegister);
                                                                            // Advances the queue one reply at a time: with three
                                                                            // requests, the reply to index 0 moves to index 1
                                                                            // and writes it, and the reply to index 2 fails 3 >
                                                                            // 3, so indexSize goes back to 0 and dealOver(true)
                                                                            // is sent.
                                                                            if (tongBuShuJuData.size() > 0 && tongBuShuJuData.size() > indexSize + 1) {
                                                                                indexSize++;
                                                                                write(macAddre, tongBuShuJuData);
                                                                            } else {
                                                                                indexSize = 0;
                                                                                mBleNotifyLister.dealOver(true);
                                                                            }
                                                                            mRegister = null;
                                                                            mBuffer.setLength(0);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (UnsupportedEncodingException e) {
                                                                myLog("返回数据时异常","--------------");
                                                            }

                                                        }
                                                    }
                                                }

                                                // mBleWriteResponse is created only here, on the
                                                // first code 0, so writes sent before notifications
                                                // are first opened pass a null response and their
                                                // results never reach mBleWriteLister.
                                                @Override
                                                public void onResponse(int code) {
                                                    if (code == 0) {
                                                        if (mBleWriteResponse == null) {
                                                            synchronized (BluetoothClientManger.class) {
                                                                if (mBleWriteResponse == null) {
                                                                    myLog("--notify--","打开通知成功");
                                                                    myLog("","");
                                                                    mBleWriteResponse = new BleWriteResponse() {
                                                                        @Override
                                                                        public void onResponse(int code) {
                                                                            if (code == 0) {
                                                                                mBleWriteLister.writerOnResponse(true);
                                                                                myLog("","");
                                                                            } else {
                                                                                mBleWriteLister.writerOnResponse(false);
                                                                                myLog("","");
                                                                            }
                                                                        }
                                                                    };

                                                                }
                                                            }
                                                        }
                                                        // The listener hears of success before openNotiying
                                                        // is set, so fragments are accepted only from this
                                                        // point on.
                                                        mBleNotifyLister.onResponse(true);
                                                        openNotiying = true;
                                                    } else {
                                                        openNotiying = false;
                                                        mBleNotifyLister.onResponse(false);
                                                    }
                                                }

                                            };
                                        }
                                    }
                                }
                                myLog("","");
                                // Reports the macAddre field, which holds the mac of the latest
                                // connect call, not necessarily the one this callback belongs to.
                                mBleConnectLister.connectedResult(true, macAddre);
                            } else {
                                myLog("","");
                                mBleConnectLister.connectedResult(false, macAddre);
                            }
                        }

                    };
                }
            }
        }
        myLog("", "mac=" + mac);
        // Uses the shared options and the single connect response built on the first call.
        mClient.connect(mac, options, mBleConnectResponse);
    }

    //写的Json格式的数据
    public void newWrite(String macAddre, String json, int type) {
       String jsonString = "";
        switch (type){
            case 101100:
                TimeOrderEntity timeOrderEntity = mGson.fromJson(json,TimeOrderEntity.class);
                jsonString = com.inuker.bluetooth.library.base.a.j(timeOrderEntity.getPsw());
                break;
            case 101200:
                PswOrderEntity pswOrderEntity = mGson.fromJson(json,PswOrderEntity.class);
                jsonString = com.inuker.bluetooth.library.base.a.i(pswOrderEntity.getPsw());
                break;
            case 101300:
                OpenOrderEntity openOrderEntity = mGson.fromJson(json,OpenOrderEntity.class);
                jsonString = com.inuker.bluetooth.library.base.a.b(openOrderEntity.getDoorType(),openOrderEntity.getFloor(),openOrderEntity.getCellPsw(),openOrderEntity.getBPsw());
                break;
            case 101400:
                jsonString = com.inuker.bluetooth.library.base.a.b();
                break;
            default:
                break;
        }

        myLog("message==","message="+jsonString);
      sendToBlue(macAddre,jsonString);
    }

    /**
     * Sends the request at indexSize, not the first one, so callers start a new queue with
     * indexSize at 0. The list is copied into a new ArrayList that becomes the reply-driven queue,
     * and it must be longer than indexSize.
     */
    public void write(String macAddre, List<Register> registers) {
        int posIndex = indexSize;
        tongBuShuJuData = new ArrayList<>();//每次进行数据的同步
        tongBuShuJuData.addAll(registers);
        // Types without a case, such as 100404, leave messageData as the last frame, which is then
        // sent again.
        switch (registers.get(posIndex).getType()) {
            case 100200:
                messageData = com.inuker.bluetooth.library.base.a.a(registers.get(posIndex));
                break;
            case 100300:
                messageData = com.inuker.bluetooth.library.base.a.a(registers.get(posIndex).PhoneMac);
                break;
            case 100400:
                // Flag defaults to 2 and becomes 1 when the request note is "card"; the frame is
                // built from the connected mac, not from the request.
                byte flag =2;
                if (registers.get(posIndex).getNote().equals("card")) {
                    flag = 1;
                }
                if (registers.get(posIndex).getNote().equals("")) {
                    flag = 2;
                }
                messageData = com.inuker.bluetooth.library.base.a.a(macAddre, flag);
                break;
            case 100500:
                messageData = com.inuker.bluetooth.library.base.a.c(registers.get(posIndex));
                break;
            case 100700:
                messageData = com.inuker.bluetooth.library.base.a.b(registers.get(posIndex));
                break;
            case 100800:
                messageData = com.inuker.bluetooth.library.base.a.d(registers.get(posIndex));
                break;
            case 100900:
                // Always reads range and second from the first request, whatever indexSize is.
                messageData = com.inuker.bluetooth.library.base.a.a(registers.get(0).getRange(),registers.get(0).getSecond());
                break;
            case 101000:
                messageData = com.inuker.bluetooth.library.base.a.a();
                break;

            default:
                break;
        }

        // The frame bytes are converted to text by helper b and upper-cased, then the text's UTF-8
        // bytes are what go out.
        sendToBlue(macAddre, com.inuker.bluetooth.library.base.a.b(messageData).toUpperCase().replace("", ""));
    }

    /*
    下面写的是首先进行大于20个字符的分割，然后进行小于20的处理
     */
    public void sendToBlue(String macAddre,String message) {
        try {
            byte[] showBytes = message.getBytes("UTF-8");
            myLog("写之前的数据","mac>>"+macAddre+"  message>>"+message);
            int divideCount = 20;
            int dataLength = showBytes.length;
            int numWritter = dataLength / divideCount + (dataLength % divideCount > 0 ? 1 : 0);
            for (int i = 0; i < numWritter; i++) {
                byte[] value = null;
                if (i < numWritter - 1) {
                    value = new byte[20];
                } else {
                    value = new byte[dataLength % divideCount > 0 ? dataLength % divideCount : 20];
                }
                System.arraycopy(showBytes, i * divideCount, value, 0, value.length);
                mClient.b(macAddre, mService, mCharacter, value, mBleWriteResponse);
            }
        } catch (UnsupportedEncodingException e) {
            myLog("写数据时异常","----------");
        }
    }

    /**
     * Every message goes to KLog at error level, with tag and content folded into one string.
     */
    private void myLog(String tag, String content) {
        //只是显示，不用写到本地
        KLog.e("tag: " + tag + " content: " + content);
    }

    //打开通知
    public void openNotify(final String mac) {
        // Depends on a successful connect, which sets mService, mNotify and mBleNotifyResponse;
        // replies that trigger further writes send them to macAddre, not to this mac.
        mClient.a(mac, mService, mNotify, mBleNotifyResponse);
    }

    //取消打开通知
    public void closeNotify(String mac) {
        // Uses the same service and notify UUIDs as openNotify; the outcome reaches
        // mBleCloseNotifyLister through mBleUnnotifyResponse.
        mClient.a(mac, mService, mNotify, mBleUnnotifyResponse);
    }

    //断开连接
    public void discnt(String mac) {
        // Only the empty string is filtered out; null passes the check and is handed to the
        // client.
        if (!"".equals(mac)) {
            mClient.a(mac);
        }
    }

    //终止搜索
    public void stopSearch() {
        mClient.a();
    }

    //刷新缓存
    public void refreshCache(String mac) {
        myLog("refreshCache", "mac=" + mac);
        // The mac is logged before the call is passed on unchanged.
        mClient.d(mac);
    }

    //获取连接状态
    public int getConnectStatus(String mac) {
        return mClient.b(mac);
    }

    //清除请求
    public void clearRequest(String mac, int type) {
        // Both arguments are passed to the client as they are.
        mClient.clearRequest(mac, type);
    }

    //注册连接状态改变的监听
    public void registerConnectStatusListener(String mac, BleConnectStatusListener connectStatusListener) {
        // Listeners are registered per mac with the client directly; this class keeps no reference
        // to them.
        mClient.a(mac, connectStatusListener);
    }

    //注销连接状态改变的监听
    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener connectStatusListener) {
        mClient.b(mac, connectStatusListener);
    }

    //注册蓝牙开关监听
    public void registerBluetoothStateListener(BluetoothStateListener bluetoothStateListener) {
        mClient.a(bluetoothStateListener);
    }

    //注销蓝牙开关监听
    public void unregisterBluetoothStateListener(BluetoothStateListener bluetoothStateListener) {
        mClient.b(bluetoothStateListener);
    }

    /**
     * Pairs with unregisterBluetoothBondListener below, which hands the listener to the client's b
     * overload.
     */
    public void registerBluetoothBondListener(BluetoothBondListener bluetoothBondListener) {
        mClient.a(bluetoothBondListener);
    }

    //注销蓝牙配对监听
    public void unregisterBluetoothBondListener(BluetoothBondListener bluetoothBondListener) {
        mClient.b(bluetoothBondListener);
    }

    //查看蓝牙开关状态
    public boolean isBluetoothOpened() {
        return mClient.b();
    }

    /**
     * Returns whatever boolean the client gives back; this class does not check the adapter state
     * itself.
     */
    public boolean openBluetooth() {
        return mClient.c();
    }

    public boolean isBleSupported() {
        return mClient.e();
    }

    /**
     * Mirrors SearchResponse one-to-one; searchDevice forwards each of the four events unchanged.
     */
    public interface BleScanLister {
        void onSearchStarted();

        void onDeviceFounded(SearchResult searchResult);

        void onSearchStopped();

        void onSearchCanceled();
    }

    /**
     * The six callbacks come from the notification handler: onNotifyResult for Register replies,
     * noNewNotifyResutlt for JSON from "$" replies, dealOver at queue end, onResponse for the
     * notify-open result, onLadderNotifyResult per ride record, and onLadderOverNotifyResult on
     * the end marker.
     */
    public interface BleNotifyLister {
        void onNotifyResult(Register register);

        void noNewNotifyResutlt(String backMsg);

        void dealOver(boolean isOver);

        void onResponse(boolean isSuccess);

        void onLadderNotifyResult(CardLog cardLog);

        void onLadderOverNotifyResult(boolean isOver);


    }

}
