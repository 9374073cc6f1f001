/*
 * Shows an app-update dialog with the version number and change log, and downloads the new APK
 * with OkHttp when the user taps update. Once storage permissions are granted, a first GET reads
 * Content-Length, then a ranged GET resumes into a .temp file, which is renamed to the final APK
 * when the full length has arrived. Progress and failure are posted as Message objects to a
 * Handler, which updates the bar and button and launches ApkInstaller at 100 percent. The current
 * Call is held in a field so cancel or back can stop it, and a forced upgrade (upgrade == 1) hides
 * cancel and keeps back from stopping the download.
 */
package app.res.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.StringIds;

import vip.jpark.app.baseui.dialog.type.ApkInstaller;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.popup.BaseDialog;

public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener {
    TextView titleView;
    TextView contentView3;
    LinearLayout downloadStatusLayout;
    TextView progressText;
    ProgressBar progressBar;
    TextView cancelButton;
    Button updateButton;

    VersionUpdateInfo updateInfo;
    /**
     * Called first when the cancel button is clicked, before the preference write, the download
     * cancel and the dismiss.
     */
    public View.OnClickListener cancelListener;

    private String apkFileName;
    private File apkFile;
    /**
     * Holds the first probe call, then is replaced by the ranged call from the OkHttp callback
     * thread, so cancelDownload stops whichever request is current.
     */
    private Call downloadCall;

    public VersionUpdateDialog(Context context, VersionUpdateInfo updateInfo) {
        super(context);
        this.updateInfo =updateInfo;
        // The name is fixed once per dialog, so a retry on the same instance finds the same .temp
        // file and resumes from its length, while a new dialog starts a fresh file.
        apkFileName = "example_app" + System.currentTimeMillis() + updateInfo.versionNo + ".apk";
    }

    /**
     * Turns a ratio into a whole percent by formatting it to two decimals and reading the two
     * digits after the point. Any exception leaves the result at 0.
     */
    public static int toPercent(double rate) {
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        int result=0;
        try {
            String rateString = decimalFormat.format(rate);
            // For example, 0.4567 formats to "0.46", and characters 2 to 4 give 46.
            result = Integer.parseInt(rateString.substring(2, 4));
            // A ratio of 1.0 formats to "1.00", whose fractional digits read as 0, so this case is
            // set to 100 explicitly.
            if ("1.00".equals(rateString)) {
                result = 100;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;

    }

    private  void sendProgress(int progress){
        Message message = Message.obtain();
        message.what=2;
        message.arg1=progress;
        progressHandler.sendMessage(message);

    }

    /**
     * Built with the no-arg Handler constructor, so it runs on the looper of the thread that
     * creates the dialog. This lets OkHttp worker threads post UI changes here. what 2 carries a
     * percent in arg1; what 3 signals a failed download.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    progressText.setText(msg.arg1+"%");
                    progressBar.setProgress(msg.arg1);
                    // Only an exact 100 re-enables the button and starts the install. The write
                    // loop caps at 99, so this fires only after the rename or when the APK already
                    // exists.
                    if (msg.arg1 == 100) {
                        updateButton.setEnabled(true);
                        updateButton.setClickable(true);
                        showInstallDialog();
                    }
                    break;
                // Resets the bar and re-enables the button with a re-download label, so the next
                // click calls startDownload again and resumes from the .temp file.
                case 3:
                    progressText.setText("0%");
                    progressBar.setProgress(0);
                    updateButton.setEnabled(true);
                    updateButton.setClickable(true);
                    updateButton.setText("重新下载");
                    break;
            }
        }
    };

    private void bindViews(View view) {
        titleView = (TextView)view.findViewById( ViewIds.tv_title);
        contentView3 = (TextView)view.findViewById(ViewIds.tv_content);
        LinearLayout updateLine = (LinearLayout) view.findViewById(ViewIds.update_update_line);
        downloadStatusLayout = (LinearLayout) view.findViewById(ViewIds.ll_download_status);
        progressText = (TextView) view.findViewById(ViewIds.update_process);
        progressBar = (ProgressBar) view.findViewById(ViewIds.update_processbar);
        cancelButton = (TextView)view.findViewById(ViewIds.btn_cancel);
        updateButton = (Button)view.findViewById(ViewIds.btn_update);
    }

    /**
     * Does nothing when no call was made yet or it is already canceled.
     */
    private void cancelDownload() {
        if (downloadCall != null && !downloadCall.isCanceled()) {
            Logger.logInfo("取消更新");
            downloadCall.cancel();
        }
    }

    private void populateViews() {
        if(updateInfo==null){
            return;
        }
        titleView.setText(String.format("v %s", updateInfo.versionNo));
        contentView3.setText(updateInfo.versionLog);
        setCanceledOnTouchOutside(false);
        // A forced upgrade removes the only cancel path from the layout. onBackPressed also skips
        // cancelling the download in this case.
        if (updateInfo.upgrade == 1) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    private void sendDownloadFailed() {
        Message message = Message.obtain();
        message.what=3;
        progressHandler.sendMessage(message);

    }

    public static class IncompleteDownloadException extends Exception {
    }

    private void showInstallDialog() {
        ApkInstaller.install(context,apkFile);
    }

    /**
     * The whole download runs inside the permission callback. If permission is refused, only a
     * toast is shown, and the button keeps its downloading label.
     */
    @SuppressLint("CheckResult")
    private void startDownload() {
        updateButton.setText("下载中");

        new com.tbruyelle.rxpermissions2.RxPermissions((Activity) context).request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean aBoolean) {
                if (aBoolean) {
                    downloadStatusLayout.setVisibility(View.VISIBLE);
                    updateButton.setEnabled(false);
                    updateButton.setClickable(false);
                    // Both files sit in the external storage root. The .temp file receives bytes,
                    // and apkFile exists only after a complete download is renamed onto it.
                    apkFile = new File(Environment.getExternalStorageDirectory().getPath(), apkFileName);
                    final File tempFile = new File(Environment.getExternalStorageDirectory().getPath(), apkFileName + ".temp");
                    if (!tempFile.exists()) {
                        try {
                            boolean result = tempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Bytes already on disk from an earlier attempt. They become the start of the
                    // Range header and the seek offset for writing.
                    final long downloadedLength = tempFile.length();
                    // A finished APK from this dialog's file name skips the network and goes
                    // straight to the 100 percent path, which installs it.
                    if (apkFile.exists()) {
                        Message message = Message.obtain();
                        message.what=2;
                        message.arg1=100;
                        progressHandler.sendMessage(message);
                        return;
                    }
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(60L, TimeUnit.SECONDS);
                    final OkHttpClient client = builder.build();

                    final Request.Builder request = new Request.Builder();
                    request.get();
                    request.url(updateInfo.apkUrl);
                    // This first call only probes the server for the size. Its body is never read.
                    downloadCall = client.newCall(request.build());

                    downloadCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response == null) {
                                throw new IOException();
                            }
                            // A failed status or unmounted external storage closes the response
                            // and reports failure through what 3.
                            if (!response.isSuccessful() || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                response.close();
                                sendDownloadFailed();
                                return;
                            }
                            //获取文件大小
                            String lengthHeader = response.header("Content-Length");
                            // The header value is read before close, because only the header is
                            // needed from this response.
                            response.close();
                            Response response2;
                            double contentLength;
                            try {
                                // A missing header makes parseDouble throw, which lands in the
                                // catch below and reports failure.
                                contentLength = Double.parseDouble(lengthHeader);
                                final Request.Builder getRequest = new Request.Builder();
                                getRequest.url(updateInfo.apkUrl);
                                // Asks for the remainder from the saved offset. For example, with
                                // 400 bytes on disk the header is bytes=400-.
                                getRequest.header("RANGE", "bytes=" + downloadedLength + "-");
                                downloadCall = client.newCall(getRequest.build());
                                // If the probe was canceled meanwhile, the new call is canceled
                                // before execute, so execute throws and the catch reports failure
                                // instead of downloading.
                                if (call.isCanceled()) {
                                    downloadCall.cancel();
                                }
                                // Runs synchronously on the OkHttp callback thread, which is
                                // already off the main thread.
                                response2 = downloadCall.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendDownloadFailed();
                                return;
                            }
                            if (response2 == null) {
                                throw new IOException();
                            }
                            if (!response2.isSuccessful()) {
                                response2.close();
                                sendDownloadFailed();
                                return;
                            }
                            // Shows the resumed starting point at once. For example, 400 of 1000
                            // bytes gives 40 percent.
                            sendProgress(toPercent(tempFile.length() / contentLength));
                            try (InputStream in = response2.body().byteStream(); RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw")) {
                                // Writing starts where the earlier attempt stopped, so the ranged
                                // body is appended to the bytes already on disk.
                                randomAccessFile.seek(downloadedLength);
                                byte[] b = new byte[8192];
                                int len;
                                while ((len = in.read(b)) != -1) {
                                    randomAccessFile.write(b, 0, len);
                                    double currentSize = randomAccessFile.length();
                                    double rate = currentSize / contentLength;
                                    int percent = toPercent(rate);
                                    // Caps progress at 99 during the loop. For example, 1000 of
                                    // 1000 bytes gives 100, shown as 99, so the install is not
                                    // triggered before the rename.
                                    percent = percent == 100 ? 99 : percent;
                                    sendProgress(percent);
                                }
                                // A stream that ends short of Content-Length is treated as
                                // incomplete. Its catch deletes the .temp file so the next attempt
                                // starts from zero.
                                if (tempFile.length() != contentLength) {
                                    throw new IncompleteDownloadException();
                                }
                                if (apkFile.exists()) {
                                    boolean deleted=apkFile.delete();
                                } else {
                                    boolean newFile = apkFile.createNewFile();
                                }
                                // Only after the rename is 100 sent, which makes the handler start
                                // the installer on apkFile.
                                boolean reResult = tempFile.renameTo(apkFile);
                                sendProgress(100);
                            } catch (IOException e) {
                                e.printStackTrace();
                                sendDownloadFailed();
                            } catch (IncompleteDownloadException e) {
                                tempFile.delete();
                                sendDownloadFailed();
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendDownloadFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call call,IOException e) {
                            // Network failures such as timeouts or cancellation of the probe call
                            // reset the UI the same way as sendDownloadFailed.
                            Message message = Message.obtain();
                            message.what=3;
                            progressHandler.sendMessage(message);

                        }
                    });

                } else {
                    ToastUtils.show("请开启相应权限");
                }
            }
        });
    }

    @Override
    public View createContentView() {
        // Views are bound before listeners and population because both read the view fields, which
        // are null until bindViews runs.
        View view = View.inflate(context, LayoutIds.dialog_app_update_layout,null);
        bindViews(view);
        bindListeners();
        populateViews();
        return view;
    }

    @Override
    public void setupViews() {
        setWidthRatio(0.6933333f);
    }


    public void startAutoDismiss() {
        // commit writes the preference synchronously before the dialog is dismissed.
        SharedPreferences.Editor edit = AppPrefs.getExistingInstance().getEditor();
        edit.putInt("version_type", 0);
        edit.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back on a forced upgrade leaves the download running; otherwise any in-flight call is
        // canceled.
        if (updateInfo != null && updateInfo.upgrade != 1) {
            cancelDownload();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId =v.getId();
        if(viewId==ViewIds.btn_cancel){
            if(cancelListener!=null){
                cancelListener.onClick(v);
            }
            startAutoDismiss();
            cancelDownload();
            dismiss();
        }else if(viewId==ViewIds.btn_update){
            // The button label selects the action: a label equal to the update_now string installs
            // the existing apkFile, while any other label starts or resumes the download.
            if (context.getString(StringIds.update_now).equals(updateButton.getText().toString())) {
                showInstallDialog();
            } else {
                startDownload();
            }
        }
    }
}
