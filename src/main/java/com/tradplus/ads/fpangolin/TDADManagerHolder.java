/*
 * Builds the Pangle SDK configuration from the caller's privacy settings and an app id, then
 * starts the SDK and passes the outcome to a caller callback. getInstance hands out a single
 * shared holder. Its main-thread handler delays the success report by 500 ms, while failures are
 * passed on at once on whatever thread the SDK uses for its callback.
 */
package com.tradplus.ads.fpangolin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

public class TDADManagerHolder {
    private static final String TAG = "Pangle";
    private static TDADManagerHolder sInstance;
    /**
     * Bound to the main looper, so the delayed success callback always runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * gdpr_consent must hold an Integer and COPPA a Boolean, or the casts throw. For example,
     * gdpr_consent 0 gives setGDPR(1), while 1 or an absent key gives 0, and COPPA true gives
     * coppa(1).
     */
    private static TTAdConfig buildConfig(Context context, Map<String, Object> localParas, String appId){
        int gdpr = 0;
        int coppa = 0;
        if (localParas != null && localParas.size() > 0){
            if (localParas.containsKey("gdpr_consent")) {
                int gdpr_consent = (int) localParas.get("gdpr_consent");
                if(gdpr_consent == 0){  //user choose decline
                    gdpr = 1;
                }
            }
            Log.i("TDADManagerHolder", "suportGDPR :COPPA:"+localParas.get("COPPA"));
            if (localParas.containsKey("COPPA")){
                boolean isCoppa = (boolean) localParas.get("COPPA");
                if(isCoppa){
                    coppa = 1;
                }
            }
        }
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName("TradPlus")
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .setGDPR(gdpr)
                .coppa(coppa)
                .debug(false)
                .build();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one holder.
     */
    public static synchronized TDADManagerHolder getInstance() {
        if (sInstance == null) {
            sInstance = new TDADManagerHolder();
        }
        return sInstance;
    }

    public void init(Context context,Map<String, Object> localParas, String appId,final InitCallback initCallback) {
        TTAdSdk.init(context, buildConfig(context,localParas, appId), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                //延迟500ms回调成功
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "success: ");
                        if (initCallback != null) {
                            initCallback.onSuccess();
                        }
                    }
                }, 500);
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail: code :"+code +",msg :"+msg);
                // A null callback is allowed, and the outcome is then only logged.
                if (initCallback != null) {
                    initCallback.onFailed(code, msg);
                }
            }
        });
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
