// Stand-in for the Huawei scan kit's RemoteView (camera preview that decodes codes). There is no
// camera: the "scanned" codes are the ones a run hands in with RemoteView.scan(code). A resumed
// view delivers each waiting code to its callback on the main looper; codes handed in while no
// view is resumed wait for the next one.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayDeque;

public class RemoteView extends FrameLayout {
    private static final ArrayDeque<String> WAITING = new ArrayDeque<>();
    private static RemoteView resumed;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnResultCallback callback;

    RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /** Hands in a code as if the camera had read it. */
    public static void scan(String code) {
        WAITING.add(code);
        if (resumed != null) {
            resumed.deliverSoon();
        }
    }

    /** Drops codes that no view has taken. */
    public static void clearWaiting() {
        WAITING.clear();
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = this;
        deliverSoon();
    }

    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
        callback = null;
    }

    private void deliverSoon() {
        main.post(() -> {
            if (resumed == this && callback != null && !WAITING.isEmpty()) {
                callback.onResult(new HmsScan[]{new HmsScan(WAITING.poll())});
            }
        });
    }

    public static class Builder {
        private Context context;
        private int format = HmsScan.ALL_SCAN_TYPE;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
