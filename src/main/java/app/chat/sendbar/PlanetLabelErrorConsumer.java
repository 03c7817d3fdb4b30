package app.chat.sendbar;

import app.util.LogUtils;
import io.reactivex.functions.Consumer;

/**
 * Error end of the label rotation: an error only stops the rotation and is logged.
 */
public final class PlanetLabelErrorConsumer implements Consumer<Throwable> {
    public static final PlanetLabelErrorConsumer INSTANCE = new PlanetLabelErrorConsumer();

    private PlanetLabelErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.errorWithThrowable("PlanetLabelView", throwable);
    }
}
