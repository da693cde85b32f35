/*
 * Uploads one file to a URL as a multipart form on a single shared OkHttp client, with optional
 * progress reports. postFile2 builds the form, wraps it in ProgressRequestBody when a listener is
 * given, and enqueues the call. ProgressRequestBody passes the wrapped body's type and length
 * through and counts bytes as OkHttp writes them, calling the listener after each chunk.
 */
package com.dy.safetyinspectionforengineer.net;

import java.io.File;
import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtil {

    /**
     * One client serves every upload, so all uploads share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 上传文件（multipart，字段名 file），listener 不为空时回报上传进度
     */
    public static void postFile2(String url, ProgressListener listener, Callback callback, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        if (listener != null) {
            body = new ProgressRequestBody(body, listener);
        }
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once, and the callback and the progress listener run later on
        // OkHttp's threads rather than the caller's.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 写出请求体时统计已写字节数
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once before writing. If the wrapped body reported -1 for an
            // unknown length, the last flag passed to onProgress would stay false.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            // The Okio buffer holds the final bytes until flushed. Without this flush the last
            // chunk and its completion report would not reach the sink: for a 1000-byte body
            // written as 512 then 488, onProgress(1000, 1000, true) follows onProgress(512, 1000,
            // false) only once the buffer is flushed.
            counting.flush();
        }
    }
}
