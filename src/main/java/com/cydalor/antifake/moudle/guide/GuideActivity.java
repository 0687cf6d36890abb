/*
 * Decides on launch whether to show the first-run guide or go straight to HomeActivity, using a
 * boolean kept under IS_GUIDE_KEY in shared preferences. On a first run it builds one
 * ContentFragment per image and hands them to SplashLayout through a ViewPagerAdapter, then
 * creates the gif folder on external storage. On both paths it then asks for camera and storage
 * permissions through XXPermissions: when granted it creates the gif folder again; on refusal it
 * shows a toast and, for the case flagged as quick, opens the app's permission settings page.
 */
package com.cydalor.antifake.moudle.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cydalor.antifake.R;
import com.cydalor.antifake.constant.Constants;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;
import com.cydalor.antifake.utils.SharedPreferencesUtil;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private SplashLayout splashLayout;
    private ViewPagerAdapter adapter;
    private List<ContentFragment> fragments;

    /**
     * The three arrays are read by the same index in initView, so they must stay the same length;
     * the loop is bounded by bgRes.length alone.
     */
    private int[] bgRes = {R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3};
    private int[] titleRes = {R.string.guide_title1, R.string.guide_title2, R.string.guide_title3};
    private int[] subheadRes = {R.string.guide_subhead1, R.string.guide_subhead2, R.string.guide_subhead3};
    private static final String IS_GUIDE_KEY = "IS_GUIDE";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_guide);

        // The default true means a missing key counts as a first run; the cast is needed because
        // getData returns an untyped value.
        boolean isfristOpen = (boolean) SharedPreferencesUtil.getData(this, IS_GUIDE_KEY, true);
        if (isfristOpen) {
            initView();
            //创建文件夹 gif文件
            File desDirGif = new File(Environment.getExternalStorageDirectory() + Constants.GIF_FILE_KEY);
            if (!desDirGif.exists()) {
                desDirGif.mkdirs();
            }
        } else {
            //进入HomeActivity
            startActivity(new Intent(GuideActivity.this, HomeActivity.class));
            finish();
        }
        // This request runs on both branches, including right after finish() on the repeat-launch
        // path.
        XXPermissions.with(this).constantRequest().permission(Permission.Group.CAMERA
                , Permission.Group.STORAGE).request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // the gif folder can only be made once storage is granted
                new File(Environment.getExternalStorageDirectory() + Constants.GIF_FILE_KEY).mkdirs();
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // Only when quick is set is the user sent to the system settings page; otherwise a
                // toast alone reports the failure.
                if (quick) {
                    Toast.makeText(GuideActivity.this, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    //如果是被拒绝，就跳转到应用系统设置页面授权
                    XXPermissions.gotoPermissionSettings(GuideActivity.this);
                } else {
                    Toast.makeText(GuideActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // The flag is cleared before the pages are built, so the guide shows once even if the user
        // leaves without pressing the start button.
        SharedPreferencesUtil.saveData(GuideActivity.this, IS_GUIDE_KEY, false);
        splashLayout = findViewById(R.id.splash_layout);
        fragments = new ArrayList<>();
        for (int i = 0; i < bgRes.length; i++) {
            // Only the last page gets a visible start button, since it is the only way on to
            // HomeActivity from the guide.
            if (i == bgRes.length - 1) {
                ContentFragment fragment = ContentFragment.getInstance(bgRes[i], true, titleRes[i], subheadRes[i]);
                fragments.add(fragment);
            } else {
                ContentFragment fragment = ContentFragment.getInstance(bgRes[i], false, titleRes[i], subheadRes[i]);
                fragments.add(fragment);
            }
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The page count is passed alongside the adapter; with the arrays above it is 3.
        splashLayout.showSplash(adapter, fragments.size());
    }
}
