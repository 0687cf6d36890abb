/*
 * Static facade that turns screen-level arguments into calls on the Api service and usually hands
 * back a Subscription. Each request method obtains a fresh Api proxy and packs its arguments as
 * query parameters, a JSON string, form fields or multipart parts. It then maps the HttpResult
 * envelope through HttpResultFunc, so a non-200 code surfaces as a NetException, and subscribes,
 * mostly through ObservableUtil.goToSubscribe. Two methods also RSA-encrypt the token and
 * AES-encrypt the whole JSON payload into one xmm value, and accept an optional transformer that
 * changes how they subscribe. The download methods bypass Rx and enqueue a Retrofit Call with a
 * callback.
 */
package com.cydalor.antifake.net;

import com.google.gson.Gson;
import com.cydalor.antifake.bean.ApkUpdateInfo;
import com.cydalor.antifake.bean.ArticleBean;
import com.cydalor.antifake.bean.CodeBean;
import com.cydalor.antifake.bean.DemoBean;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.bean.SuitablePhoneBean;
import com.cydalor.antifake.bean.UploadGoodsInfoBean;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.historytrack.bean.GoodDetailBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryDateBean;
import com.cydalor.antifake.moudle.join.like.MyLikesBean;
import com.cydalor.antifake.moudle.join.reply.MyReplyBean;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;
import com.cydalor.antifake.utils.ObservableUtil;
import com.cydalor.antifake.utils.aes.AesEncryptionUtil;
import com.cydalor.antifake.utils.encryption.Rsa;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 网络请求引擎类，返回类型为Subscription，方便统一处理取消订阅
 */

public class BussinessNetEngine {
    private String token;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Every request goes through the one RetrofitClient instance, and therefore through its single
     * shared Retrofit.Builder.
     */
    private static RetrofitClient getRetrofitClient() {
        return RetrofitClient.getInstance();
    }

    /**
     * Called once per request method, so each request reconfigures the shared builder and builds a
     * new Retrofit and Api proxy instead of reusing one.
     */
    private static Api getApi() {
        return getRetrofitClient().request("http://service.example/api/", Api.class);
    }

    /**
     * Sends the member-list request as one encrypted query value. The token is RSA-encrypted and
     * put with shop_id into JSON, the JSON is AES-encrypted, and that result is URL-encoded into
     * xmm.
     */
    public static Subscription requestMemberListImpl(String token, Observable.Transformer setTransformer,
                                                     Subscriber<List<DemoBean>> subscriber, String shopId){
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        map.put("token", Rsa.encryptByPublic(token));
        map.put("shop_id", shopId);
        Gson gson = new Gson();
        String xmmJson = gson.toJson(map);
        String xmm = AesEncryptionUtil.encrypt(xmmJson);
        Map<String, String> params = new HashMap<>();
        try {
            // If UTF-8 were reported unsupported, xmm becomes null and is still put into params.
            xmm = URLEncoder.encode(xmm, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            xmm = null;
        }
        params.put("xmm", xmm);
        Observable<List<DemoBean>> observable = api.requestMemberListImpl(params)
                .map(new RetrofitClient.HttpResultFunc<List<DemoBean>>());
        // With a transformer, subscription goes through RetrofitClient.goToSubscribe, which
        // composes the transformer before the io/main scheduling and returns nothing, so the
        // caller gets null and any unsubscribing has to come from the transformer. Without one,
        // the Subscription from ObservableUtil is returned for the caller to cancel.
        if(setTransformer!=null){
            getRetrofitClient().goToSubscribe(observable, setTransformer,
                    subscriber);
            return null;
        }else {
            return ObservableUtil.goToSubscribe(observable, subscriber);
        }
    }

    /**
     * 下载apk
     * 传入apk下载地址
     */
    public static void downloadApkImpl(String url, Callback<ResponseBody> callback) {
        // loadFile gets the full url through @Url, so the base URL only satisfies the builder. The
        // call runs asynchronously once enqueued, over the download OkHttp client, and the
        // callback receives the raw ResponseBody.
        getRetrofitClient().downLoad("http://service.example/api/", Api.class).loadFile(url).enqueue(callback);
    }
//    下载excel模板
    public static void downloadExcelModelImpl(String url, Callback<ResponseBody> callback) {
        // Same path as downloadApkImpl; only the url passed in differs.
        getRetrofitClient().downLoad("http://service.example/api/", Api.class).loadFile(url).enqueue(callback);
    }

    /**
     * 获取apk更新信息
     */
    public static Subscription requestGetApkInfoImpl(Subscriber<ApkUpdateInfo> subscriber) {
        // The version record is always requested with id "1", which fills the versions/{id} path.
        Observable<ApkUpdateInfo> observable = getApi()
                .requestGetVersion("1")
                .map(new RetrofitClient.HttpResultFunc<ApkUpdateInfo>());

        // Returns the Subscription so the caller can cancel the version check.
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取验证码
     */
    public static Subscription getCode(String mobile, Subscriber<CodeBean> subscriber) {
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        // The mobile number is sent as a plain query parameter, without encryption.
        map.put("mobile", mobile);
        Observable<CodeBean> observable = api.getCodeImpl(map)
                .map(new RetrofitClient.HttpResultFunc<CodeBean>());

        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription goLogin(String mobile, String vericode, int type, String wxuid, String qquid,
                                       Subscriber<UserInfoBean> subscriber){
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        // type chooses the credential: 1 sends mobile and vericode, 2 sends wxuid, 3 sends qquid,
        // and any other value sends only type. For example, type 2 with wxuid "w1" yields a JSON
        // object holding wxuid "w1" and type "2", with keys in HashMap order.
        if(type==1){
            map.put("mobile", mobile);
            map.put("vericode", vericode);
        }else if(type==2){
            map.put("wxuid", wxuid);
        }else if(type==3){
            map.put("qquid", qquid);
        }
        map.put("type", type+"");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Observable<UserInfoBean> observable = api.requestloginImpl(json)
                .map(new RetrofitClient.HttpResultFunc<UserInfoBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription goLoginBind(int type, String mobile, String vericode, String id,
                                           String gender, String iconurl, String name,
                                           String province, String city, Subscriber<UserInfoBean> subscriber){
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        // Binding posts to the same login endpoint as goLogin, marked with is_bind "1". The id
        // goes under wxuid for type 2 or qquid for type 3 and is left out for any other type. The
        // mobile, code and profile fields are always added.
        if(type==2){
            map.put("wxuid", id);
        }else if(type==3){
            map.put("qquid", id);
        }
        map.put("mobile", mobile);
        map.put("vericode", vericode);
        map.put("type", type+"");
        map.put("is_bind", "1");
        map.put("gender", gender);
        map.put("iconurl", iconurl);
        map.put("name", name);
        map.put("province", province);
        map.put("city", city);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Observable<UserInfoBean> observable = api.requestloginImpl(json)
                .map(new RetrofitClient.HttpResultFunc<UserInfoBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription logout(String uid, Subscriber<String> subscriber) {
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Gson gson = new Gson();
        // The uid travels only inside the JSON body, for example {"uid":"42"}.
        String json = gson.toJson(map);
        Observable<String> observable = api.requestlogoutImpl(json)
                .map(new RetrofitClient.HttpResultFunc<String>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription uploading(String token, String uid, String username, String sex, String signature, File img_head,
                                         Subscriber<UserInfoBean> subscriber){
        Api api = getApi();
        Map<String, RequestBody> map  = new HashMap<>();
        if(img_head!=null){
            map.put("avatar\";filename=\"" + img_head.getName(), RequestBody.create(MediaType.parse("image/jpg"), img_head));
        }
        // The text fields are sent as text/html parts; uid also fills the {uid} path segment of
        // the endpoint.
        map.put("uid", RequestBody.create(MediaType.parse("text/html"), uid));
        map.put("token", RequestBody.create(MediaType.parse("text/html"), token));
        map.put("username", RequestBody.create(MediaType.parse("text/html"), username));
        map.put("sex", RequestBody.create(MediaType.parse("text/html"), sex));
        map.put("person_sign", RequestBody.create(MediaType.parse("text/html"), signature));
        Observable<UserInfoBean> observable = api.requestuploadingImpl(uid, map)
                .map(new RetrofitClient.HttpResultFunc<UserInfoBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }
    /**
     * 获取扫描配置
     */
    public static Subscription getScanConfig(String phoneModel, Subscriber<ScanConfigBean> subscriber) {
        Api api = getApi();
        Map<String, String> map  = new HashMap<>();
        // The device model is the only parameter, sent as phone_models.
        map.put("phone_models", phoneModel);
        Observable<ScanConfigBean> observable = api.getconfigImpl(map)
                .map(new RetrofitClient.HttpResultFunc<ScanConfigBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取文章列表
     */
    public static Subscription getArticleList(Subscriber<List<ArticleBean>> subscriber) {
        Api api = getApi();
        Observable<List<ArticleBean>> observable = api.getarticleImpl()
                .map(new RetrofitClient.HttpResultFunc<List<ArticleBean>>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 上传扫描记录
     */
    public static Subscription scanlogs(HashMap params, Subscriber<String> subscriber) {
        Api api = getApi();
        Gson gson = new Gson();

        // The caller's HashMap is serialized whole, so its keys become the JSON field names of the
        // scan log.
        Observable<String> observable = api.requestScanLogsImpl(gson.toJson(params))
                .map(new RetrofitClient.HttpResultFunc<String>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取推荐商品
     */
    public static Subscription getgoodsRecommend(String pageNum, String unused, Subscriber<List<RecommendBean>> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        map.put("pagenum",pageNum);
        Observable<List<RecommendBean>> observable = api.goodsRecommendImpl(map)
                .map(new RetrofitClient.HttpResultFunc<List<RecommendBean>>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取评论
     */
    public static Subscription getConments(String id, String pageNum, Subscriber<CommentBean> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        // id selects the item whose comments are fetched and pagenum the page; both are query
        // parameters.
        map.put("id",id);
        map.put("pagenum",pageNum);
        Observable<CommentBean> observable = api.goodsConmentsImpl(map)
                .map(new RetrofitClient.HttpResultFunc<CommentBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }


    public static Subscription clickLikes(String token, String uid, String bid, String type, Subscriber<String> subscriber){
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        // Unlike requestMemberListImpl, the token here goes into the JSON in plain form, with no
        // RSA or AES step.
        map.put("token", token);
        map.put("uid", uid);
        map.put("bid", bid);
        map.put("type", type);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Observable<String> observable = api.clickLikeImpl(json)
                .map(new RetrofitClient.HttpResultFunc<String>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription sendComment(String token, String uid, String bid, String content, Subscriber<String> subscriber){
        Api api = getApi();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("bid", bid);
        // The comment text goes in the JSON content field and posts to the goodsconments path that
        // getConments reads.
        map.put("content", content);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Observable<String> observable = api.sconmentsImpl(json)
                .map(new RetrofitClient.HttpResultFunc<String>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取历史记录
     */
    public static Subscription getMonth(String uid, String year, String month,
                                        Subscriber<HistoryDateBean> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        // Queries a month's history summary; getSourceGoods adds day to narrow the same parameters
        // to one day's goods.
        map.put("uid", uid);
        map.put("year", year);
        map.put("month", month);
        Observable<HistoryDateBean> observable = api.getMonthImpl(map)
                .map(new RetrofitClient.HttpResultFunc<HistoryDateBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription getSourceGoods(String uid, String year, String month, String day,
                                              Subscriber<List<HistoryBean>> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("year", year);
        map.put("month", month);
        map.put("day", day);
        Observable<List<HistoryBean>> observable = api.getSourceGoods(map)
                .map(new RetrofitClient.HttpResultFunc<List<HistoryBean>>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription changeMobile(String token, String mobile, String newMobile, String vericode,
                                              Subscriber<String> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        // The JSON carries both the current and the new number, together with the verification
        // code.
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("newMobile", newMobile);
        map.put("vericode", vericode);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Observable<String> observable = api.changeMobileImpl(json)
                .map(new RetrofitClient.HttpResultFunc<String>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取详情
     */
    public static Subscription getdetail(String id, Subscriber<GoodDetailBean> subscriber) {
        Api api = getApi();
        Map<String,String> map = new HashMap<>();
        // The id argument is sent under the key gid.
        map.put("gid",id);
        Observable<GoodDetailBean> observable = api.getDetail(map)
                .map(new RetrofitClient.HttpResultFunc<GoodDetailBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取参与的评论列表
     */
    public static Subscription getJoinReply(String token, String uid, String pageNum,
                                            Subscriber<List<MyReplyBean>> subscriber) {
        Api api = getApi();
        Map<String,String> params = new HashMap<>();
        try {
            // The token is URL-encoded by hand before it goes into the query map; if UTF-8 were
            // reported unsupported, an empty token is sent instead.
            token = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            token = "";
        }
        params.put("token", token);
        params.put("uid", uid);
        params.put("pagenum", pageNum);
        Observable<List<MyReplyBean>> observable = api.myReplyImpl(params)
                .map(new RetrofitClient.HttpResultFunc<List<MyReplyBean>>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    /**
     * 获取参与的收藏列表
     */
    public static Subscription getJoinLikes(String token, String uid, String pageNum,
                                            Subscriber<List<MyLikesBean>> subscriber) {
        Api api = getApi();
        Map<String,String> params = new HashMap<>();
        try {
            // Same token handling as getJoinReply, including the empty fallback.
            token = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            token = "";
        }
        params.put("token", token);
        params.put("uid", uid);
        params.put("pagenum", pageNum);
        Observable<List<MyLikesBean>> observable = api.myLikesImpl(params)
                .map(new RetrofitClient.HttpResultFunc<List<MyLikesBean>>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }

    public static Subscription getSuitable(Subscriber<SuitablePhoneBean> subscriber) {
        Api api = getApi();
        // No parameters are sent; the supported-phone data comes straight from the envelope's data
        // part.
        Observable<SuitablePhoneBean> observable = api.getSuitableImpl()
                .map(new RetrofitClient.HttpResultFunc<SuitablePhoneBean>());
        return ObservableUtil.goToSubscribe(observable, subscriber);
    }


    public static Subscription requestUploadGoodsInfoImpl(String token, List<UploadGoodsInfoBean> goodsInfoList,
                                                          Observable.Transformer setTransformer, Subscriber<String> subscriber) {
        Api api = getApi();
        // The map holds Objects, so the goods list is serialized as a nested JSON array next to
        // the RSA-encrypted token before the whole JSON is AES-encrypted.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Rsa.encryptByPublic(token));
        map.put("goods", goodsInfoList);
        Gson gson = new Gson();
        String xmm = AesEncryptionUtil.encrypt(gson.toJson(map));
        // Unlike requestMemberListImpl, xmm is not URL-encoded by hand; it goes out as a form
        // field, which Retrofit form-encodes.
        Observable<String> observable = api.uploadGoodsInfoImpl(xmm)
                .map(new RetrofitClient.HttpResultFunc<String>());
        // Same transformer branch as requestMemberListImpl: null is returned whenever a
        // transformer is supplied.
        if(setTransformer!=null){
            getRetrofitClient().goToSubscribe(observable, setTransformer,
                    subscriber);
            return null;
        }else {
            return ObservableUtil.goToSubscribe(observable, subscriber);
        }
    }
}
