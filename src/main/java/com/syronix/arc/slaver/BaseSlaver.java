/*
 * Builds a log-handling slaver from an ArcConfig and wires it to a log writer and an upload
 * strategy. The config's type string picks the subclass. initHandlerWithParameters must run before
 * any writing. It gets a strategy from StrategyFactory with this object as its cloud listener,
 * then builds an ArcLog from the config. It stamps the writer with a device header and registers
 * this object to be called after each zip. The disk and cloud hooks do nothing here, so subclasses
 * override the ones they need, and destroy drops the shared references.
 */
package com.syronix.arc.slaver;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;
import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.exception.ArcException;
import com.syronix.arc.strategy.AbsArcStrategy;
import com.syronix.arc.strategy.StrategyFactory;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;
import com.syronix.arc.utils.DeviceUtil;
import com.syronix.arcbase.log.ArcLog;
import com.syronix.arcbase.log.ArcLogHeaderInfo;
import com.syronix.arcbase.log.ArcLogInfo;
import com.syronix.arcbase.log.Interface.IEventZip;

public class BaseSlaver implements ISlaver, IArcStrategyToCloudListener, IEventZip {

    /**
     * Static, so one tag is shared by every instance; getTag returns it.
     */
    protected static String mTag = "ArcBaseSlaver";

    /**
     * Reset by destroy; nothing in this class sets it to true.
     */
    protected boolean isInit = false;

    protected ArcConfig mArcConfig;
    protected ArcLogInfo mArcLogInfo;
    protected Context mContext;
    protected ArcLog mArcLog;
    protected AbsArcStrategy mArcStrategy;

    public BaseSlaver(ArcConfig arcConfig) {
        this.mArcConfig = arcConfig;
        this.mArcLogInfo = new ArcLogInfo();
    }

    /**
     * Throws ArcException on a null config or null type. "log" builds a SlaverOfLog, which casts
     * the config to ArcConfigLiveLog. "arrow" builds a SlaverOfArrow, and any other type returns
     * null, so callers must check the result.
     */
    public static BaseSlaver getSlaver(ArcConfig arcConfig) {
        if (arcConfig == null) {
            throw new ArcException("初始化Slaver报错，arcConfig is null~~");
        }
        if (arcConfig.getArcType() == null) {
            throw new ArcException("初始化Slaver报错，arcConfig.arcTypeEnum is null~~");
        }

        String arcType = arcConfig.getArcType();
        switch (arcType) {
            case "log":
                return new SlaverOfLog((ArcConfigLiveLog) arcConfig);
            case "arrow":
                return new SlaverOfArrow(arcConfig);
        }
        return null;
    }

    @Override
    public void initHandlerWithParameters(Context context) {
        this.mContext = context;

        // Passes this as the listener, so the strategy calls back into the cloud hooks of this
        // object or its subclass.
        mArcStrategy = StrategyFactory.getStrategy(mArcConfig, this);

        // The writer's paths, buffer, prefix, expiry, size and zip settings all come from
        // mArcConfig and are set before start().
        mArcLog = ArcLog.generateArcLog(mArcConfig.getCachePath(), mArcConfig.getArcPath());
        mArcLog.setBufferSize(mArcConfig.getBufSize());
        mArcLog.setDataFilePrefix(mArcConfig.getFilePrefix());
        mArcLog.setExpiredTime(mArcConfig.getExpiredTime());
        mArcLog.setFileMaxSize(mArcConfig.getFileMaxSize());
        mArcLog.setZipSwitch(mArcConfig.getZipSwitch());

        ArcLogHeaderInfo mArcLogHeaderInfo = createDeviceInfo();
        mArcLog.setFileHeader(mArcLogHeaderInfo);
        // Makes eventAfterZip receive each zipped file path; SlaverOfLog uses that call to start
        // an upload.
        mArcLog.setEventAfteZip(this);
        mArcLog.start();
        mArcLog.setUserID(mArcConfig.getUserID());


        // Console printing and the lesson ID exist only on live-log configs, so other config types
        // skip these two setters.
        if (this.mArcConfig instanceof ArcConfigLiveLog) {
            mArcLog.setLogPrintSwitch(((ArcConfigLiveLog) mArcConfig).getConsoleLogOpen());
            mArcLog.setLessonID(((ArcConfigLiveLog) mArcConfig).getLessonID());
        }
    }

    /**
     * Collects device, OS, CPU, screen, disk, memory, app version and WebView details for the file
     * header. It reads mContext, so it must run after initHandlerWithParameters has stored the
     * context.
     */
    private ArcLogHeaderInfo createDeviceInfo() {
        ArcLogHeaderInfo arcLogHeaderInfo = new ArcLogHeaderInfo();

        arcLogHeaderInfo.mDeviceName = DeviceUtil.getSystemDevice();   //设备名
        arcLogHeaderInfo.mDeviceModel = DeviceUtil.getPhoneModel();    //设备系列
        arcLogHeaderInfo.mSystemVersion = DeviceUtil.getOS();     //系统版本

        arcLogHeaderInfo.mDeviceBrand = DeviceUtil.getDeviceManufacturer(); //设备品牌
        arcLogHeaderInfo.mDeviceCPU = DeviceUtil.getCpuArch();           //设备cpu
        arcLogHeaderInfo.mScreenSize = DeviceUtil.getScreenSize(mContext);               //屏幕大小
        arcLogHeaderInfo.mDeviceDiskTotalSize = DeviceUtil.getStorageInfo(mContext); //磁盘大小
        arcLogHeaderInfo.mDeviceMemoryTotalSize = DeviceUtil.getSysMemoryInfo(mContext);//内存大小
        arcLogHeaderInfo.mAppVersion = BaseApplication.getVersionName();
        arcLogHeaderInfo.mWebkitInfo = DeviceUtil.getWebViewInfo(mContext);
        return arcLogHeaderInfo;
    }

    @Override
    public void data2Disk() {

    }

    @Override
    public void eventAfterDisk() {

    }

    @Override
    public void eventAfterZip(String filePath) {

    }

    @Override
    public void flush() {

    }

    @Override
    public void eventAfterCloud() {

    }

    @Override
    public void localToCloud() {

    }

    @Override
    public void localToCloud(String filePath) {

    }

    /**
     * Drops the strategy, writer and config. Subclass methods that test mArcLog for null then
     * return early, and a fresh init needs a new instance because the config is gone.
     */
    @Override
    public void destroy() {
        isInit = false;
        mArcStrategy = null;
        mArcLog = null;
        mArcConfig = null;
    }

    public String getTag() {
        return mTag;
    }


    @Override
    public Context getContext() {
        return mContext;
    }
}
