/*
 * Server base addresses, plus the relative endpoint paths and full article links the app requests.
 * HOST selects which base is live and JOINT_HOST is derived from it. The MENU_ and HAVE_PROBLEM
 * links are built from JOINT_HOST when the class loads, so all of them follow whatever HOST is set
 * to. Most other constants are bare path segments with no leading slash.
 */
package com.cydalor.antifake.constant;

/**
 * 网络 URL 统一管理
 */

public class ConstantURL {
    // 服务器地址

    public static final String RELEASE_HOST = "http://sy.scanapp.example/api/";
    public static final String TEST_HOST = "http://203.0.113.10:8027/api/";
    /**
     * Pointing HOST at TEST_HOST also moves JOINT_HOST and every article link, since they are
     * computed from it at class initialisation.
     */
    public static final String HOST = RELEASE_HOST;

    public static final String JOINT_HOST = HOST.replace("/api/", "");


    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";
    public static final String USER_TEST_URL = "shops";
    public static final String PURCHASE_ORDER_URL = "smokeOrder";//订单
    public static final String PURCHASE_ORDER_DETAIL_URL = "smokeGoods";//订单详情
    /**
     * This constant and PURCHASE_ORDER_ONLINE_URL hold the same path, so both names reach the same
     * endpoint. GOODS_SCONMENTS and SHARE_GOODS share a value, and so do PURCHASE_GET_GIFT_URL and
     * GIFT_LIST_URL.
     */
    public static final String PURCHASE_ORDER_OnLine_URL = "orderGoods";//批量订单确认
    public static final String PURCHASE_ORDER_ONLINE_URL = "orderGoods";//确认订单信息
    public static final String VERIFY_ORDER_ONLINE_URL = "state_ed";//确认订单信息
    public static final String GET_SOURCE_GOODS = "getsourcegoods";//关注或背包里面的文章列表
    public static final String GET_DETAIL = "getdetail";//关注或背包里面的的文章内容
    public static final String GET_SUPPORTLIST = "supportlist";//获取点赞列表
    public static final String GOODS_LIKE = "likegoods";//点赞
    public static final String GOODS_SCONMENTS = "goodsconments";//获取评论列表


    public static final String MY_LIKES = "mylikes";//我的点赞
    public static final String MY_CONMENTS = "myconments";//我的点评
    public static final String PURCHASE_ORDER_STATE_ONLINE_URL = "posOrderList";//订单确认状态信息
    public static final String PURCHASE_ORDER_UPORDER_URL = "salesData/up";
    public static final String SHARE_GOODS = "goodsconments";//分享评论列表
    public static final String UPLOADING = "users";
    public static final String PURCHASE_ORDER_RETURN_URL = "refundGoods";//退货
    public static final String SURE_TO_STORAGE_URL = "smokeStatus";//确认入库
    public static final String PURCHASE_GET_GIFT_URL = "get_gift";//领取礼物检查
    public static final String PURCHASE_MEMBER_PUSH_URL = "shopMembersPush";//会员礼物推送
    public static final String PURCHASE_MEMBER_LIST_URL = "shopMembers";//会员礼物列表
    public static final String PURCHASE_ASK_GIFTDEL_URL = "giftwater";//会员礼物推送，领取礼物




    public static final String MODIFY_MOBILE = "modifyMobile";
    public static final String GOODS_RECOMMEND = "goodsRecommend";
    /**
     * Unlike the bare paths around them, these are complete addresses that can be loaded directly,
     * as OldScanActivity does with HAVE_PROBLEM in its web view.
     */
    public static final String MENU_ABOUTUS = JOINT_HOST + "/show/article?id=10";//关于我们
    public static final String MENU_PRIVACE = JOINT_HOST + "/show/article?id=9";//隐私保护
    public static final String MENU_TEL = JOINT_HOST + "/show/article?id=7";//客服电话
    public static final String GET_APK_URL = "versions"; // 获取更新apk
    public static final String GET_GOODS_CLASS_URL = "getGoodsType"; // 获取商品分类列表
    public static final String GET_GOODS_UNIT_URL = "getunit_name"; // 获取商品单位列表
    public static final String GET_GOODS_INFO_URL = "goodsLib"; // 商品
    public static final String GIFT_LIST_URL = "get_gift";//领取礼物列表
    public static final String SURE_GIFT_URL = "gift_confirm";//会员领取礼物情况确认
    public static final String ACTIVITING_URL = "pos/bindPos"; // 激活设备
    /**
     * These user paths carry their own "api/user/" prefix, unlike the bare segments above.
     */
    public static final String USER_BASIC_REGISTER_URL = "api/user/basic_register"; //手机号+密码注册
    public static final String SEND_VERIFYCODE_REGISTER_URL = "api/user/send_verifycode_register"; //注册-获取短信验证码
    public static final String SEND_VERIFYCODE_FINDPWD_URL = "api/user/send_verifycode_findpwd"; //重置密码-获取短信验证码
    public static final String CHECK_VERIFYCODE_FINDPWD_URL = "api/user/check_verifycode_findpwd"; //校验短信验证码
    public static final String USER_BASIC_BYUID_URL = "api/user/user_basic_byuid"; //获取用户基本信息
    public static final String USER_SET_PASSWORD_URL = "api/user/set_password"; //设置或重置密码
    public static final String USER_LOCAL_LOGIN_URL = "api/user/local_login"; //本地登陆
    public static final String GET_MONTH = "getmonth";
    public static final String ARTICLE = "get_article";
    public static final String GET_CODE = "veriCodes";
    public static final String GETCONFIG = "getconfig";
    public static final String SCANLOGS = "scanlogs";
    public static final String GET_SERVER_TIME_URL = "nowTime";
    public static final String HAVE_PROBLEM = JOINT_HOST + "/show/article?id=8";//遇到问题
}
