// Stand-in for com.huawei.hms:push (Huawei HMS, not served by any registry here): a plain service;
// nothing here talks to HMS Core, so no message or token arrives by itself.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
