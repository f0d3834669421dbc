package com.cysanor.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android 6.0 permission utils class
 */
public class PermissionUtil {
  private static final String TAG = "PermissionUtil";
  /**
   * Static, so only one pending result listener exists at a time; a later call replaces an earlier
   * one. It is cleared after it fires once in handlePermissions.
   */
  private static RequestResultListener requestResultListener;
  /**
   * These request codes must stay distinct so results can be told apart in
   * onRequestPermissionsResult.
   */
  public static final int CAPTUREACTIVITY_CAMERA_REQUEST_CODE = 101;
  public static final int CACHEWEBVIEW_GET_CONTACTS_REQUEST_CODE = 102;
  public static final int ADH5LOCATION_GET_LOCATION_REQUEST_CODE = 103;
  public static final int SMARTVOICE_GET_RECORD_AUDIO = 104;
  public static final int READ_PHONE_STATE = 105;
  //H5 camera pick picture
  public static final int CACHEWEBVIEW_H5_OPENCAMERA_REQUEST_CODE = 106;

  /**
   * check permission
   * @param activity
   * @param permissions The name array of the permissions requested
   * @param requestCode
   * @param rationaleListener You can end the request by listening to the shouldShowRequestPermissionRationale event
   * @param resultListener Monitor the result of the request
   */
  public static void checkPermission(Activity activity,String[] permissions, final int requestCode,final RationaleListener rationaleListener,final ResultSuccessListener resultListener){
    // Null or empty input returns without calling any listener.
    if(permissions == null || permissions.length == 0) {
      Logger.e(TAG,"permissions can not be null");
      return;
    }
    if(activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//No activity or lower than 6.0: no need to request, return success
      if(resultListener != null) {
        resultListener.success(requestCode,permissions);
      }
      return;
    }
    try {
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
      if(info.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {//If the App targets a version below 6.0, there is no need to request. Return success here.
        if(resultListener != null) {
          resultListener.success(requestCode,permissions);
        }
        return;
      }
    } catch (Exception e) {
      if(resultListener != null) {//Could not read the package info, treat as no request needed, return success
        resultListener.success(requestCode,permissions);
      }
      return;
    }
    List<String> needRequestList = new ArrayList<>();//Denial, need to request
    List<String> rationaleList = new ArrayList<>();//Show explanation process
    for(String permission : permissions) {
      if(ActivityCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED) {//Permission not granted yet
        //shouldShowRequestPermissionRationale
        //Returns true: the user has denied the permission, but the explanation of the permission is required
        //Returns false: 1. The user refused, but did not prompt the permission rationale checkbox. /2.Device policy prohibits this permission.
        //3. The App has not applied for this permission yet.
        //To sum up: if shouldShowRequestPermissionRationale returns false, ensure that the permission has been applied for, or set a prompt in the request that no longert ask, or user has set the permission prohibited
        if(rationaleListener != null &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)) {
          // Permissions go to the rationale list only when a rationale listener exists; otherwise
          // they are requested directly.
          rationaleList.add(permission);
        } else {
          needRequestList.add(permission);
        }
      }
    }
    if(needRequestList.size() > 0) {
      // Both groups can be non-empty, so the system dialog and the rationale callback may both run
      // for one call.
      ActivityCompat.requestPermissions(activity,needRequestList.toArray(new String[needRequestList.size()]),requestCode);
    }
    if(rationaleList.size() > 0 && rationaleListener != null) {
      rationaleListener.action(activity,rationaleList.toArray(new String[rationaleList.size()]),requestCode);
    }
    // resultListener.success fires here only when every permission is already granted; otherwise
    // results come through onRequestPermissionsResult.
    if(needRequestList.size() == 0 && rationaleList.size() == 0) {
      if(resultListener != null) {
        resultListener.success(requestCode,permissions);//Authorized, all authorized
        // This clears a listener left by an earlier call, not the one the six-argument overload
        // assigns afterwards.
        requestResultListener = null;
      }
    }
  }

  /**
   * @param activity
   * @param permissions
   * @param requestCode
   */
  public static void requestPermission(Activity activity,String[] permissions, final int requestCode) {
    // Requests directly, without checking which permissions are already granted.
    ActivityCompat.requestPermissions(activity,permissions,requestCode);
  }

  /**
   * check permission
   * @param activity
   * @param permissions The name array of the permissions requested
   * @param requestCode
   * @param rationaleListener You can end the request by listening to the shouldShowRequestPermissionRationale event
   * @param resultListener Monitor the result of the request
   * @param requestResultListener reuqest permission result callback
   */
  public static void checkPermission(Activity activity,String[] permissions, final int requestCode,final RationaleListener rationaleListener,final ResultSuccessListener resultListener,final RequestResultListener requestResultListener){
    checkPermission(activity,permissions,requestCode,rationaleListener,resultListener);
    // Assigned after the check, so it is stored even when everything was already granted or
    // nothing was requested. It then stays until handlePermissions or clearRequestResultListener
    // runs.
    PermissionUtil.requestResultListener = requestResultListener;
  }

  /**
   *  Dispatches the permission request result to the listener
   * @param requestCode Request code
   * @param permissions Request permission array
   * @param grantResults Array of authorization results
   * @param resultListener Results call back
   */
  public static void dispatchPermissionResult(final int requestCode,final String[] permissions,int[] grantResults,final ResultListener resultListener){
    // On older systems resultListener is never called.
    if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ){//Lower than 6.0, nothing to dispatch
      return;
    }
    List<String> deniedList = new ArrayList<>();
    // grantResults and permissions are read in parallel by index, so permissions must be at least
    // as long as grantResults.
    for(int i = 0;i < grantResults.length;i++) {
      if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        deniedList.add(permissions[i]);
      }
    }
    // An empty grantResults means the request was interrupted, so nothing was granted.
    if(grantResults.length == 0) {
      deniedList.addAll(Arrays.asList(permissions));
    }
    if(deniedList.size() == 0) {
      if(resultListener != null) {
        resultListener.success(requestCode,permissions);
      }
    } else {
      if(resultListener != null) {
        // Passes only the denied names, not the full request.
        resultListener.failed(requestCode,deniedList.toArray(new String[deniedList.size()]));
      }
    }
  }

  /**
   * Release onRequestPermissionsResult callback results
   * @param requestCode Request code
   * @param permissions Request permission array
   * @param grantResults Array of authorization results
   */
  public static void handlePermissions(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults){
    if(requestResultListener != null) {
      // One-shot: the listener is cleared after delivering, whatever the requestCode.
      requestResultListener.result(requestCode,permissions,grantResults);
      requestResultListener = null;
    }
  }

  public static void clearRequestResultListener() {
    requestResultListener = null;
  }

  /**
   * Permissions rejected continuously, open the settings page
   */
  public static void openSettingActivity(Activity activity){
    // Below API 23 the settings page is not opened.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
      Logger.i(TAG,"\u7cfb\u7edf\u7248\u672c\u5c0f\u4e8e23");
      return;
    }
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The package URI selects this app's details page in system settings.
    Uri uri = Uri.fromParts("package",activity.getPackageName(), null);
    intent.setData(uri);
    activity.startActivity(intent);
  }

  /**
   * Check if you have the specified permission
   * @param context context
   * @param permission Permission to check
   * @return true if the permission is granted, false otherwise
   */
  public static boolean checkPermission(Context context, String permission) {
    PackageManager pm = context.getPackageManager();
    // Only reads the current state through PackageManager and never triggers a request.
    return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
  }


  /**
   * Check if you have permission to record
   * @param context context
   * @return true if recording works, false otherwise
   */
  public static boolean isHasAudioRecordPermission(Context context) {
    // Get the minimum cache size required to collect external audio data
    int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100
            , AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
    // The result depends on whether recording actually starts with stereo 44100 Hz 16-bit input,
    // not on the grant state alone.
    AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
            44100, AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);

    //Start recording; it fails on some devices when the permission is missing
    try {
      // Only IllegalStateException is caught here; the recording-state check below decides the
      // result.
      audioRecord.startRecording();
    } catch (IllegalStateException e) {
      Log.d("",e.toString());
    }

    // Detection is recording
    if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      // The recorder is released on both paths so the microphone is not held.
      audioRecord.release();
      return false;
    } else {
      //Releasing resources
      audioRecord.stop();
      audioRecord.release();
      return true;
    }
  }



  /**
   * After the pop-up window prompts the list denied by the user, the callback of the denied list is processed
   */
  public interface RationaleListener{
    /**
     * Receives only the permissions that need an explanation; the implementer decides whether to
     * ask again, for example through requestPermission.
     */
    void action(Activity activity, String[] permissions, int requestCode);
  }

  /**
   * Permission application success, prompt callback
   */
  public interface ResultSuccessListener{
    /**
     * permissions is the full array passed in, not only the newly granted ones.
     */
    void success(int requestCode, String[] permissions);
  }
  /**
   * Permission application result processing callback
   */
  public interface ResultListener{
    /**Authorization granted*/
    void success(int requestCode,String[] permissions);
    /**Authorization denied*/
    void failed(int requestCode,String[] deniedpermissions);
  }

  /**
   * Get authorization results
   */
  public interface RequestResultListener{
    /**
     * Gets the raw arrays from onRequestPermissionsResult, passed through handlePermissions.
     */
    void result(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults);
  }
}
