// Stand-in for the com.androidnetworking (Fast Android Networking) library, which no registry here serves: only the members
// the app calls. Downloads run for real on OkHttp; callbacks come back on the main thread.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidNetworking {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, dirPath, fileName);
    }

    public static class DownloadBuilder {
        private final Request.Builder request;
        private final File file;

        DownloadBuilder(String url, String dirPath, String fileName) {
            request = new Request.Builder().url(url);
            file = new File(dirPath, fileName);
        }

        public DownloadBuilder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        /**
         * The priority is ignored in this stub; the library uses it to order queued requests.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadBuilder addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.build(), file);
        }
    }

    public static class ANRequest {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Request request;
        private final File file;
        private DownloadProgressListener progressListener;

        ANRequest(Request request, File file) {
            this.request = request;
            this.file = file;
        }

        public ANRequest setDownloadProgressListener(DownloadProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public void startDownload(DownloadListener listener) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> listener.onError(new ANError(e.getMessage())));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response body = response) {
                        if (!body.isSuccessful()) {
                            throw new IOException("HTTP " + body.code() + " for " + request.url());
                        }
                        write(body);
                        mainHandler.post(listener::onDownloadComplete);
                    } catch (IOException e) {
                        file.delete();
                        mainHandler.post(() -> listener.onError(new ANError(e.getMessage())));
                    }
                }
            });
        }

        private void write(Response response) throws IOException {
            file.getParentFile().mkdirs();
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        long bytesDownloaded = done;
                        mainHandler.post(() -> progressListener.onProgress(bytesDownloaded, total));
                    }
                }
            }
        }
    }
}
