/*
 * Request body that streams a fixed number of bytes from an InputStream in chunks of at most 2048,
 * flushing the sink after each chunk. After each chunk it passes the request, the running total
 * and the length to the progress callback taken from RequestContext. a() returns the stated
 * length.
 */
package app.net.progress;

import app.net.client.core.internal.model.BaseRequest;
import app.session.common.callback.ItemHost;

import g.a0;
import g.h0;

import h.c0;
import h.e_2;
import h.p;

import java.io.IOException;
import java.io.InputStream;

/**
 * 类描述： 请求体 进行写入的时候。进行监听写入
 */

public class ProgressRequestBody<T extends BaseRequest> extends h0 {

    public InputStream input;
    public long contentLength;
    public String contentType;
    public  T tag;
    public ItemHost listener;

    public ProgressRequestBody(InputStream input, long contentLength, String contentType, RequestContext info) {
        this.input = input;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.listener = info.progressCallback;
        tag = (T) info.request;
    }
    @Override
    public long a() {
        return contentLength;
    }

    @Override
    public a0 b() {
        return a0.b(contentType);
    }

    @Override
    public void d(e_2 sink) throws IOException {
        c0  bufferedSource;
        bufferedSource = e.a.m0.a.F(input);
        try {
        long total = 0;
        long read;
        // Ends after contentLength bytes or when a read returns -1. With 5000 bytes and full
        // reads, the chunks are 2048, 2048 and 904, reported as 2048, 4096 and 5000. A shorter
        // stream stops early with no further report.
        while (total < contentLength ){
            long remaining = contentLength - total;
            // read in chunks of at most 2 KB
            long readCount = Math.min(remaining, 2048L);
            read = ((p) bufferedSource).D(sink.e(),readCount);
            if (read == -1) {
                break;
            }
            total += read;
            sink.flush();

            if (listener !=null&&total!=0){
                listener.onProgress(tag,total,contentLength);
            }
        }
        } finally {
            ((p) bufferedSource).a_4.close();
        }

    }


}
