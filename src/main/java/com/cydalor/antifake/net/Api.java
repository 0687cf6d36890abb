/*
 * Retrofit service interface declaring the backend endpoints the app calls. BussinessNetEngine
 * turns it into a live proxy through RetrofitClient, whose base URL resolves the relative paths
 * here. Apart from loadFile, each method returns an RxJava Observable of the HttpResult envelope,
 * which callers map through HttpResultFunc to get the data part or a NetException. Request shapes
 * differ by endpoint: query maps for reads, a single JSON string body for most writes, form fields
 * for the password and code endpoints, and a multipart part map for the profile upload. loadFile
 * returns a plain Call so a download callback can receive the raw ResponseBody.
 */
package com.cydalor.antifake.net;

import com.cydalor.antifake.bean.ApkUpdateInfo;
import com.cydalor.antifake.bean.ArticleBean;
import com.cydalor.antifake.bean.CodeBean;
import com.cydalor.antifake.bean.DemoBean;
import com.cydalor.antifake.bean.HttpResult;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.bean.SuitablePhoneBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.historytrack.bean.GoodDetailBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryDateBean;
import com.cydalor.antifake.moudle.join.like.MyLikesBean;
import com.cydalor.antifake.moudle.join.reply.MyReplyBean;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {
    //下载安装包
    @GET
    Call<ResponseBody> loadFile(@Url String url);

//     获取某天的历史商品
    @GET("getsourcegoods")
    Observable<HttpResult<List<HistoryBean>>> getSourceGoods(@QueryMap Map<String, String> map);

//    获取收藏列表
    @GET("mylikes")
    Observable<HttpResult<List<MyLikesBean>>> myLikesImpl(@QueryMap Map<String, String> map);

//    获取参与 评论列表
    @GET("myconments")
    Observable<HttpResult<List<MyReplyBean>>> myReplyImpl(@QueryMap Map<String, String> map);

    //获取会员列表
    @GET("shopMembers")
    Observable<HttpResult<List<DemoBean>>> requestMemberListImpl(@QueryMap Map<String, String> map);
    //获取验证码
    @GET("veriCodes")
    Observable<HttpResult<CodeBean>> getCodeImpl(@QueryMap Map<String, String> map);
    //获取月份记录
    @GET("getmonth")
    Observable<HttpResult<HistoryDateBean>> getMonthImpl(@QueryMap Map<String, String> map);
    //登录
    @POST("login")
    Observable<HttpResult<UserInfoBean>> requestloginImpl(@Body String s);
    //登出
    @POST("logout")
    Observable<HttpResult<String>> requestlogoutImpl(@Body String s);
    //上传扫描记录
    @POST("scanlogs")
    Observable<HttpResult<String>> requestScanLogsImpl(@Body String s);
    //手动上传货单
    @POST("salesData/up")
    Observable<HttpResult<String>> upOrderSalesData(@Body String s);
    //在线确认订单
    @PATCH("state_ed")
    Observable<HttpResult<String>> verifyOnlineOrder(@Body String verifyOrderJson);
    //    退货单确认入库
    @GET("gift_confirm")
    Observable<HttpResult<String>> requestGiftSureToStorageImpl(@QueryMap Map<String, String> map);
    //    退货单确认退货
    @POST("refundGoods")
    Observable<HttpResult<String>> refundGoods(@Body String s);
    //头像和个人信息
    @Multipart
    @POST("users/{uid}")
    Observable<HttpResult<UserInfoBean>> requestuploadingImpl(@Path("uid") String uid,
                                                              @PartMap Map<String, RequestBody> requestBodyMap);

    //获取配置
    @GET("getconfig")
    Observable<HttpResult<ScanConfigBean>> getconfigImpl(@QueryMap Map<String, String> map);
    //获取详情
    @GET("getdetail")
    Observable<HttpResult<GoodDetailBean>> getDetail(@QueryMap Map<String, String> map);
    //获取兼容手机
    @GET("supportlist")
    Observable<HttpResult<SuitablePhoneBean>> getSuitableImpl();
    //获取评论
    @GET("goodsconments")
    Observable<HttpResult<CommentBean>> goodsConmentsImpl(@QueryMap Map<String, String> map);
    //获取文章列表
    @GET("get_article")
    Observable<HttpResult<List<ArticleBean>>> getarticleImpl();
    //获取其他推荐
    @GET("goodsRecommend")
    Observable<HttpResult<List<RecommendBean>>> goodsRecommendImpl(@QueryMap Map<String, String> map);

    //获取apk信息
    @GET("versions/{id}")
    Observable<HttpResult<ApkUpdateInfo>> requestGetVersion(@Path("id") String id);
    //    重置密码发送短信的验证码
    @FormUrlEncoded
    @POST("api/user/send_verifycode_findpwd")
    Observable<HttpResult<String>> requestGetPwdCode(@Field("mobile_number") String mobile_number);
    //    重置密码手机短信校验，设置结果
    @FormUrlEncoded
    @POST("api/user/set_password")
    Observable<HttpResult<String>> requestChangePwd(@Field("uid") String uid, @Field("new_pass_word") String newPassWord);
    //    注册时发送短信的验证码
    @FormUrlEncoded
    @POST("api/user/send_verifycode_register")
    Observable<HttpResult<String>> requestRegistCode(@Field("mobile_number") String mobile_number);

    /**
     * Takes the JSON text assembled by BussinessNetEngine.changeMobile, holding token, mobile,
     * newMobile and vericode; the data part is a plain string.
     */
    @POST("modifyMobile")
    Observable<HttpResult<String>> changeMobileImpl(@Body String s);


    /**
     * Takes JSON with token, uid, bid and type from clickLikes. The comment-posting declaration
     * below uses the same goodsconments path as goodsConmentsImpl, so only the HTTP method, POST
     * instead of GET, separates sending a comment from fetching comments.
     */
    @POST("likegoods")
    Observable<HttpResult<String>> clickLikeImpl(@Body String s);
    //发表评论
    @POST("goodsconments")

    Observable<HttpResult<String>> sconmentsImpl(@Body String s);
    //上传商品信息
    @FormUrlEncoded
    @POST(ConstantURL.GET_GOODS_INFO_URL)
    Observable<HttpResult<String>> uploadGoodsInfoImpl(@Field("xmm") String xmm);

}
