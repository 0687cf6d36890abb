// Part of the XXPermissions stand-in (not served by any registry here): a headless fragment that
// asks the platform for the permissions not yet granted and reports the answer to the OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x55;
    private List<String> permissions;
    private boolean constant;
    private OnPermission call;

    static void request(Activity activity, List<String> permissions, boolean constant, OnPermission call) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.constant = constant;
        fragment.call = call;
        activity.getFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (call == null) {
            // re-created by the system after the request that made it is gone
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        ask();
    }

    private void ask() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        if (requestCode != REQUEST_CODE || call == null) {
            return;
        }
        List<String> answered = Arrays.asList(asked);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String p : permissions) {
            int i = answered.indexOf(p);
            if (i >= 0 && i < results.length ? results[i] == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(getActivity(), p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                quick |= !shouldShowRequestPermissionRationale(p);
            }
        }
        if (!denied.isEmpty() && constant && !quick) {
            ask();
            return;
        }
        OnPermission call = this.call;
        this.call = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            call.noPermission(denied, quick);
        }
    }
}
