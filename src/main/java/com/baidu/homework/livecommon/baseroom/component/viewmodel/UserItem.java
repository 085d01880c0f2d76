/*
 * A serializable record of one user in the room: identity, stream ids, interaction answer and
 * score, and camera and microphone state and permission. Public fields are set directly or through
 * one of three constructors, and toString prints a fixed subset of them.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class UserItem implements Serializable {
    /**
     * Static, so it is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar = "";//头像
    public long uid = 0;//用户id
    public String nickName = "";//用户昵称
    public int onlineStatus = 0;//是否在线
    public int streamStatus = 0;//是否有视频流
    public String streamId = "";//视频流id

    /**
     * Unlike the neighbouring fields, isVip, videoStatus and audioStatus have no explicit start
     * value and begin at the int default 0.
     */
    public int isVip;//是否vip
    public int labelId = 0;//标签id
    public long interactId = 0;// 互动id

    public int answerStatus = 0;//回答状态
    public int score = 0;//分数
    public boolean notWantSee = false;//是否不想被看到
    public String rtpId = "";
    public int cameraStatus = 0;//摄像头状态
    public int micStatus = 0;//麦克风状态
    public int cameraPermission = 0;//摄像头权限
    public int micPermission = 0;//麦克风权限
    public int videoStatus;
    public int audioStatus;
    public int position = 0;
    /**
     * Starts null, while the other String fields start empty.
     */
    public String localTeacherStreamId;

    public UserItem() {
    }

    /**
     * The arguments replace the empty defaults, so a null argument leaves a null field; all other
     * fields keep their start values.
     */
    public UserItem(String avatar, long uid, String nickName, int onlineStatus, int streamStatus, String streamId) {
        this.avatar = avatar;
        this.uid = uid;
        this.nickName = nickName;
        this.onlineStatus = onlineStatus;
        this.streamStatus = streamStatus;
        this.streamId = streamId;
    }

    /**
     * Sets 13 fields; isVip, notWantSee, rtpId, the camera and mic fields and localTeacherStreamId
     * keep their start values.
     */
    public UserItem(String avatar, long uid, String nickName, int onlineStatus, int streamStatus, String streamId, int labelId, long interactId,
                    int answerStatus, int score, int position, int videoStatus, int audioStatus) {
        this.avatar = avatar;
        this.uid = uid;
        this.nickName = nickName;
        this.onlineStatus = onlineStatus;
        this.streamStatus = streamStatus;
        this.streamId = streamId;
        this.labelId = labelId;
        this.interactId = interactId;
        this.answerStatus = answerStatus;
        this.score = score;
        this.position = position;
        this.videoStatus = videoStatus;
        this.audioStatus = audioStatus;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Prints the same 13 fields the long constructor sets, so the other eight instance fields
        // never show in logs.
        return "UserItem{avatar='" + this.avatar + "', uid=" + this.uid + ", nickName='" + this.nickName + "', onlineStatus=" + this.onlineStatus + ", streamStatus=" + this.streamStatus + ", streamId='" + this.streamId + "', labelId=" + this.labelId + ", interactId=" + this.interactId + ", answerStatus=" + this.answerStatus + ", score=" + this.score + ", position=" + this.position + ", videoStatus=" + this.videoStatus + ", audioStatus=" + this.audioStatus + "}";
    }
}
