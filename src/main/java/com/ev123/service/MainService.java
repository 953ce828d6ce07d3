/*
 * Keeps a repeating wake-up alarm that broadcasts the GetMessageReceiver action while the service
 * is running. Each start command gets the Ctrler singleton the first time it runs. It schedules
 * the alarm only while the static alarm field is still null, so repeated starts in one process add
 * no second alarm. onDestroy cancels the alarm and clears that field, so a later start schedules
 * it again.
 */
package com.ev123.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import xt.crm.mobi.c.base.Ctrler;

public class MainService extends Service {

    TelephonyManager telephonymanager;
    Ctrler ctrler;

    /**
     * Starts the service through the application context, so any Context, including an activity,
     * can be passed in.
     */
    public static void serStart(Context con) {
        Intent intent = new Intent(con.getApplicationContext(), MainService.class);
        intent.setAction("com.xtoolscrm.zzb.service.MainService");
        con.getApplicationContext().startService(intent);
    }

    /**
     * Static, so it records for the whole process whether the alarm has been scheduled, outlasting
     * any single service instance.
     */
    static AlarmManager alarmManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ctrler == null) {
            ctrler = Ctrler.getInstance(getApplicationContext());
        }

        /**
         * 定时获取消息的闹钟
         */
        if (alarmManager == null) {
            Log.i("###MainService", "创建GetMessage闹钟");
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent broadcast = new Intent("com.ev123.broadcast.GetMessageReceiver");
            // The action and request code 0 must match those built in onDestroy, or cancel will
            // not find this alarm. The trigger is 60 000 ms of elapsed time since boot, then the
            // alarm repeats every 180 000 ms.
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
            // 3分钟调用一次
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 60 * 1000, 180 * 1000, pi);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         * 关闭定时器
         */
        if (alarmManager != null) {
            Log.i("###LBS_Service-关闭定位闹钟", "关闭定位闹钟");
            Intent broadcast = new Intent("com.ev123.broadcast.GetMessageReceiver");// 这里要跟注册的action一致
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pi);
            alarmManager = null;
        }
    }
}
