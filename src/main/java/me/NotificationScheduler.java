/*
 * Schedules local notifications for a native game layer and reports their state back through
 * CallNative callbacks. scheduleNotification stores a record in an in-memory map and the id in a
 * preferences file. It then registers an AlarmManager alarm whose broadcast reaches
 * NotificationReceiver, which posts the notification on the "game_notifications" channel with a
 * tap intent that opens the launcher activity. Each PendingIntent and posted notification uses
 * id.hashCode() as its request code or notification id, which is how cancelNotification finds the
 * alarm and the shown notification again. The permission methods send the notification-permission
 * state to native, and the query methods read only the in-memory map.
 */
package me;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import common.CallNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知调度器
 */
public abstract class NotificationScheduler {
    /**
     * This map lives only in process memory and is keyed by notification id. After the process
     * restarts it is empty, but alarms already handed to AlarmManager can still fire. Query then
     * no longer sees those alarms; cancel-all finds their ids in SCHEDULED_IDS.
     */
    private static final Map<String, ScheduledNotification> scheduledNotifications = new HashMap<>();
    /** Preferences file holding one key per scheduled id, kept across process restarts. */
    private static final String SCHEDULED_IDS = "scheduled_notification_ids";

    /**
     * 通知调度数据结构
     */
    public static class ScheduledNotification {
        /**
         * These fields are public and mutable. The scheduler fills them once in the constructor,
         * and status is the only field it later changes.
         */
        public String id, title, body;
        public long triggerTime, repeatInterval;
        public Map<String, String> userData;
        /**
         * cancelNotification sets status to 2 just before it removes the entry from the map, so
         * entries the query methods read still hold 0. queryNotification reports 2 itself for ids
         * it doesn't find.
         */
        public int status;

        public ScheduledNotification(String id, String title, String body, long triggerTime, long repeatInterval, Map<String, String> userData) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.triggerTime = triggerTime;
            this.repeatInterval = repeatInterval;
            // A null map becomes an empty one. A non-null map is stored by reference, so later
            // changes the caller makes to it show in this record.
            this.userData = userData != null ? userData : new HashMap<>();
            this.status = 0; // 0-等待中, 2-已取消
        }
    }

    /**
     * 创建通知渠道
     */
    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26. On older versions nothing is created here,
        // and the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must equal the channel id that NotificationReceiver passes to
            // NotificationCompat.Builder, or notifications on API 26 and above have no channel to
            // post to.
            String channelId = "game_notifications";

            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "游戏通知",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("用于游戏内的重要通知");
            channel.enableVibration(true);
            channel.enableLights(true);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // Creating a channel that already exists is allowed, which is why both scheduling
                // and receiving can call this every time.
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static void requestNotificationPermission(Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Before that, this method
        // reports true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 需要动态请求权限
            boolean hasPermission = hasNotificationPermission(activity);

            if (hasPermission) {
                CallNative.nativeNotificationPermissionResult(true);
            } else {
                // When it asks, nothing is sent to native here. The user's answer goes to the
                // activity's permission callback under request code 9001, and
                // reportPermissionStatus can then send the current state.
                androidx.core.app.ActivityCompat.requestPermissions(
                        activity,
                        new String[]{"android.permission.POST_NOTIFICATIONS"},
                        9001 // 自定义请求码
                );
            }
        } else {
            // Android 12及以下版本默认有权限
            CallNative.nativeNotificationPermissionResult(true);
        }
    }
    /**
     * 检查通知权限（辅助方法）
     */
    private static boolean hasNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below API 33 this checks whether the user has notifications switched on for the app.
            // reportPermissionStatus can therefore send false there, while
            // requestNotificationPermission always sends true on those versions.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * 报告权限状态
     */
    public static void reportPermissionStatus(Activity activity) {
        boolean granted = hasNotificationPermission(activity);
        CallNative.nativeNotificationPermissionResult(granted);
    }
    /**
     * 调度通知
     */
    public static void scheduleNotification(Context context, String id, String title, String body,
                                            long triggerTime, long repeatInterval, Map<String, String> userData) {
        // 确保通知渠道存在
        createNotificationChannel(context);

        // 记录调度
        ScheduledNotification scheduled = new ScheduledNotification(id, title, body, triggerTime, repeatInterval, userData);
        // Scheduling an id again replaces the earlier record here, and through the shared request
        // code it also replaces the earlier PendingIntent below.
        scheduledNotifications.put(id, scheduled);
        // Only the key matters, because cancelAllNotifications reads the key set of this file. Ids
        // scheduled before a process restart are therefore still cancelled.
        context.getSharedPreferences(SCHEDULED_IDS, Context.MODE_PRIVATE).edit().putBoolean(id, true).apply();

        // 创建点击意图 - 确保能正常打开应用
        Intent launchIntent = new Intent(context, getMainActivityClass(context));
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the activity and removes any
        // activities above it, instead of stacking a new copy.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // 添加数据到意图
        launchIntent.putExtra("notification_id", id);
        if (userData != null) {
            for (Map.Entry<String, String> entry : userData.entrySet()) {
                // Each entry becomes an extra whose name has the prefix "user_data_". For example,
                // {"level": "3"} arrives as "user_data_level" = "3".
                launchIntent.putExtra("user_data_" + entry.getKey(), entry.getValue());
            }
        }

        // FLAG_IMMUTABLE is required from API 31. FLAG_UPDATE_CURRENT makes a reschedule of the
        // same id replace the extras of the existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                id.hashCode(),
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // 创建广播意图
        Intent broadcastIntent = new Intent(context, NotificationReceiver.class);
        broadcastIntent.putExtra("notification_id", id);
        broadcastIntent.putExtra("notification_title", title);
        broadcastIntent.putExtra("notification_body", body);
        // The tap intent travels inside the broadcast as a Parcelable extra, so the receiver can
        // attach it without building it again.
        broadcastIntent.putExtra("pending_intent", contentIntent);
        broadcastIntent.putExtra("repeat_interval", repeatInterval);

        if (userData != null) {
            for (Map.Entry<String, String> entry : userData.entrySet()) {
                broadcastIntent.putExtra("user_data_" + entry.getKey(), entry.getValue());
            }
        }

        // PendingIntent matching ignores extras. cancelNotification finds this alarm by rebuilding
        // an intent with no extras, aimed at the same receiver and using the same request code.
        PendingIntent broadcastPendingIntent = PendingIntent.getBroadcast(
                context,
                id.hashCode(),
                broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // If the system refuses the alarm with a SecurityException, the record and the
            // preferences key written above remain even though no alarm is set.
            try {
                // From API 31, exact alarms need the user's permission. Without it, the inexact
                // call may fire later than triggerTime.
                boolean canUseExactAlarms = hasExactAlarmPermission(context);

                if (repeatInterval > 0) {
                    // 重复通知：优先使用精确闹钟
                    if (canUseExactAlarms) {
                        // RTC_WAKEUP reads triggerTime as wall-clock milliseconds since the epoch
                        // and wakes the device. For example, System.currentTimeMillis() + 60000
                        // fires about a minute later, and the AllowWhileIdle form still fires
                        // during Doze.
                        alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                broadcastPendingIntent
                        );
                    } else {
                        // 降级：使用非精确闹钟
                        alarmManager.setAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                broadcastPendingIntent
                        );
                    }
                } else {
                    // 一次性通知
                    if (canUseExactAlarms) {
                        alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                broadcastPendingIntent
                        );
                    } else {
                        alarmManager.setAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                broadcastPendingIntent
                        );
                    }
                }

            } catch (SecurityException e) {
                // 无法设置闹钟时忽略
            }
        }
    }

    /**
     * 检查精确闹钟权限
     */
    private static boolean hasExactAlarmPermission(Context context) {
        // canScheduleExactAlarms exists only from API 31. Earlier versions need no such
        // permission, so the method returns true for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                return alarmManager.canScheduleExactAlarms();
            }
        }
        return true; // 低版本默认允许
    }

    /**
     * 取消通知
     */
    public static void cancelNotification(Context context, String id) {
        // 取消系统闹钟
        Intent intent = new Intent(context, NotificationReceiver.class);
        // The same component and request code as in scheduleNotification give an equal
        // PendingIntent, and that equality is what AlarmManager.cancel matches on.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                id.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        // 取消已显示的通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // This removes a notification that NotificationReceiver has already posted, since the
            // receiver uses the same id.hashCode().
            notificationManager.cancel(id.hashCode());
        }

        // 更新状态
        ScheduledNotification scheduled = scheduledNotifications.get(id);
        if (scheduled != null) {
            scheduled.status = 2; // 已取消
        }
        scheduledNotifications.remove(id);
        // Removing the key stops cancelAllNotifications from visiting this id again.
        context.getSharedPreferences(SCHEDULED_IDS, Context.MODE_PRIVATE).edit().remove(id).apply();
    }

    /**
     * 取消所有通知
     */
    public static void cancelAllNotifications(Context context) {
        // 获取所有要取消的通知ID
        List<String> ids = new ArrayList<>(context.getSharedPreferences(SCHEDULED_IDS, Context.MODE_PRIVATE).getAll().keySet());

        // The ids are iterated over a copy because cancelNotification removes them from the map
        // and the preferences.
        for (String id : ids) {
            // cancelNotification also clears each id's map entry and preferences key, so the file
            // is empty after this loop.
            cancelNotification(context, id);
        }

        // 清理系统通知栈
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // This removes every notification the app has posted, including ones not posted
            // through this class.
            notificationManager.cancelAll();
        }

        // 清空调度表
        scheduledNotifications.clear();
    }

    /**
     * 查询通知
     */
    public static void queryNotification(Context context, String id) {
        // This reads only the in-memory map, so after a process restart an id whose alarm is still
        // pending is reported as not found.
        ScheduledNotification scheduled = scheduledNotifications.get(id);
        if (scheduled != null) {
            // 调用 native 回调
            CallNative.nativeQueryNotificationResult(
                    true,
                    scheduled.id,
                    scheduled.title,
                    scheduled.body,
                    scheduled.triggerTime,
                    scheduled.repeatInterval,
                    scheduled.status
            );
        } else {
            // A missing id is reported as found = false, with empty title and body, zero times and
            // status 2.
            CallNative.nativeQueryNotificationResult(
                    false,
                    id,
                    "",
                    "",
                    0,
                    0,
                    2 // 已取消状态
            );
        }
    }

    /**
     * 查询所有通知
     */
    public static void queryAllNotifications(Context context) {
        // 转换为数组格式
        List<ScheduledNotification> allNotifications = new ArrayList<>(scheduledNotifications.values());

        // The array order follows HashMap iteration, which has no defined order. An empty map
        // gives a zero-length array.
        CallNative.NotificationData[] result = new CallNative.NotificationData[allNotifications.size()];
        for (int i = 0; i < allNotifications.size(); i++) {
            ScheduledNotification notification = allNotifications.get(i);
            result[i] = new CallNative.NotificationData(
                    notification.id,
                    notification.title,
                    notification.body,
                    notification.triggerTime,
                    notification.repeatInterval,
                    notification.status
            );
        }

        // 调用 native 回调
        CallNative.nativeQueryAllNotificationsResult(result);
    }

    /**
     * 获取主Activity类
     */
    private static Class getMainActivityClass(Context context) {
        // 优先使用包名方式
        try {
            // Asks the package manager for this app's launcher activity and loads its class by
            // name. If getComponent returns null, the call on it throws, and the catch below
            // handles it.
            String packageName = context.getPackageName();
            android.content.Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {
                String className = launchIntent.getComponent().getClassName();
                return Class.forName(className);
            }
        } catch (Exception e) {
            // 忽略，改用默认类名
        }

        // 备用方案：使用 cocos 默认类名
        try {
            // This is used when the launcher lookup fails. If this class is missing too, the
            // method returns null.
            return Class.forName("org.cocos2dx.cpp.AppActivity");
        } catch (ClassNotFoundException e) {
            // 找不到时返回 null
        }

        return null;
    }

    /**
     * 通知接收器
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        /**
         * Shows the notification that the alarm carries, under id.hashCode(), which
         * cancelNotification removes. It sets no new alarm.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Creates the channel before posting, because the alarm can arrive in a new process
            // where no earlier call has made it.
            createNotificationChannel(context);
            String id = intent.getStringExtra("notification_id");
            PendingIntent contentIntent = intent.getParcelableExtra("pending_intent");
            // The app's launcher icon resource serves as the small icon, and setAutoCancel removes
            // the notification once it is tapped.
            Notification notification = new NotificationCompat.Builder(context, "game_notifications")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(intent.getStringExtra("notification_title"))
                    .setContentText(intent.getStringExtra("notification_body"))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A broadcast without an id posts nothing.
            if (notificationManager != null && id != null) {
                notificationManager.notify(id.hashCode(), notification);
            }
        }
    }
}
