/*
 * Records raw 16-bit PCM audio from the microphone into a .pcm file with a random UUID name, under
 * the directory given to the first getRecoderMananger call. recoderPrepared runs on its calling
 * thread until recording ends. It opens the recorder and the file, calls the listener's
 * wellPrepared, then reads buffers into the file until release clears the volatile isRecording
 * flag from another thread. Finally it stops the recorder and closes the file. cancel ends
 * recording the same way and deletes the file at mCurPath, and getPath returns that path.
 */
package com.cysanor.garbageclassification.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class RecoderManager {

    private boolean isPrepared;
    /**
     * Static and set only in the constructor, so it holds the dir passed to the first
     * getRecoderMananger call, and later arguments are ignored.
     */
    private static String dir;
    private static String mFileName;
    private File mRecordingFile;
    private DataOutputStream mDataOutputStream;
    private static RecoderManager mRecoderManager;
    private RecoderManagerListener mListener;
    private AudioRecord mAudioRecord;
    private int mBufferSizeInBytes;
    private String mCurPath;
    /**
     * Volatile because release and cancel clear it from a different thread than the one running
     * the read loop.
     */
    private volatile boolean isRecording = false;


    private RecoderManager(String dir){
        RecoderManager.dir = dir;
    }

    /**
     * 单例实现录音管理器，在使用时提供录音存放路径
     */
    public static RecoderManager getRecoderMananger(String dir){
        // Double-checked: the outer test skips locking once the instance exists, and the inner one
        // stops two threads that both saw null from creating two instances.
        if (mRecoderManager == null){
            synchronized (RecoderManager.class){
                if (mRecoderManager == null){
                    mRecoderManager = new RecoderManager(dir) ;
                }
            }
        }
        return mRecoderManager;
    }

    //必须在prepared()之前调用，为监听器接口赋值
    public void setOnRecoderManagerListener(RecoderManagerListener listener){
        this.mListener = listener;
    }


    public void recoderPrepared(){
        isPrepared = false;
        File fileDir = new File(dir);
        if (!fileDir.exists()){
            fileDir.mkdir();
        }

        mFileName = generateName();
        mRecordingFile = new File(fileDir, mFileName);
        mCurPath = mRecordingFile.getAbsolutePath();

        //采样频率 = 16000; 录音通道 = 默认; 采样位数 = 16bit
        final int sampleRateInHz = 16000;
        final int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Smallest buffer the device accepts for 16000 Hz, default channel, 16-bit input. A
        // negative error code is checked below before recording starts.
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        try{
            //此处选择麦克风进行录音
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                    channelConfig, audioFormat, mBufferSizeInBytes);
            mDataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mRecordingFile)));

            if (mBufferSizeInBytes != AudioRecord.ERROR_BAD_VALUE && mBufferSizeInBytes != AudioRecord.ERROR){
                isPrepared = true;
                // Set before wellPrepared, so a release() from then on always ends the loop below.
                isRecording = true;

                if (isPrepared){
                    // mListener must already be set; the callback runs on this recording thread
                    // before startRecording.
                    mListener.wellPrepared();
                }

                byte[] tempBuffer = new byte[mBufferSizeInBytes];
                mAudioRecord.startRecording();
                Log.i("TAG", "开始录音");

                // Ends when release clears isRecording or the recorder leaves the recording state;
                // each pass writes at most mBufferSizeInBytes bytes.
                while (AudioRecord.RECORDSTATE_RECORDING == mAudioRecord.getRecordingState() && isRecording){
                    Log.i("TAG", "正在录音");
                    int bufferRead = mAudioRecord.read(tempBuffer, 0, mBufferSizeInBytes);
                    // bufferRead is the count actually read, so only that many bytes of tempBuffer
                    // are written, and ERROR_INVALID_OPERATION reads are skipped.
                    if (AudioRecord.ERROR_INVALID_OPERATION != bufferRead && mDataOutputStream != null){
                        for (int i = 0; i < bufferRead; i++){
                            mDataOutputStream.write(tempBuffer[i]);
                        }
                    }
                }
            }else {
                Log.i("TAG", "Unable To getMinBufferSize");
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            // The recorder and the file are closed here on every way out, after the loop has ended.
            // stop() is only called on an initialized recorder, while release() runs whenever a
            // recorder exists.
            if(mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.stop();
                Log.i("TAG", "录音停止");
            }

            if(mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }

            try {
                if (mDataOutputStream != null) mDataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    // 随机生成文件的名称
    private String generateName(){
        return UUID.randomUUID().toString()+".pcm";
    }


    /*
    录音准备就绪的监听器
     */
    public interface RecoderManagerListener{
        void wellPrepared();
    }

    //结束录音，录音线程随后停止并释放录音器、关闭文件
    public void release(){
        isRecording = false;
    }

    //取消，如果取消录音，删除所录制的音频文件
    public void cancel(){
        release();
        if (mCurPath != null) {
            File file = new File(mCurPath);
            if (file.exists()){
                file.delete();
                // Clearing mCurPath makes getPath return null after a cancel.
                mCurPath = null;
            }
        }

    }

    //获取文件路径
    public String getPath(){
        return mCurPath;
    }
}
