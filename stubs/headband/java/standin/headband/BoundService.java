// Stand-in for Android's part in binding a service under Robolectric (which does not create a service on bindService).
package standin.headband;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Creates the service as Android would on the first bindService, and hands its binder to every later
 * bindService of an intent for that class (the app's own code then binds as it does on a phone).
 */
public final class BoundService {
    private BoundService() {
    }

    public static <S extends Service> ServiceController<S> serve(Class<S> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, serviceClass);
        ServiceController<S> controller = Robolectric.buildService(serviceClass, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, serviceClass),
                controller.get().onBind(intent));
        return controller;
    }
}
