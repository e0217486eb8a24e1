package com.brivonex.live.third.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * message 定时器 执行无限制 隔 Delay 时间后开始, 每隔
 * period 时间执行一次任务
 * <p>
 * 执行业务
 * 1.获取一些数据, 发送msg获取数据回来后进行操作
 * 2.发送msg 到指定handler中 处理msg
 * 说白了就是个定时器
 * 如果有需求个性化 需要自定义数据更新规则
 */

public class MessageScheduler {

    /**
     * 未设置 message what 时的标记值
     */
    public static final int UNSET_WHAT = -101011010;
    /**
     * message what 默认值
     */
    public static final int DEFAULT_WHAT = 101010;

    private long delay = 1000;
    private long period = 1000;

    /**
     * message what
     */
    private int what = UNSET_WHAT;


    /**
     * mHandler 中转 处理
     */
    private Handler mHandler;

    /**
     * 提供消息数据
     */
    private ShareDataProvider provider;

    private Context mContext;

    private MessageTask task;
    private Timer timer;

    public MessageScheduler(Context context, ShareDataProvider provider, Handler handler) {
        this.mContext = context;
        this.provider = provider;
        this.mHandler = handler;
    }

    public MessageScheduler setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public MessageScheduler setPeriod(long period) {
        this.period = period;
        return this;
    }

    public MessageScheduler setWhat(int what) {
        this.what = what;
        return this;
    }

    /**
     * Each call creates a new Timer thread and replaces the timer and task references, so stop only
     * cancels the most recent ones.
     */
    public void start() {
        timer = new Timer();
        task = new MessageTask(mContext, provider, mHandler, what);
        // Delay and period are milliseconds with fixed-delay scheduling, so a slow run pushes
        // later runs back.
        timer.schedule(task, delay, period);
    }

    public void stop() {
        if (task != null) {
            // Cancelling stops future runs and the timer's thread; a run already in progress still
            // completes.
            task.cancel();
            timer.cancel();

        }
    }


    private static class MessageTask extends TimerTask {
        private Handler mHandler;
        private ShareDataProvider provider;
        private Context mContext;

        private int what;

        public MessageTask(Context context, ShareDataProvider provider, Handler handler, int what) {
            this.mContext = context;
            this.mHandler = handler;
            this.provider = provider;
            this.what = what;
        }

        @Override
        public void run() {
            // Without a provider or handler, each tick does nothing.
            if (provider != null && mHandler != null) {
                Message msg = mHandler.obtainMessage();
                // UNSET_WHAT falls back to DEFAULT_WHAT, so every message carries a what.
                if (what != UNSET_WHAT) {
                    msg.what = what;
                } else {
                    msg.what = DEFAULT_WHAT;
                }
                // This runs on the Timer thread; the data is built there and reaches the handler's
                // looper through the message.
                msg.obj = provider.obtainData(mContext.getApplicationInfo().uid);
                mHandler.sendMessage(msg);
            }
        }
    }

}
