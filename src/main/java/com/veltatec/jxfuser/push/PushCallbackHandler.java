package com.veltatec.jxfuser.push;

import android.content.Context;
import android.util.SparseArray;

import com.orhanobut.logger.Logger;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * <p>
 * Describe: 推送标签操作, 结果由 MyJPushMessageReceiver 交回
 * Each push call is sent under a sequence number; the request is kept under that number until
 * JPush answers with it.
 */
public class PushCallbackHandler {

    /**
     * Last sequence number handed out. Callers increment it before each push.
     */
    public static int requestCounter = 0;

    private final SparseArray<Request> pending = new SparseArray<>();

    public static PushCallbackHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PushCallbackHandler() {

    }

    private static class SingletonHolder {
        private static final PushCallbackHandler INSTANCE = new PushCallbackHandler();
    }

    /**
     * type 2 binds the device to the single tag, type 3 removes all its tags. Other types send
     * nothing.
     */
    public synchronized void push(Context context, int sequence, Request request) {
        if (request == null) return;
        pending.put(sequence, request);
        switch (request.type) {
            case 2:
                JPushInterface.setTags(context, sequence, Collections.singleton(request.tag));
                break;
            case 3:
                JPushInterface.cleanTags(context, sequence);
                break;
            default:
                pending.remove(sequence);
                break;
        }
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        finish("alias", message);
    }

    public void handleTagResult(Context context, JPushMessage message) {
        finish("tags", message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        finish("check tag", message);
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        finish("mobile number", message);
    }

    /**
     * Drops the answered request; its outcome is logged when the request asked for it.
     */
    private synchronized void finish(String what, JPushMessage message) {
        int sequence = message.getSequence();
        Request request = pending.get(sequence);
        pending.remove(sequence);
        if (request == null || !request.notifyOnResult) return;
        if (message.getErrorCode() == 0) {
            Logger.d("push " + what + " ok: " + message);
        } else {
            Logger.e("push " + what + " failed, errorCode=" + message.getErrorCode() + ": " + message);
        }
    }

    public static class Request {
        /** 2 = set the tag, 3 = clean all tags. */
        public int type;
        public String tag;
        public boolean notifyOnResult;
    }
}
