/*
 * Posts local Android notifications of three kinds and schedules them in repeating 30-minute
 * rounds. startNotificationDory shuffles the guide, recharge and anchor-detail kinds and fires
 * each once on RxJava timers a few seconds apart. setDelayStartDory then waits until 30 minutes
 * after BasicCommonDory.startTimePushDory, resets the per-round counters and start time, and calls
 * startNotificationDory again. All timers sit in comDisposable, so stopNotificationDory ends the
 * loop, while showMessageNotification handles chat messages outside it. Every path builds a
 * NotificationCompat notification on a channel from createNotificationChannelIdDory and posts it
 * through the lazily created shared NotificationManagerCompat, with a tap action that opens
 * MainDoryActivity.
 */
package com.sun.chat.dory.commiondory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.utilsDory.TimeDoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 本地通知
 */
public class NotificationLocalDoryUtils {

    /**
     * Channel ids; on Android 8 and later createNotificationChannelIdDory registers a channel
     * under each, and the message channel is shared by chat-message and anchor-detail
     * notifications.
     */
    private static final String CHANNEL_MESSAGE_NOTIFY_ID = "messageChannelId";
    private static final String CHANNEL_GUIDE_NOTIFY_ID = "guideChannelId";
    private static final String CHANNEL_RECHARGE_NOTIFY_ID = "rechargeChannelId";

    // 通知类型
    private static final int RECHARGE_NOTIFY_ID = 0;
    /**
     * Type codes for the rounded notification kinds, together with RECHARGE_NOTIFY_ID above;
     * startNotificationDory shuffles them and showNotification switches on them. They are not the
     * ids passed to notify.
     */
    private static final int GUIDE_NOTIFY_ID = 1;
    private static final int ANCHOR_DETAIL_INFO_ID = 2;

    // 计时器
    public static final CompositeDisposable comDisposable = new CompositeDisposable();
    /**
     * Per-round guards read by showNotification: each kind is shown only while its counter is 0,
     * and the timer in setDelayStartDory resets all three when a new round begins. comDisposable
     * above holds every pending timer; clear() in stopNotificationDory disposes them and leaves it
     * usable again.
     */
    public static int indexRechargeDory = 0;
    public static int indexDetailDory = 0;
    public static int indexGuideDory = 0;
    /**
     * Created on first need from the application context by the posting methods and
     * enabledNotifications; until then cancelAllNotification does nothing.
     */
    public static NotificationManagerCompat mNotificationManagerCompat;

    /**
     * Request code for the next tap PendingIntent; showMessageNotification and showNotification
     * raise it before posting so each notification gets its own PendingIntent rather than matching
     * an earlier one.
     */
    public static int requestCodeDory = 0;

    public NotificationLocalDoryUtils() {
    }

    /**
     * Builds the tap action for the intent as an activity launch keyed by the current
     * requestCodeDory. Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used
     * there; older versions use FLAG_UPDATE_CURRENT, which replaces the extras of a matching
     * pending intent.
     */
    public static PendingIntent getPendingIntent(Intent intent, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, requestCodeDory, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, requestCodeDory, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * 取消所有的
     */
    public static void cancelAllNotification() {
        if (mNotificationManagerCompat != null) {
            mNotificationManagerCompat.cancelAll();
        }
    }

    /**
     * Marks the notification as a reminder on Android 6 and later and returns the same builder so
     * callers keep chaining; on older versions it comes back unchanged.
     */
    public static NotificationCompat.Builder setCategory(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        }
        return builder;
    }


    /**
     * Shows a chat-message notification with the anchor's nickname as title and portrait as large
     * icon. It stops early when JudeDoryUtils.isPushMessageDory refuses the anchor, when the
     * anchor is not in the ObjectBox store, or when it has no portrait URL. The notification id is
     * the anchor id cast to int, so a newer message from the same anchor replaces the older one.
     */
    public static void showMessageNotification(Context context, long anchorId, String msgContent) {
        requestCodeDory++;
        if (!JudeDoryUtils.isPushMessageDory(anchorId)) {
            return;
        }
        AnchorDoryEntity anchorDoryEntity = ObjectBoxDory.queryAnchorDory(anchorId);
        if (anchorDoryEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(anchorDoryEntity.getPortrait())) {
            return;
        }
        String nikeName = anchorDoryEntity.getName();
        String faceUrl = anchorDoryEntity.getPortrait();
        String title = context.getString(R.string.gz);
        String titleDescription = context.getString(R.string.gv);

        // The portrait loads asynchronously and the rest runs in Glide's callback, so the
        // foreground check reflects the app state when the image arrives; if the load fails,
        // nothing is posted.
        Glide.with(context)
                .asBitmap()
                .load(faceUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (ConstantDory.appOnForeground) {
                            return;
                        }
                        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                                .setBigContentTitle(nikeName)
                                .bigText(msgContent);
                        Intent intent = new Intent(context, MainDoryActivity.class);
                        // The shared title string becomes the channel name, while the nickname
                        // becomes the content title.
                        pushNotificationDory(resource, bigStyle, intent, context, CHANNEL_MESSAGE_NOTIFY_ID, title, nikeName, titleDescription, msgContent, (int) anchorId);

                        // Records that this anchor has had a message notification; the whole map
                        // is cleared each time a 30-minute round restarts.
                        BasicCommonDory.anchorPushMessage.put(anchorId, true);
                    }
                });
    }

    /**
     * Shows a guide notification with a random text from string array e and a fixed bitmap; the
     * fixed id 672 makes a later guide notification replace one still on screen.
     */
    public static void showGuideNotification(Context context) {
        String[] arrayResourceGuide = context.getResources().getStringArray(R.array.e);

        String title = context.getString(R.string.gy);
        String titleDescription = context.getString(R.string.gu);

        // The random value indexes the array directly, so it must fall between 0 and length minus
        // 1.
        String contentText = arrayResourceGuide[AppDoryUtils.getRemainderRandomDory(arrayResourceGuide.length)];

        // 长文本
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(contentText);
        Intent intent = new Intent(context, MainDoryActivity.class);
        Bitmap guideBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.kx);
        pushNotificationDory(guideBitmap, bigStyle, intent, context, CHANNEL_GUIDE_NOTIFY_ID, title, title, titleDescription, contentText, 672);
    }

    /**
     * Shows a recharge notification with a random text from array f and a big picture picked at
     * random from three images. It builds the notification here instead of in
     * pushNotificationDory, whose signature only takes a BigTextStyle; the fixed id 169 makes a
     * later one replace an earlier one.
     */
    public static void showRechargeNotification(Context context) {
        String[] arrayResourceRecharge = context.getResources().getStringArray(R.array.f);
        int[] rechargeImgArray = new int[]{R.mipmap.kz, R.mipmap.l0, R.mipmap.l1};

        String title = context.getString(R.string.h0);
        String titleDescription = context.getString(R.string.gw);

        String contentText = arrayResourceRecharge[AppDoryUtils.getRemainderRandomDory(arrayResourceRecharge.length)];

        // 大图片
        Bitmap rechargeBitmap = BitmapFactory.decodeResource(context.getResources(), rechargeImgArray[AppDoryUtils.getRemainderRandomDory(rechargeImgArray.length)]);
        NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle().bigPicture(rechargeBitmap).setBigContentTitle(title);
        Intent intent = new Intent(context, MainDoryActivity.class);
        // Names the channel with the title and describes it with string gw; before Android 8 the
        // call only returns the id.
        String channelId = createNotificationChannelIdDory(context.getApplicationContext(), CHANNEL_RECHARGE_NOTIFY_ID, title, titleDescription);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        mBuilder.setAutoCancel(true)
                .setStyle(bigStyle)
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.mipmap.h4)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.kx))
                .setContentIntent(NotificationLocalDoryUtils.getPendingIntent(intent, context))
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.rl))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationCompat.Builder builder = setCategory(mBuilder);
        Notification notification = builder.build();
        if (mNotificationManagerCompat == null) {
            mNotificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
        }
        mNotificationManagerCompat.notify(169, notification);
    }

    /**
     * Returns the milliseconds left until the next round. With no recorded start it is the full 30
     * minutes, 1,800,000 ms; otherwise 30 minutes after the start minus now, e.g. a start 10
     * minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms. A restart after stopNotificationDory
     * therefore keeps the earlier half-hour rhythm.
     */
    public static long getDelayTimeDory() {
        if (BasicCommonDory.startTimePushDory <= 0) {
            // 若打开app应用则在运行后的第30分钟开始推送
            return 30 * 60 * 1000;
        } else {
            // 根据当前时间点设置第30分钟，完后每30分钟推送一次
            return 30 * 60 * 1000 + BasicCommonDory.startTimePushDory - TimeDoryUtils.getCurrentTimeInLong();
        }
    }

    /**
     * Schedules the next round on the main thread. When it fires it resets the three guards,
     * zeroes the start time and clears the per-anchor message map, then calls
     * startNotificationDory, which records a fresh start time; the loop runs until comDisposable
     * is cleared.
     */
    public static void setDelayStartDory() {
        // 根据时间差进行延迟推送
        Disposable disposable = Observable.timer(getDelayTimeDory(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    indexRechargeDory = 0;
                    indexDetailDory = 0;
                    indexGuideDory = 0;
                    BasicCommonDory.startTimePushDory = 0;
                    BasicCommonDory.anchorPushMessage.clear();
                    // 开启30分钟一次的本地通知
                    startNotificationDory();
                });
        comDisposable.add(disposable);
    }

    /**
     * Starts one round in which the three kinds are shuffled into a random order and each gets its
     * own one-shot timer.
     */
    public static void startNotificationDory() {
        // 创建一个集合存储通知类型
        List<Integer> notificationList = new ArrayList<>();
        notificationList.add(ANCHOR_DETAIL_INFO_ID);
        notificationList.add(GUIDE_NOTIFY_ID);
        notificationList.add(RECHARGE_NOTIFY_ID);

        Collections.shuffle(notificationList);

        // The start time is set only when it is 0, so a round begun after stopNotificationDory
        // keeps the earlier start for getDelayTimeDory.
        if (0 == BasicCommonDory.startTimePushDory) {
            BasicCommonDory.startTimePushDory = TimeDoryUtils.getCurrentTimeInLong();
        }

        Random random = new Random();
        // The first timer fires after 10 to 29 seconds and each next one 15 to 19 seconds later,
        // e.g. delays of 12, 29 and 44 seconds.
        int timeDelay = 10 + random.nextInt(20);
        for (int j = 0, size = notificationList.size(); j < size; j++) {
            int i = notificationList.get(j);
            Disposable disposable = Observable.timer(timeDelay, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        showNotification(i);
                    });
            comDisposable.add(disposable);
            timeDelay = timeDelay + 15 + random.nextInt(5);
        }
        // Scheduled only after the start time is set, so the next round is measured from it.
        setDelayStartDory();
    }

    /**
     * 停止计时器发送通知
     */
    public static void stopNotificationDory() {
        comDisposable.clear();
    }

    /**
     * Posts the notification of the given kind unless JudeDoryUtils.isOffNotificationDory reports
     * notifications off or that kind was already shown this round. The counter is raised before
     * the show call, so a detail notification that ends up not posted still counts as shown.
     * Unknown types do nothing.
     */
    public static void showNotification(int type) {
        requestCodeDory++;
        if (JudeDoryUtils.isOffNotificationDory()) {
            return;
        }
        switch (type) {
            case GUIDE_NOTIFY_ID:
                if (indexGuideDory > 0) {
                    return;
                }
                indexGuideDory = indexGuideDory + 1;
                showGuideNotification(BasicCommonDory.getAppContext());
                break;
            case RECHARGE_NOTIFY_ID:
                if (indexRechargeDory > 0) {
                    return;
                }
                indexRechargeDory = indexRechargeDory + 1;
                showRechargeNotification(BasicCommonDory.getAppContext());
                break;
            case ANCHOR_DETAIL_INFO_ID:
                if (indexDetailDory > 0) {
                    return;
                }
                indexDetailDory = indexDetailDory + 1;
                showDetailNotification(BasicCommonDory.getAppContext());
                break;
            default:
                break;
        }

    }

    /**
     * Shows a notification about an anchor chosen by NotificationAnchorsInfoDoryUtils, with a
     * random text from array d and the anchor's portrait. Nothing is shown when no anchor comes
     * back, the image fails to load, or the app is in the foreground when it arrives. It uses the
     * message channel and the anchor id as notification id, so it replaces a message notification
     * from the same anchor.
     */
    public static void showDetailNotification(Context context) {
        AnchorDoryEntity notificationDory = NotificationAnchorsInfoDoryUtils.getNotificationAnchors();
        if (notificationDory == null) {
            return;
        }
        String[] arrayResourceDetail = context.getResources().getStringArray(R.array.d);

        String title = context.getString(R.string.gx);
        String titleDescription = context.getString(R.string.gt);

        String contentText = arrayResourceDetail[AppDoryUtils.getRemainderRandomDory(arrayResourceDetail.length)];
        Glide.with(context)
                .asBitmap()
                .load(notificationDory.getPortrait())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (ConstantDory.appOnForeground) {
                            return;
                        }
                        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                                .setBigContentTitle(title)
                                .bigText(contentText);

                        Intent intent = new Intent(context, MainDoryActivity.class);
                        pushNotificationDory(resource, bigStyle, intent, context, CHANNEL_MESSAGE_NOTIFY_ID, title, title, titleDescription, contentText, (int) notificationDory.getAnchorId());
                    }
                });

    }

    /**
     * Builds and posts a big-text notification. channelIdOld and channelNameOld name the channel,
     * title and contentText fill the collapsed view, the bitmap is the large icon, and anchorId is
     * the notification id, so posting again with that id replaces the earlier one. Sound,
     * vibration and lights follow DEFAULT_ALL, but on Android 8 and later the channel's settings
     * decide.
     */
    public static void pushNotificationDory(Bitmap bitmap, NotificationCompat.BigTextStyle bigText, Intent intent, Context context, String channelIdOld, String channelNameOld, String title, String titleDescription, String contentText, int anchorId) {
        // 推送通知
        String channelId = createNotificationChannelIdDory(context.getApplicationContext(), channelIdOld, channelNameOld, titleDescription);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
        mBuilder.setAutoCancel(true)
                .setStyle(bigText)
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.mipmap.h4)
                .setLargeIcon(bitmap)
                .setContentIntent(getPendingIntent(intent, context))
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.rl))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationCompat.Builder builder = setCategory(mBuilder);
        Notification notification = builder.build();
        if (mNotificationManagerCompat == null) {
            mNotificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
        }
        mNotificationManagerCompat.notify(anchorId, notification);
    }


    /**
     * On Android 8 and later registers the channel with default importance, no vibration and
     * public lock-screen visibility. Creating a channel whose id already exists only updates its
     * name and description, so repeated calls keep one channel per id. The id is returned
     * unchanged.
     */
    public static String createNotificationChannelIdDory(Context context, String channelID, String channelNAME, String channelDescription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, importance);
            channel.setDescription(channelDescription);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        return channelID;
    }


    /**
     * Reports whether the user allows this app's notifications, creating the shared manager first
     * if needed.
     */
    public static boolean enabledNotifications(Context context) {
        if (mNotificationManagerCompat == null) {
            mNotificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
        }
        return mNotificationManagerCompat.areNotificationsEnabled();
    }
}
