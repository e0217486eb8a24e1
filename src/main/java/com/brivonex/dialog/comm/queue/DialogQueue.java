/*
 * Shows queued dialog builders one at a time. enqueue adds an entry to a concurrent queue and
 * shows the head only when no dialog is marked as showing. onDialogDismissed clears that mark and
 * shows the next entry. Every method that touches the queue or the flag is synchronized on the
 * singleton. The flag is cleared only in onDialogDismissed, so until the caller reports the
 * current dialog closed, later entries stay pending.
 */
package com.brivonex.dialog.comm.queue;

import com.brivonex.dialog.comm.CommDialog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 弹窗队列
 */
public class DialogQueue {
    /**
     * Set just before a builder's show() and cleared only by onDialogDismissed; while it is true,
     * enqueue only stores the entry.
     */
    private volatile boolean dialogShowing = false;
    private ConcurrentLinkedQueue<QueuedDialog> pending = new ConcurrentLinkedQueue<>();

    private DialogQueue() {

    }

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the queue is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static DialogQueue instance = new DialogQueue();
    }

    public static DialogQueue getInstance() {
        return DialogQueue.SingletonHolder.instance;
    }


    /**
     * Returns the queue's offer result, which is true for any non-null entry;
     * ConcurrentLinkedQueue rejects a null entry with a NullPointerException before anything is
     * shown.
     */
    public synchronized boolean enqueue(QueuedDialog queuedDialog) {
        boolean enqueued = pending.offer(queuedDialog);//加入队列
        showNextIfIdle();//准备显示下一个
        return enqueued;
    }

    /**
     * 处理弹窗被关闭时的逻辑
     */
    public synchronized void onDialogDismissed() {
        dialogShowing = false;
        showNext();
    }

    private synchronized void showNextIfIdle() {
        if (!dialogShowing) {
            showNext();
        }
    }

    private synchronized void showNext() {
        QueuedDialog queuedDialog = pending.poll();
        if (queuedDialog == null) {
            return;//队列中已没有弹窗
        }

        CommDialog.CommDialogBuilder dialog = queuedDialog.getDialog();
        // An entry with a null builder is removed without showing anything, and the next one is
        // shown in its place.
        if (dialog != null) {//找到了可以显示的弹窗
            dialogShowing = true;
            dialog.show();//显示弹窗
        } else {
            showNext();
        }
    }

}
