/*
 * Lets the user edit nickname, sex, about-me text and avatar, then sends the edits through the
 * info presenter. showInfo fills the form from the locally saved user record. The sex dialog and
 * the photo picker set the ischange flag, and that flag together with text comparisons decides
 * whether a save is needed. A picked photo is decoded to a bitmap, shown, and turned into the file
 * the upload carries. On success the returned user is saved locally, the change state is reset and
 * the form is reloaded from storage; on failure the message is toasted.
 */
package com.cydalor.antifake.moudle.set.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.set.Contract.InfoContract;
import com.cydalor.antifake.moudle.set.presenter.InfoPresenterImpl;
import com.cydalor.antifake.utils.ActivityUtil;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.utils.Utils;
import com.cydalor.antifake.utils.encryption.Rsa;

import java.io.File;
import java.util.List;

public class ChangeInfoActivity extends CommonBaseActivity2 implements InfoContract.InfoView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView tvRight;
    @BindView(R.id.my_changehead)
    ImageView myChangehead;
    @BindView(R.id.my_nickname)
    EditText myNickname;
    @BindView(R.id.et_aboutme)
    EditText etAboutme;
    @BindView(R.id.show_sex)
    TextView showSex;
    /**
     * Locally saved user read by showInfo; the save button compares edits against it and takes the
     * uid and token from it.
     */
    private UserInfoBean userInfo;
    private InfoContract.InfoPresenter presenter;
    /**
     * Sex picked in the bottom dialog but not yet applied; it is a field, so it keeps the previous
     * pick across openings of the dialog.
     */
    private String chooseSex;
    private final int REQUEST_PICK_IMAGE = 45533;  //相册选图请求码
    private File newfile = null;
    /**
     * Avatar file to upload, set from a picked photo and cleared after a successful save; null
     * means no new image is sent.
     */
    private File file;
    /**
     * True once sex or avatar has changed since the last load, because neither is compared against
     * userInfo on save.
     */
    private boolean ischange;
    private File newFlile;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_changeinfo);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The right title text becomes the save action, handled under title_right in
        // onViewClicked.
        tvRight.setText("完成");
        tvRight.setTextColor(getResources().getColor(R.color.color_598CF7));
        tvTitle.setText("编辑资料");
        showInfo();
    }

    @Override
    public void bindData() {

    }

    @Override
    protected void initPresenter() {
        // The created presenter is not stored here; the presenter field stays null until
        // setPresenter is called with it.
        new InfoPresenterImpl(this,
                this,
                this);
    }

    @Override
    public void setPresenter(InfoContract.InfoPresenter presenter) {
        this.presenter = presenter;
    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.my_changehead, R.id.choose_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Back closes this activity through ActivityUtil, looked up by its class.
                ActivityUtil.getInstance().finishActivity(this.getClass());
                break;
            case R.id.title_right:
                String nickname = myNickname.getText().toString();
                String aboutMe = etAboutme.getText().toString();
                // Save is skipped only when neither sex nor avatar changed and both text fields
                // equal the saved values, e.g. a nickname edited and then typed back to its old
                // value, with nothing else touched.
                if (!ischange&&TextUtils.equals(nickname, userInfo.getUsername()) && TextUtils.equals(aboutMe, userInfo.getPerson_sign())) {
                   ToastUtile.showText(context,"未做修改无需保存");
                    return;
                }
                String id = "" + userInfo.getUid();
                String token = userInfo.getToken();
                // The shown label is mapped to the server code: 男 (male) sends "1" and 女 (female)
                // sends "0"; any other label sends nothing.
                if (TextUtils.equals(showSex.getText().toString(), "男")) {//传1男
                    presenter.uploading(token, id, nickname, "1", aboutMe, file);
                } else if (TextUtils.equals(showSex.getText().toString(), "女")) {//传0 女
                    presenter.uploading(token, id, nickname, "0", aboutMe, file);
                }
                break;
            case R.id.my_changehead:
                // Opening the gallery needs the storage permission group; the picker starts only
                // when all requested permissions are granted, and a partial grant does nothing.
                XXPermissions.with(context)
                        .constantRequest()//可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (all) {//获取存储权限后打开系统相册
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                // never means permanently denied, which can no longer be asked
                                // for, so the user is sent to the app's permission settings page.
                                if (never) {
                                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(context);
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }


                            }
                        });

                break;
            case R.id.choose_sex:
                // Bottom sheet for choosing sex: the two buttons only record and highlight the
                // choice, and the complete button applies it.
                final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
                View contentView = View.inflate(this, R.layout.view_bottomdialog, null);
                Button manButton = contentView.findViewById(R.id.man);
                Button girlButton = contentView.findViewById(R.id.girl);
                contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applies the pick only when one was made and it differs from the label,
                        // e.g. shown 男 and picked 女 sets ischange and relabels; picking the value
                        // already shown changes nothing.
                        if (!TextUtils.equals(showSex.getText().toString(), chooseSex)&&!TextUtils.isEmpty(chooseSex)){
                            ischange=true;
                            showSex.setText(chooseSex);
                        }

                        dialog.dismiss();
                    }
                });
                manButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseSex = "男";
                        girlButton.setBackgroundResource(R.color.color_base_white);
                        manButton.setBackgroundResource(R.color.color_line);

                    }
                });
                girlButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseSex = "女";
                        manButton.setBackgroundResource(R.color.color_base_white);
                        girlButton.setBackgroundResource(R.color.color_line);
                    }
                });
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true); //设置是否可以TOUCH以外区域被取消
                // Pins the dialog to the bottom of the screen with a height that fits its content.
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
                dialog.show();
                break;


        }

    }

    /**
     * Refills the form from the saved user; if none is saved the form is left as it is and
     * userInfo becomes null.
     */
    private void showInfo() {
        userInfo = RwspUtils.getUserInfo(context);
        if (userInfo == null) {
            return;

        }
        // Loads the saved avatar into the header only when one is set; otherwise the layout's
        // default image stays.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtils.getInstance().jointLoad(context, userInfo.getAvatar(), myChangehead,
                    R.drawable.change_headicon, R.drawable.change_headicon, GlideUtils.NORMAL, GlideUtils.NO);
        }
        myNickname.setText(userInfo.getUsername());
        // Concatenation turns the numeric sex into text, so 0 becomes "0" and shows 女; every other
        // value, e.g. 1, shows 男.
        String sex = "" + userInfo.getSex();
        if (TextUtils.equals(sex, "0")) {
            sex = "女";
        } else {
            sex = "男";
        }
        showSex.setText(sex);
        etAboutme.setText(userInfo.getPerson_sign());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel is treated as a pick, not only RESULT_OK.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode != RESULT_CANCELED) {
            String imgPath = getImgPath(data);//获取相册返回的图片路径
            // Setting ischange lets the save go ahead even when both text fields are unchanged;
            // the photo is decoded from its path, shown at once, and converted to the upload file.
            ischange=true;
            Bitmap bitmap = Utils.convertBitmap(imgPath);
            myChangehead.setImageBitmap(bitmap);
            file = Utils.getFile(bitmap);
        }
    }

    //取得文件路径的方法
    private String getImgPath(Intent data) {

        // Resolves the picked content URI to a file path by reading the MediaStore DATA column of
        // the first row; any exception leaves the empty string as the result.
        String imgPath = "";

        try {

            Uri uri = data.getData();

            String[] proj = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

            cursor.moveToFirst();

            int column_index = cursor.getColumnIndex(proj[0]);

            imgPath = cursor.getString(column_index);

            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return imgPath;

    }

    /*
       *更改信息成功
       **/
    @Override
    public void changeSucceed(UserInfoBean bean) {
        // The token from the response is decrypted and then encrypted again with the public key,
        // and the bean is saved with that re-encrypted token.
        bean.setToken(Rsa.encryptByPublic(Rsa.decryptByPublic(bean.getToken())));
        RwspUtils.saveUserInfo(context,bean);
        // Resetting the change state and the pending file makes a repeat save with no new edits
        // stop at the no-changes check, since showInfo reloads userInfo from the record just
        // saved.
        ischange = false;
        file = null;
        showInfo();
    }

    @Override
    public void changeFailure(String msg) {
        // Nothing local changes on failure: ischange and the picked file are kept, so the same
        // save can be retried.
        ToastUtile.showText(context,msg);
    }
}
