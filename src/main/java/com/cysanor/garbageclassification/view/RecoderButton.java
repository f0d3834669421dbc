/*
 * Records audio while the button is held. A press starts the recorder on a pool thread; once the
 * recorder reports it is ready, a main-thread timer counts elapsed time in 100 ms steps and
 * animates a level in the dialog. Dragging outside the button's width, or past a vertical margin,
 * switches to cancel mode, and releasing there discards the take. Two one-shot latches tie the
 * threads together: one opens when the recorder reports readiness, the other when the recording
 * thread returns. Stopping waits on both off the main thread, then dismisses the dialog and calls
 * the listener on the main thread.
 */
package com.cysanor.garbageclassification.view;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.cysanor.garbageclassification.utils.DialogManager;
import com.cysanor.garbageclassification.utils.EventUtil;
import com.cysanor.garbageclassification.utils.RecoderManager;
import com.cysanor.library.utils.PermissionUtil;
import com.cysanor.library.utils.ThreadPoolManager;

import java.util.concurrent.CountDownLatch;

/**
 * 按住录音的按钮：按住开始录音，上滑离开按钮后松开取消，松开结束并回调录音文件
 */
public class RecoderButton extends Button implements RecoderManager.RecoderManagerListener {
    /**
     * Pixels of vertical slack above and below the button, in the view's own touch coordinates,
     * before a drag counts as cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final float MIN_TIME = 1f;//最短录音时间，秒
    private static final long TICK = 100;

    /**
     * Brings callbacks from the recording and pool threads back to the UI thread, and also runs
     * the timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DialogManager mDialogManager;
    private RecoderManager mRecoderManager;
    private RecoderButtonListener mListener;
    private CountDownLatch mPrepared;//录音线程已开始录音
    private CountDownLatch mStopped;//录音线程已关闭文件
    /**
     * True only between an accepted press and its release. Move and release events are ignored
     * while it is false, which includes a press rejected for missing permission or because the
     * previous recording is still closing.
     */
    private boolean isPressed;
    private boolean isRecording;
    private boolean wantToCancel;
    /**
     * Seconds since the recorder became ready, advanced only by the timer; it stays 0 if the
     * release comes before readiness.
     */
    private float mTime;

    public interface RecoderButtonListener {
        void onFinish(int time, String filepath);
    }

    public RecoderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDialogManager = new DialogManager(context);
    }

    public void setOnRecoderButtonListener(RecoderButtonListener listener) {
        mListener = listener;
    }

    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mTime += TICK / 1000f;
            // mTime times 10 is the number of ticks so far, so the level steps through 1 to 6 once
            // per tick and then wraps. It is left alone while the cancel view shows.
            if (!wantToCancel) mDialogManager.updateVoiceLevel((int) (mTime * 10) % 6 + 1);
            // Reschedules itself until the release handler removes it.
            mHandler.postDelayed(this, TICK);
        }
    };

    /**
     * 录音线程中回调，切回主线程显示录音状态
     */
    @Override
    public void wellPrepared() {
        // Opened on the recording thread itself, so a pending stop can go ahead even if the finger
        // was already lifted.
        mPrepared.countDown();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the release came before readiness, the stop is already under way, so
                // recording is neither shown nor timed.
                if (!isPressed) return;
                isRecording = true;
                if (!wantToCancel) mDialogManager.dialogRecoding();
                mHandler.postDelayed(mTimeRunnable, TICK);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!PermissionUtil.checkPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    EventUtil.postRequestPermissionEvent(new String[]{Manifest.permission.RECORD_AUDIO});
                    // Consumed without recording; MainActivity receives the event and requests the
                    // permission, and the user has to press again.
                    return true;
                }
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPressed) break;
                boolean cancel = wantToCancel(event.getX(), event.getY());
                if (cancel != wantToCancel) {
                    wantToCancel = cancel;
                    if (cancel) mDialogManager.dialogRecoderCancel();
                    else if (isRecording) mDialogManager.dialogRecoding();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isPressed) break;
                mHandler.removeCallbacks(mTimeRunnable);
                // ACTION_CANCEL, such as a parent taking over the gesture, always discards without
                // notifying, just like a release in the cancel zone.
                if (wantToCancel || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording(false, false);
                } else if (!isRecording || mTime < MIN_TIME) {
                    mDialogManager.tooShort();
                    stopRecording(false, true);
                } else {
                    stopRecording(true, true);
                }
                isPressed = false;
                isRecording = false;
                wantToCancel = false;
                break;
        }
        return true;
    }

    private void startRecording() {
        if (mStopped != null && mStopped.getCount() > 0) return;//上一段录音还未结束
        isPressed = true;
        mTime = 0;
        // A fresh pair of latches for each accepted press; the runnables capture the current pair,
        // so a later press cannot swap them under a pending stop.
        mPrepared = new CountDownLatch(1);
        mStopped = new CountDownLatch(1);
        mDialogManager.dialogShow();
        mRecoderManager = RecoderManager.getRecoderMananger(getContext().getFilesDir().getAbsolutePath() + "/recoder");
        mRecoderManager.setOnRecoderManagerListener(this);
        final CountDownLatch prepared = mPrepared;
        final CountDownLatch stopped = mStopped;
        ThreadPoolManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecoderManager.recoderPrepared();
                } finally {
                    // Both latches are opened here as well, so a recorder that returns or fails
                    // without reporting readiness still releases any waiting stop.
                    prepared.countDown();
                    stopped.countDown();
                }
            }
        });
    }

    /**
     * 等录音真正开始后才停止它（更早停止会让录音线程继续录下去），
     * 等录音线程关闭文件后在主线程关闭对话框并回调
     * @param keep   是否保留录音文件
     * @param notify 是否回调监听者
     */
    private void stopRecording(final boolean keep, final boolean notify) {
        final CountDownLatch prepared = mPrepared;
        final CountDownLatch stopped = mStopped;
        // Truncated to whole seconds; for example, 2.7 s is reported as 2.
        final int time = (int) mTime;
        ThreadPoolManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Releasing or cancelling before the recorder has started would not stop it, so
                // this waits for readiness first.
                awaitQuietly(prepared);
                if (keep) mRecoderManager.release();
                else mRecoderManager.cancel();
                awaitQuietly(stopped);
                // The path is read only after the recording thread has returned.
                final String path = keep ? mRecoderManager.getPath() : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDialogManager.dialogDismiss();
                        if (notify && mListener != null) mListener.onFinish(time, path);
                    }
                });
            }
        });
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without waiting, so the stop carries on
            // instead of blocking.
            Thread.currentThread().interrupt();
        }
    }

    private boolean wantToCancel(float x, float y) {
        // For example, on a button 100 px tall, y values of -60 or 160 cancel, while -40 does not.
        return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
    }
}
