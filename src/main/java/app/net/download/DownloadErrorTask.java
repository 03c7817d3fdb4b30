package app.net.download;

import app.util.ApiErrorMapper;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttp;
import com.app.base.net.RxHttpPlugins;

import java.io.IOException;

/**
 * Runnable that reports an IOException to a download listener as a result, not a separate error
 * call. ApiErrorMapper turns the exception into an HttpResult, which gets the same preprocessing
 * as a success.
 */
public final class DownloadErrorTask implements Runnable {
    public final RxHttp rxHttp;
    public final RxHttp.DownloadListener listener;
    public final IOException e;

    public DownloadErrorTask(RxHttp rxHttp, RxHttp.DownloadListener listener, IOException e) {
        this.rxHttp = rxHttp;
        this.listener = listener;
        this.e = e;
    }

    @Override
    public void run() {
        // Errors reach onComplete, so the listener must check the result rather than wait for an
        // error callback.
        listener.onComplete(RxHttpPlugins.preProcessResult(new HttpResult<>(ApiErrorMapper.mapError(e)), rxHttp.request,
                String.class));
    }
}
