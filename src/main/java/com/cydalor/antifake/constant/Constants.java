/*
 * App-wide constants: storage paths, preference and intent keys, role codes with their display
 * labels, activity request codes and animation type codes. DEST_FILE_DIR and DOWN_BANNER_VIDEO are
 * resolved from external storage once, when the class is first loaded. The non-final WHITE_LIST
 * entries feed OldScanActivity's QR link check.
 */
package com.cydalor.antifake.constant;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Ends with a separator so a file name can be appended directly.
     */
    public static final String DEST_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ScanApp" + File.separator;
    public static final String REG_DATE_KEY = "reg_date_key";
    /**
     * Unlike DEST_FILE_DIR, these are relative paths with a leading slash. They are not final, so
     * they can be reassigned at run time.
     */
    public static String EXCEPTION_FILE_KEY = "/ScanApp/日志/";
    public static String GIF_FILE_KEY = "/ScanApp/gif/";
    public static final int DAY_COUNT_KEY = 180;
    public static final String TITLE_KEY = "title_key";
    public static final String HTML_KEY = "html_key";
    public static final String STAFF_ID = "xmm";
    public static final String STAFF_PWD = "STAFF_PWD_PLACEHOLDER";
    public static final String TOKEN_KEY = "token";
    public static final String UID_KEY = "uid_key";
    public static final String USER_INFO_BEAN_KEY = "user_info_bean";
    public static final String SCAN_INFO_BEAN_KEY = "scan_config_bean";
    public static final String DOWN_BANNER_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wupao/localVideos" + File.separator;

    public static final String DB_XIAOMAIMAI = "xiaomaimai.db";
    public static final String IDEN_KEY = "iden";
    public static final String SAVE_PHONE_KEY = "save_phone_key";
    public static final String SAVE_PWS_KEY = "save_pws_key";
    public static final String SAVE_SFZH_KEY = "save_sfzh_key";
    public static final String IS_READ_FROM_EXCEL = "is_read_from_excel";

    //批量导入excel模板的文件名称，是固定的
    public static final String EXCEL_MODEL_BATCH_STORAGE = "批量导入模板.xls";


    public static final String SAVE_DOWN_APK_STATE_KEY = "save_down_apk_state_key";
    /**
     * Hosts accepted by OldScanActivity.isWhiteListUrl, which matches each one exactly or as a
     * parent domain and skips null or empty entries.
     */
    public static String WHITE_LIST = "qr.scanapp.example";
    public static String WHITE_LIST2 = "whitelist-two.example";
    public static String WHITE_LIST3 = "whitelist-three.example";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String ORDER_TIME_KEY = "order_time";
    public static final String TIME_KEY = "time";

    /**
     * ROLE_0 and ROLE_1 pair with STRING_ROLE_0 (store manager) and STRING_ROLE_1 (cashier).
     */
    public static final int ROLE_0 = 0;
    public static final int ROLE_1 = 1;
    public static final String STRING_ROLE_0 = "店长";
    public static final String STRING_ROLE_1 = "收银员";

    public static final int REQUEST_CODE_ATTACH_IMAGE = 9123;
    public static final int REQUEST_CODE_TAKE_PICTURE = 9124;

    /**
     * NOT = -1 lies outside the 0 to 7 range of the type codes that follow.
     */
    public static final int NOT = -1;
    public static final int SCALEX = 0;
    public static final int SCALEY = 1;
    public static final int SCALEXY = 2;
    public static final int FADE = 3;
    public static final int FLIP_HORIZONTAL = 4;
    public static final int FLIP_VERTICAL = 5;
    public static final int SLIDE_VERTICAL = 6;
    public static final int SLIDE_HORIZONTAL = 7;


}
