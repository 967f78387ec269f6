package com.galrinor.mobilenumberlocator.FlashLight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * While a call rings and FlashLightActivity.flashStatus is true, the torch blinks. Offhook and
 * idle both turn it off.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    CameraManager mCameraManager;
    String cameraId;
    static boolean blinking;
    /** Shared by every receiver instance, so a new broadcast can cancel the blink loop already running. */
    static final Handler blink = new Handler(Looper.getMainLooper());
    @Override
    public void onReceive(Context context, Intent intent) {


        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        blink.removeCallbacksAndMessages(null);
        // The ringing branch with flashStatus set leaves this true so the blink loop keeps going.
        // Every other branch clears it to end the loop.
        blinking=true;
        try {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // state is null when the intent has no EXTRA_STATE. The resulting exception is caught
            // by the outer catch.
            if ((state.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                Log.e("phone state", "onReceive: ringing");
                if(FlashLightActivity.flashStatus==true){
                    onoff(true);
                }
                else{
                    blinking=false;
                    try {
                        onoff(false);
                    } catch (Exception e1) {

                    }
                }
            }
            if ((state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))){
                Log.e("phone state", "onReceive: offhook");
                blinking=false;
                try {
                    onoff(false);
                } catch (Exception e1) {

                }
            }
            if ((state.equals(TelephonyManager.EXTRA_STATE_IDLE))) {
                Log.e("phone state", "onReceive: idle");
                blinking=false;
                try {
                    onoff(false);
                } catch (Exception e1) {

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            }
        }

    // Toggles the torch and schedules the opposite state one second later, so it blinks until blinking is cleared
    public void onoff(boolean on)
    {
        try
        {if(on==true){
            // The first listed camera id is used as the torch.
            cameraId = mCameraManager.getCameraIdList()[0];
            mCameraManager.setTorchMode(cameraId, true);
            // These callbacks run on the main thread, as onReceive does.
            blink.postDelayed(new Runnable() {

                @Override
                public void run() {
                    onoff(false);

                }
            }, 1000);
        }
        else{
            cameraId = mCameraManager.getCameraIdList()[0];
            mCameraManager.setTorchMode(cameraId, false);
            blink.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // blinking is static, so a later broadcast on another receiver instance can clear
                    // it and stop the cycle; that broadcast also drops this pending step. The torch
                    // is on 1 s and off 1 s, a 2 s period.
                    if(blinking==true){
                        onoff(true);
                    }
                }
            }, 1000);
        }


        }
        catch (CameraAccessException e) {
        }
    }
    }
