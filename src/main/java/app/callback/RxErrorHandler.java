/*
 * Shared Throwable consumer that logs each error it receives and also records it as a custom crash
 * log tagged RxJava.
 */
package app.callback;

import app.util.LogUtils;
import com.umeng.umcrash.UMCrash;
import io.reactivex.functions.Consumer;

public final class RxErrorHandler implements Consumer<Throwable> {

  public static final RxErrorHandler INSTANCE = new RxErrorHandler();

  @Override
  public final void accept(Throwable throwable) {
    LogUtils.errorWithThrowable("RxJavaPlugins.setErrorHandler", throwable);
    UMCrash.generateCustomLog(throwable, "RxJava");
  }
}
