package app.net.download;

import app.util.ApiErrorMapper;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttp;
import com.app.base.net.RxHttpPlugins;

import java.io.IOException;

/**
 * Runnable that turns a failed download's IOException into an HttpResult through ApiErrorMapper.
 * It preprocesses that result with the request and delivers it through onComplete, like a
 * successful result.
 */
public final class DownloadFailedTask implements Runnable {
    public final RxHttp rxHttp;
    public final RxHttp.DownloadListener listener;
    public final IOException e;

    public DownloadFailedTask(RxHttp rxHttp, RxHttp.DownloadListener listener, IOException e) {
        this.rxHttp = rxHttp;
        this.listener = listener;
        this.e = e;
    }

    @Override
    public void run() {
        // The listener gets no distinct failure callback, so any failure must be read from the
        // result itself.
        listener.onComplete(RxHttpPlugins.preProcessResult(new HttpResult<>(ApiErrorMapper.mapError(e)), rxHttp.request,
                String.class));
    }
}
