// Stand-in for LitePal's LitePalApplication (not served by any registry here): an Application
// that keeps itself as the context the small ORM in org.litepal opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
