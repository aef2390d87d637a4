/*
 * Runs the in-app update flow as a process-wide singleton. init keeps the application context and
 * registers two DownloadManager receivers; checkVersion posts to the update server and, when the
 * reply carries a download URL, saves it through UpgradeSPHelper and shows a full-screen popup.
 * The popup's update button leads to downloadApk, which either posts an install for a file already
 * on disk or queues a DownloadManager task and saves its id. DownloadReceiver matches the
 * completion broadcast against that id and posts the file location to a main-thread Handler, which
 * runs installAPKFile after a package and signature check. Calls that use the context need init
 * first, and unInit unregisters the receivers.
 */
package com.pritelix.mevideos.app.manager;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.http.VersionInfo;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpgradeManager implements UpgradeInterface {

    /**
     * Created eagerly when the class loads; the constructor only builds the two receivers, so
     * nothing touches a Context until init.
     */
    private static UpgradeManager ourInstance = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return ourInstance;
    }

    /**
     * Message code the handler reacts to; both the download-complete path and the
     * already-downloaded path post it with the APK location as the message object.
     */
    private final int WHAT_ID_INSTALL_APK = 1;
    /**
     * Absolute path under the shared public Downloads directory, filled by setDownloadApkPath and
     * read by downloadApk to look for an earlier file.
     */
    private String downloadApkPath;
    /**
     * Also used as the DownloadManager destination name in startDownload, so setDownloadApkPath
     * must run before that call.
     */
    private String apkName;
    private VersionInfo latestVersion;
    /**
     * Application context set by init and cleared by unInit; the methods below dereference it, so
     * they need init first.
     */
    private Context appContext;
    /**
     * Keeps unInit from unregistering twice and lets the network callback drop a reply that
     * arrives after unInit.
     */
    private boolean isInit;
    /**
     * Static so the static showPopVersion can store the window it creates; the listeners built in
     * showWindow read it back to dismiss it, and only the latest popup is held.
     */
    private static PopupWindow popupWindow;
    private View topView;
    /**
     * Set by the handler just before installAPKFile runs; it may be a plain path or a URI string,
     * and both are resolved through Uri.parse(...).getPath().
     */
    private String uriDownload;
    private UpgradeInter upgradeListener;

    /**
     * cancel fires when the server reply carries no download URL, upgrade when it does, and
     * showTips whenever a popup is closed or skipped.
     */
    public interface UpgradeInter{
        void cancel(); // 不在提醒升级

        void showTips(); // 提示升级

        void upgrade(); //正在升级
    }

    public void setUpgradeInterface(UpgradeInter _upgradeListener){
        this.upgradeListener = _upgradeListener;
    }

    /**
     * Bound to the main looper, so installAPKFile and its startActivity run on the UI thread
     * whichever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_ID_INSTALL_APK) {
                uriDownload = (String) msg.obj;
                installAPKFile();
            }
        }
    };
    private NotificationClickReceiver notificationClickReceiver;

    /**
     * 升级下载
     */
    private DownloadManager downloader;
    private DownloadReceiver downloaderReceivers;

    // 初始化
    private UpgradeManager() {
        // Receivers are built once here and reused; init only registers them and unInit only
        // unregisters them.
        downloaderReceivers = new DownloadReceiver();
        notificationClickReceiver = new NotificationClickReceiver();
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context, View view) {
        // The application context is kept instead of the caller's so the singleton does not hold
        // an Activity; unInit must unregister on this same context.
        appContext = context.getApplicationContext();
        topView = view;
        isInit = true;

        // Both receivers hear every download on the device; each one filters by the task id saved
        // in UpgradeSPHelper.
        appContext.registerReceiver(downloaderReceivers, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        appContext.registerReceiver(notificationClickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    // 设置下载路径
    private void setDownloadApkPath() {
        String packageName = appContext.getPackageName();
        apkName = UpgradeHelper.downloadTempName(packageName);
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Adds a separator only when it is missing, so "/storage/emulated/0/Download" plus a name
        // gives "/storage/emulated/0/Download/<name>".
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        path += apkName;
        downloadApkPath = path;
        Log.e("tags", "save apkFilePath: " + downloadApkPath);
    }

    /**
     * 反初始化
     */
    @Override
    public void unInit() {
        // Without this guard a second unInit would unregister receivers that are no longer
        // registered, which makes Android throw IllegalArgumentException.
        if (!isInit) {
            return;
        }
        if (null != downloaderReceivers) {
            appContext.unregisterReceiver(downloaderReceivers);
        }
        if (null != notificationClickReceiver) {
            appContext.unregisterReceiver(notificationClickReceiver);
        }
        // Clearing the listener and context here means any later popup or download call needs a
        // fresh init.
        topView = null;
        isInit = false;
        appContext = null;
        upgradeListener = null;
    }


    // 检测是否有更新
    @Override
    public void checkVersion() {
        requestServerInfo();
    }


    /**
     * 请求服务器获取升级信息
     */
    private void requestServerInfo() {
        KLog.e("requestServerInfo");
        // OkGo sends the request asynchronously; onSuccess receives the reply already parsed into
        // VersionInfo by JsonCallback.
        OkGo.post("https://www.upgrade-server.example/yh/api/10091004")
                .execute(new JsonCallback<VersionInfo>(VersionInfo.class) {
                    @Override
                    public void onSuccess(VersionInfo versionInfo) {

                        // A reply that lands after unInit is dropped, because appContext and
                        // topView are gone by then.
                        if (versionInfo==null || !isInit){
                            return;
                        }
                        if (!versionInfo.isSuccess()){
                            return;
                        }
                        // A non-empty update URL is what marks an available update here; the
                        // version code is compared later, only against the ignored one.
                        if (!TextUtils.isEmpty(versionInfo.getUpdateUrl())) {
                            if(upgradeListener!=null){
                                upgradeListener.upgrade();
                            }
                        } else {
                            // With no URL the new-version flag is cleared and cancel then showTips
                            // fire, in that order, before returning without saving anything.
                            LoginManager.newInstance().setIsNewVersion(false);
                            if (upgradeListener != null) {
                                upgradeListener.cancel();
                                upgradeListener.showTips();
                            }
                            return;
                        }

                        // The reply is saved first because showWindow and downloadApk read it back
                        // from preferences, not from this object.
                        UpgradeSPHelper.saveVersionInfo(appContext, versionInfo);

                        showWindow();
                    }
                });
    }

    public void showWindow(){

        // The flag is set before the stored info is read, so it stays true even when the method
        // returns early below.
        LoginManager.newInstance().setIsNewVersion(true);
        final VersionInfo info = UpgradeSPHelper.getVersionInfo(appContext);

        if (info == null) {
            return;
        }

        KLog.e("upgrade  info:  " + info.toString());

        int igmoreVersion = LoginManager.newInstance().getIgnoreVersion();

        // The stored code must be a decimal integer string; "2" gives 2, and a non-numeric value
        // throws NumberFormatException out of this method.
        final int versioncode = Integer.parseInt(info.getVersionCode());
        // If the user declined this exact code earlier, no popup is shown; a different code from
        // the server shows it again.
        if (igmoreVersion == versioncode) {
            //不在显示exucute
            if (upgradeListener != null) {
                upgradeListener.showTips();
            }
            KLog.e("upgrade version igmoreVersion equal versioncode " );
            return;
        }
        final int flag = info.getFlag();

        // Listeners in order: the close icon, the update button, and the decline action that
        // records the ignored version.
        UpgradeManager.showPopVersion(appContext.getApplicationContext(), topView, info.getFlag(), info.getUpdateInfo(), info.getVersionName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses and notifies; nothing is stored, so the popup returns on
                // the next check.
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
                if (upgradeListener!=null){
                    upgradeListener.showTips();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With flag 1 the popup stays open during the download, so a forced update cannot
                // be dismissed from this button; any other flag closes it first, and both cases
                // then start the download.
                if (flag==1) {
                    //不隐藏
                } else {
                    //隐藏
                    if (popupWindow!=null){
                        popupWindow.dismiss();
                    }
                    if (upgradeListener!=null){
                        upgradeListener.showTips();
                    }
                }
                startDownLoad();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
                if (upgradeListener!=null){
                    upgradeListener.showTips();
                }
                // Saving the code makes showWindow skip this version on later checks.
                LoginManager.newInstance().setIgnoreVersion(versioncode);
            }
        });
    }


    /**
     * Inflates pop_version, fills the version name and update text, wires the listeners and shows
     * the window full-screen over topView at position (0,0).
     */
    public static void showPopVersion(Context appContext, View topView, int flag, String updateInfo, String upgradeVersion, View.OnClickListener removeClickListener,View.OnClickListener okClickListener,View.OnClickListener noClickListener) {

        View mContentView = LayoutInflater.from(appContext).inflate(R.layout.pop_version, null);
        ImageView ivNo = mContentView.findViewById(R.id.iv_no);
        Button btOk = mContentView.findViewById(R.id.bt_ok);
        TextView tvMsg = mContentView.findViewById(R.id.tv_msg);
        TextView tvNum = mContentView.findViewById(R.id.tv_num);

        tvNum.setText(upgradeVersion);
        tvMsg.setText(updateInfo);
        ivNo.setOnClickListener(removeClickListener);
        btOk.setOnClickListener(okClickListener);

        // With flag 1 the close icon is hidden, so the popup offers no way out but the update
        // button.
        if (flag == 1) {
            // 强制升级时不显示关闭按钮
            ivNo.setVisibility(View.GONE);
        } else {
            ivNo.setVisibility(View.VISIBLE);
        }

        // Full-screen window; the constructor asks for focus, but setFocusable(false) below
        // overrides that.
        popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // A background drawable is set so that outside-touch dismissal works on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setTouchable(true);

        popupWindow.setFocusable(false);

        // A forced update cannot be closed by tapping outside; otherwise an outside tap dismisses
        // the window without calling any listener.
        if (flag == 1 ) { //需要强制升级
            popupWindow.setOutsideTouchable(false);
        }else {
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(topView, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Saves a fixed VersionInfo with flag 0 and runs the same save-then-show path as a server
     * reply, with no network call.
     */
    public void localTest(){
        VersionInfo info = new VersionInfo("2.0更新啦啦!","2","2.0.0","http://203.0.113.10:8888/group1/M00/00/28/CqyNzln28eaAfWNHAWQPIwwgt6M805.apk",0);
        UpgradeSPHelper.saveVersionInfo(appContext,info);
        showWindow();
    }

    /**
     * 检查是否需要升级
     */
    private boolean checkIsUprade(String serverVersionCode) {
        if (TextUtils.isEmpty(serverVersionCode)){
            return false;
        }

        // 获取当前版本号
        int versionCode = 0;
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int decodes = Integer.parseInt(serverVersionCode);
        KLog.e("UpgradeManger： " + decodes);
        if (decodes > versionCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查是否处于Wifi环境，若不是提醒用户
     */
    private void checkIsWifi() {
        // Downloads at once on WiFi or when NetUtils reports no network; on any other network a
        // dialog asks first, and only its confirm button starts the download.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_WIFI || NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            downloadApk();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(VideoApplication.getAppContext());
            builder.setMessage(appContext.getResources().getString(R.string.downloadpk));
            builder.setPositiveButton(appContext.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downloadApk();
                }
            });
            builder.setNegativeButton(appContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    /**
     * 下载更新
     */
    public void startDownLoad() {
        // The toast shows after downloadApk returns, including the cases where it queued nothing.
        downloadApk();

        Toast.makeText(appContext, "后台更新中", Toast.LENGTH_SHORT).show();
    }

    public void downloadApk() {
        Log.e("tags", "downloadapks Start");
        // Works only from stored info, so saveVersionInfo must have run before this.
        latestVersion = UpgradeSPHelper.getVersionInfo(appContext);

        if (latestVersion == null) {
            Log.e("tags", "downloadapks Start versioninfo is null");
            return;
        }

        // Must run before startDownload, which reuses apkName as the destination name.
        setDownloadApkPath();

        File packageFile = new File(downloadApkPath);
        // An earlier file at the public path is offered for install only if the stored server code
        // equals the running app's own versionCode. A stored "12" with installed 12 posts an
        // install and returns; installed 11 falls through to a new download.
        if (packageFile.exists()) {
            PackageManager pm = appContext.getPackageManager();

            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                KLog.e("tags", "gepakcinfo" + "apk info： " + info.versionCode + "   name: " + info.versionName);
                if (info != null) {
                    String pk = "";
                    pk = String.valueOf(info.versionCode);

                    KLog.e("tags", "Compare code： " + latestVersion.getVersionCode() + "  local: " + pk);
                    if (String.valueOf(latestVersion.getVersionCode()).equals(pk)) {
                        mHandler.obtainMessage(WHAT_ID_INSTALL_APK, downloadApkPath).sendToTarget();
                        return;
                    }
                } else {
                    KLog.e("tags", " info is null ");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            KLog.e("tags", " packageFile  is null ");
        }

        // Any file still at that path is deleted before a new download is queued.
        File packageFileOther = new File(downloadApkPath);
        if (packageFileOther.exists()) {
            KLog.e("UpgradedManger delectOtherApk isSuccess: " + packageFileOther.delete());
        }

        // 使用DownloadManager进行下载更新
        if (downloader == null) {
            downloader = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        DownloadManager.Query query = new DownloadManager.Query();
        // The saved id is "-1" when no task has been queued yet; a query for it finds no row, so
        // the code goes on to queue a new download.
        long downLoadTask = Long.parseLong(UpgradeSPHelper.getDownloadTaskId(appContext));
        Log.e("tags", "downLoadTask: id start " + downLoadTask);
        query.setFilterById(downLoadTask);
        Cursor c = downloader.query(query);

        if (c.moveToFirst()) {
            KLog.e("start  start query");
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            KLog.e("正在更新" + status);
            // A paused, pending or running task with the saved id means a download is already
            // under way, so no second request is queued; a finished or failed task lets a new one
            // start.
            if (DownloadManager.STATUS_PAUSED == status || DownloadManager.STATUS_PENDING == status || DownloadManager.STATUS_RUNNING == status) {
                c.close();
                KLog.e("正在更新");
                Toast.makeText(appContext, "更新任务已在后台进行中，无需重复更新", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        c.close();

        // 通知栏标题和描述
        String title = "最新版本:" + latestVersion.getVersionName();
        String description = "正在下载... ";

        String path = downloadApkPath;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Without a URL nothing is queued and the saved task id is left as it was.
        String pkUrl = latestVersion.getUpdateUrl();
        if (TextUtils.isEmpty(pkUrl)) {
            return;
        }

        // The new id replaces the saved one, so both receivers react only to this task from now
        // on.
        long id = startDownload(pkUrl, title, description, "Factor");
        KLog.e("Save DownloadTastk id" + id);
        UpgradeSPHelper.saveDownloadTaskId(appContext, id);
        KLog.e("Save DownloadTastk id" + "  save other " + UpgradeSPHelper.getDownloadTaskId(appContext));
    }

    /**
     * 开始下载
     *
     * @param pkUrl       下载链接
     * @param title       下载标题
     * @param description 下载详情
     * @param fileName    文件名称
     * @return 下载ID
     */
    public long startDownload(String pkUrl, String title, String description, String fileName) {
        // The request is limited to WiFi, so on other networks DownloadManager keeps it waiting
        // instead of transferring. The file goes to the app-specific external Downloads directory
        // under apkName.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pkUrl));
        // 仅在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // 通知栏可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 指定文件存储路径
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, apkName);
        // 标题
        request.setTitle(title);
        request.setDescription(description);
        // enqueue returns the id that the receivers later compare with the saved one.
        return downloader.enqueue(request);
    }

    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.e("Updategrade managet DownloadReceiver onReceive");
            if (downloader == null) {
                return;
            }
            // A missing extra yields 0; any id other than the saved one is ignored.
            long completeDownLoadTask = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            long downLoadTask = Long.parseLong(UpgradeSPHelper.getDownloadTaskId(context));
            KLog.e("Updategra managet DownloadReceiver onReceive" + completeDownLoadTask + "Downtoas " + downLoadTask);
            if (completeDownLoadTask != downLoadTask) return;
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadTask);
            Cursor cursor = downloader.query(query);

            // No row means the task was removed from DownloadManager, so there is nothing to
            // install.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only a successful task posts its local URI string to the handler; any other status
            // is logged and dropped.
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                String downloadFileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                mHandler.obtainMessage(WHAT_ID_INSTALL_APK, downloadFileUri).sendToTarget();

            } else {
                KLog.e("DownloadReceive 下载细心版本失败！");
            }
            cursor.close();
        }
    }

    /**
     * Opens the system downloads list when the saved task's notification is tapped, or when the
     * broadcast lists no ids at all.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.e("UpgradeManger NotifycationClickReceive  onReceive ==== ");
            long id[] = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            long downLoadTask = Long.parseLong(UpgradeSPHelper.getDownloadTaskId(context));

            if (null != id && id.length > 0) {
                for (long l : id) {
                    if (l == downLoadTask) {
                        openDownloadsPage(appContext);
                        break;
                    }
                }
            } else {
                openDownloadsPage(appContext);
            }
        }

        /**
         * 开启系统的下载列表
         *
         * @param context 上下文
         */
        private void openDownloadsPage(Context context) {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is required because the activity is started from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 安装应用
     */
    private void installAPKFile() {
        if (TextUtils.isEmpty(uriDownload)) {
            return;
        }
        // The flag is set before any check, so it stays true even if the install is skipped below.
        LoginManager.newInstance().setIsNewVersion(true);
        File file = new File(Uri.parse(uriDownload).getPath());
        if (!file.exists()) {
            return;
        }
        // The install intent is sent only when the archive's package name and signature set match
        // those of the running app.
        if (!isSignedLikeThisApp(file)) {
            KLog.e("UpgradeManager apk package or signature does not match");
            return;
        }

        System.currentTimeMillis();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N on, a file URI in an intent is rejected, so the file is shared through
        // FileProvider; the authority string must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, "com.pritelix.mevideos.app.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //加入读取权限
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // If no activity handles the package-archive intent, the exception is caught and nothing
        // else happens.
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Returns true only when the archive parses, declares the same package name, and has the same
     * set of signatures as the installed app. Order is ignored and duplicates collapse; a missing
     * or empty list on either side gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !appContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
