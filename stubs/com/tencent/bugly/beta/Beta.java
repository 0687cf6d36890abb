// Stand-in for Tencent Bugly's upgrade SDK Beta (not served by any registry here): there is no
// upgrade service, so a check offers no upgrade (the app's own UpdateManager does version checks).
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
