package app.net.download;

import com.app.base.net.RxHttp;

/**
 * Runnable that reports download progress. It passes the value captured at creation together with
 * rxHttp's current progress field.
 */
public final class DownloadProgressTask implements Runnable {
    public final RxHttp rxHttp;
    public final RxHttp.DownloadListener listener;
    public final long progress;

    public DownloadProgressTask(RxHttp rxHttp, RxHttp.DownloadListener listener, long progress) {
        this.rxHttp = rxHttp;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // curProgress is read when the task runs, so it may be newer than the captured progress
        // value.
        listener.onProgress(progress, rxHttp.curProgress);
    }
}
