// Stand-in for XXPermissions' Permission (not served by any registry here): the permission groups
// the app asks for, as platform permission names.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final class Group {

        public static final String[] CAMERA = {Manifest.permission.CAMERA};

        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
