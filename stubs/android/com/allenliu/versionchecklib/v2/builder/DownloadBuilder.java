// Stand-in for CheckVersionLib v2's DownloadBuilder, on OkHttp 3. executeMission sends the version
// request; the listener's UIData (if any) opens the app's version dialog; its commit button
// downloads the APK into the APK path with progress in the app's downloading dialog, then opens
// the installer; a failed download opens the app's failed dialog. Results come on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private NotificationBuilder notificationBuilder;
    private String apkPath;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomDownloadFailedListener downloadFailedListener;
    private boolean forceRedownload;
    private UIData uiData;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    /**
     * The builder is kept but never read, so no download notification appears in this stub, unlike
     * CheckVersionLib, which shows one by default.
     */
    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        apkPath = path;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        downloadFailedListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public void executeMission(final Context context) {
        HttpUrl url = request.url == null ? null : HttpUrl.parse(request.url);
        if (url == null) {
            main.post(() -> listener.onRequestVersionFailure("bad url: " + request.url));
            return;
        }
        HttpUrl.Builder query = url.newBuilder();
        for (Map.Entry<String, Object> p : request.params.entrySet()) {
            query.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
        }
        CLIENT.newCall(new Request.Builder().url(query.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onRequestVersionFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try (Response r = response) {
                    body = r.body() == null ? "" : r.body().string();
                }
                main.post(() -> {
                    if (code < 200 || code >= 300) {
                        listener.onRequestVersionFailure("HTTP " + code);
                        return;
                    }
                    uiData = listener.onRequestVersionSuccess(DownloadBuilder.this, body);
                    if (uiData != null) {
                        showVersionDialog(context);
                    }
                });
            }
        });
    }

    private void showVersionDialog(final Context context) {
        // Without a custom version dialog this stub starts the download at once, unlike
        // CheckVersionLib, which shows its own default version dialog.
        if (versionDialogListener == null) {
            download(context);
            return;
        }
        final Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        onButton(dialog, "versionchecklib_version_dialog_commit", () -> download(context));
        onButton(dialog, "versionchecklib_version_dialog_cancel", this::declined);
        dialog.show();
    }

    private void declined() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
    }

    /** Makes the button with this id name (an id of the app) dismiss the dialog and run the action. */
    private static void onButton(final Dialog dialog, String idName, final Runnable action) {
        Context c = dialog.getContext();
        int id = c.getResources().getIdentifier(idName, "id", c.getPackageName());
        View button = id == 0 ? null : dialog.findViewById(id);
        if (button != null) {
            button.setOnClickListener(v -> {
                dialog.dismiss();
                action.run();
            });
        }
    }

    private void download(final Context context) {
        String url = uiData.getDownloadUrl();
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
        final File apk = new File(apkPath == null ? context.getCacheDir().getPath() + "/" : apkPath,
                name.endsWith(".apk") ? name : context.getPackageName() + ".apk");
        if (!forceRedownload && apk.isFile()) {
            install(context, apk);
            return;
        }
        final Dialog progressDialog = downloadingDialogListener == null ? null
                : downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        if (progressDialog != null) {
            progressDialog.show();
            downloadingDialogListener.updateUI(progressDialog, 0, uiData);
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            main.post(() -> failed(context, progressDialog));
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed(context, progressDialog));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + r.code());
                    }
                    save(body, apk, progressDialog);
                    main.post(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        install(context, apk);
                    });
                } catch (IOException e) {
                    apk.delete();
                    main.post(() -> failed(context, progressDialog));
                }
            }
        });
    }

    private void save(ResponseBody body, File apk, final Dialog progressDialog) throws IOException {
        File dir = apk.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        int shown = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != shown && progressDialog != null) {
                    shown = percent;
                    main.post(() -> downloadingDialogListener.updateUI(progressDialog, percent, uiData));
                }
            }
        }
    }

    private void failed(final Context context, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Without a custom failed dialog this stub only closes the progress dialog, unlike
        // CheckVersionLib, which shows its own default failure dialog.
        if (downloadFailedListener == null) {
            return;
        }
        Dialog dialog = downloadFailedListener.getCustomDownloadFailed(context, uiData);
        onButton(dialog, "versionchecklib_failed_dialog_retry", () -> download(context));
        onButton(dialog, "versionchecklib_failed_dialog_cancel", this::declined);
        dialog.show();
    }

    /** Opens Android's package installer on the APK. */
    private static void install(Context context, File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            android.util.Log.e("DownloadBuilder", "no installer for " + apk, e);
        }
    }
}
