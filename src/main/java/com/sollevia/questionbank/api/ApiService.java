/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and API builds the shared
 * implementation. Each method is a POST that returns an RxJava Observable of the parsed reply.
 * Most calls are form-encoded, with fields taken from a map, so the caller decides which keys a
 * request carries. Replies are mostly wrapped in BaseResponse for one value or BaseListResponse
 * for a list; a few parse straight into their own type or a bare Object.
 */
package com.sollevia.questionbank.api;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.Banner;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.CheckUpdate;
import com.sollevia.questionbank.bean.Classify;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.Customer;
import com.sollevia.questionbank.bean.Login;
import com.sollevia.questionbank.bean.MActive;
import com.sollevia.questionbank.bean.Mark;
import com.sollevia.questionbank.bean.MyNote;
import com.sollevia.questionbank.bean.News;
import com.sollevia.questionbank.bean.NewsCollect;
import com.sollevia.questionbank.bean.Note;
import com.sollevia.questionbank.bean.OverYear;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.bean.QuestionBank;
import com.sollevia.questionbank.bean.Recently;
import com.sollevia.questionbank.bean.Schedule;
import com.sollevia.questionbank.bean.SearchNewBean;
import com.sollevia.questionbank.bean.ThirdLogin;
import com.sollevia.questionbank.bean.TipsBean;
import com.sollevia.questionbank.bean.Upload;
import com.sollevia.questionbank.bean.UserInfo;
import com.sollevia.questionbank.bean.Version;
import com.sollevia.questionbank.wxapi.WxPayResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("/login/login")
    Observable<BaseResponse<Login>> login(@FieldMap Map<String, Object> map);

    //第三方登录
    @FormUrlEncoded
    @POST("/login/third")
    Observable<BaseResponse<ThirdLogin>> loginForWxQQ(@FieldMap Map<String, Object> map);

    //绑定手机号
    @FormUrlEncoded
    @POST("/login/bind")
    Observable<BaseResponse<ThirdLogin>> bindPhone(@FieldMap Map<String, Object> map);

    //忘记密码
    @FormUrlEncoded
    @POST("/login/editPassWord")
    Observable<BaseResponse> forgetPassword(@FieldMap Map<String, Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("/index/sms")
    Observable<BaseResponse> sendSms(@Field("phone") String phone);

    //注册
    @FormUrlEncoded
    @POST("/login/register")
    Observable<BaseResponse> regist(@FieldMap Map<String, Object> map);

    //退出登录
    @FormUrlEncoded
    @POST("/user/loginOut")
    Observable<BaseResponse> loginOut(@FieldMap Map<String, Object> map);

    //获取用户信息
    @FormUrlEncoded
    @POST("/user/getUser")
    Observable<BaseResponse<UserInfo>> getUserInfo(@FieldMap Map<String, Object> map);

    //修改用户信息
    @FormUrlEncoded
    @POST("/user/userEdit")
    Observable<BaseResponse<UserInfo>> updateUserInfo(@FieldMap Map<String, Object> map);

    /**
     * The reply payload is an Integer, while isAnswerCollection, which posts to /record/comment,
     * returns a Boolean. Callers of this method must interpret the Integer value themselves.
     */
    @FormUrlEncoded
    @POST("/index/getRecord")
    Observable<BaseResponse<Integer>> isCollection(@FieldMap Map<String, Object> map);

    //新闻收藏
    @FormUrlEncoded
    @POST("/user/newsList")
    Observable<BaseResponse<BasePage<NewsCollect>>> newsCollection(@FieldMap Map<String, Object> map);

    //出题数量
    @FormUrlEncoded
    @POST("/api/count")
    Observable<BaseResponse> recordQuestions(@FieldMap Map<String, Object> map);

    //上报错误
    @FormUrlEncoded
    @POST("/api/count")
    Observable<BaseResponse> sendError(@FieldMap Map<String, Object> map);

    //获取错题列表
    @FormUrlEncoded
    @POST("/api/wrongList")
    Observable<BaseListResponse<String>> getWrongList(@FieldMap Map<String, Object> map);

    //获取考试来源
    @FormUrlEncoded
    @POST("/user/source")
    Observable<BaseResponse> getSource(@FieldMap Map<String, Object> map);

    //用户意见反馈
    @FormUrlEncoded
    @POST("/user/opinion")
    Observable<BaseResponse> feedback(@FieldMap Map<String, Object> map);

    //版本更新
    @FormUrlEncoded
    @POST("/api/version")
    Observable<BaseResponse<Version>> checkVersion(@FieldMap Map<String, Object> map);

    //题库更新
    @FormUrlEncoded
    @POST("/api/update")
    Observable<BaseResponse> checkUpdate(@FieldMap Map<String, Object> map);

    //题库分类更新
    @FormUrlEncoded
    @POST("/api/cateUpdate")
    Observable<BaseResponse<CheckUpdate>> downloadUpdate(@FieldMap Map<String, Object> map);

    //修改头像
    @Multipart
    @POST("/upload/index")
    Observable<BaseResponse> changePortrait(@PartMap Map<String, RequestBody> map);

    //注销
    @FormUrlEncoded
    @POST("/user/cancellation")
    Observable<BaseResponse> cancellation(@FieldMap Map<String, Object> map);

    //获取课程分组
    @FormUrlEncoded
    @POST("/api/cate")
    Observable<Classify> getCategories(@FieldMap HashMap<String, Object> map);

    //设置分类
    @FormUrlEncoded
    @POST("/index/select")
    Observable<BaseResponse> setCategory(@FieldMap HashMap<String, Object> map);

    //考点选择分类
    @FormUrlEncoded
    @POST("/record/getCate")
    Observable<BaseResponse<ClassifyRight>> getUserCategory(@FieldMap Map<String, Object> map);

    //记录答题
    @FormUrlEncoded
    @POST("/record/question")
    Observable<BaseResponse> recordAnswers(@FieldMap Map<String, Object> map);

    /**
     * Returns a plain List of SearchNewBean inside BaseResponse. searchResult instead returns
     * Course items inside BaseListResponse, and Course lists are the type SearchResultAdapter
     * displays.
     */
    @FormUrlEncoded
    @POST("/api/subjectSearch")
    Observable<BaseResponse<List<SearchNewBean>>> searchNew(@FieldMap Map<String, Object> map);

    /* 考点过关搜索列表 */
    @FormUrlEncoded
    @POST("/record/search")
    Observable<BaseListResponse<Course>> searchResult(@FieldMap Map<String, Object> map);

    //获取历史搜索记录
    @FormUrlEncoded
    @POST("/record/getSearch")
    Observable<BaseListResponse<String>> getSearchRecords(@FieldMap Map<String, Object> map);

    //删除搜索记录
    @FormUrlEncoded
    @POST("/record/delSearch")
    Observable<BaseResponse> deleteSearch(@FieldMap Map<String, Object> map);

        //获取答题评论
    @FormUrlEncoded
    @POST("/record/getComment")
    Observable<BaseListResponse<Comment>> getAnswerComments(@FieldMap Map<String, Object> map);

    //添加评论笔记
    @FormUrlEncoded
    @POST("/record/addComment")
    Observable<BaseResponse> addComment(@FieldMap Map<String, Object> map);

    //删除答题收藏
    @FormUrlEncoded
    @POST("/record/delCollect")
    Observable<BaseResponse> deleteAnswerCollection(@FieldMap Map<String, Object> map);

    //题目笔记列表
    @FormUrlEncoded
    @POST("/record/noteList")
    Observable<BaseListResponse<MyNote>> getMyNotesList(@FieldMap Map<String, Object> map);

    //获取试卷题集
    @FormUrlEncoded
    @POST("/api/app")
    Observable<BaseListResponse<Question>> getQuestions(@FieldMap Map<String, Object> map);

    //获取评论笔记信息
    @FormUrlEncoded
    @POST("/record/note")
    Observable<BaseResponse<Note>> getNote(@FieldMap Map<String, Object> map);

    //添加笔记
    @FormUrlEncoded
    @POST("/record/addNote")
    Observable<BaseResponse> addNotes(@FieldMap Map<String, Object> map);

    //编辑笔记
    @FormUrlEncoded
    @POST("/record/editNote")
    Observable<BaseResponse> editNotes(@FieldMap Map<String, Object> map);

    //获取题目收藏列表
    @FormUrlEncoded
    @POST("/record/collectList")
    Observable<BaseListResponse<Question>> getQutionsCollections(@FieldMap Map<String, Object> map);

        //获取历史记录
    @FormUrlEncoded
    @POST("/record/study")
    Observable<BaseListResponse<Recently>> recentlyStudys(@FieldMap Map<String, Object> map);

    //清空历史记录
    @FormUrlEncoded
    @POST("/record/delStudy")
    Observable<BaseResponse> clearRecently(@FieldMap Map<String, Object> map);

        //获取轮播图
    @FormUrlEncoded
    @POST("/index/getBanner")
    Observable<BaseResponse<List<Banner>>> getHomeBanner(@FieldMap Map<String, Object> map);

    //按分类获取轮播图
    @FormUrlEncoded
    @POST("/index/getBanner")
    Observable<BaseResponse<Banner>> getHomeBanner(@Field("cid") int cid);

        //获取视频分类列表(播放器)
    @FormUrlEncoded
    @POST("api/video_cate")
    Observable<BaseResponse<PlayerBean>> getVideoCate(@FieldMap Map<String, Object> map);

    //记录视频播放时间
    @FormUrlEncoded
    @POST("api/video_time")
    Observable<BaseResponse> setVideoTime(@FieldMap HashMap<String, Object> map);

    //获取消息列表
    @FormUrlEncoded
    @POST("/index/news")
    Observable<BaseResponse<BasePage<News>>> getNewsList(@FieldMap Map<String, Object> map);

    //获取消息详情
    @FormUrlEncoded
    @POST("/index/newsDetail")
    Observable<Object> newsDetails(@Field("id") int id);

    //点赞评论
    @FormUrlEncoded
    @POST("/Record/newsComment")
    Observable<BaseResponse> comment(@FieldMap Map<String, Object> map);

    //收藏消息
    @FormUrlEncoded
    @POST("/Record/newsEdit")
    Observable<BaseResponse> collectionNews(@FieldMap Map<String, Object> map);

    //删除消息收藏
    @FormUrlEncoded
    @POST("/user/delNews")
    Observable<BaseResponse> deleteCollection(@FieldMap Map<String, Object> map);

    //收藏题目
    @FormUrlEncoded
    @POST("/record/collect")
    Observable<BaseResponse> collection(@FieldMap Map<String, Object> map);

    //判断是否收藏
    @FormUrlEncoded
    @POST("/record/comment")
    Observable<BaseResponse<Boolean>> isAnswerCollection(@FieldMap Map<String, Object> map);

    //获取题库(考点过关)
    @FormUrlEncoded
    @POST("/record/questionBank")
    Observable<BaseListResponse<QuestionBank>> questionBanks(@FieldMap Map<String, Object> map);

    //删除错题
    @FormUrlEncoded
    @POST("/record/delWrong")
    Observable<BaseResponse> deleteErrorQuestions(@FieldMap Map<String, Object> map);

    //获取错题
    @FormUrlEncoded
    @POST("/record/wrong")
    Observable<BaseListResponse<Question>> getErrorQuestions(@FieldMap Map<String, Object> map);

    //收藏、上传、错题
    @FormUrlEncoded
    @POST("/api/count")
    Observable<BaseResponse> uploadErrorQuestion(@FieldMap Map<String, Object> map);

    //获取历年真题
    @FormUrlEncoded
    @POST("/record/special")
    Observable<BaseResponse<OverYear>> getOversYears(@FieldMap Map<String, Object> map);

    //上传文件
    @Multipart
    @POST("/upload/index")
    Observable<Upload> uplaodFile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part params);

    /**
     * The part name carries its own quotes, so Retrofit's Content-Disposition header reads
     * name="file"; filename="image.png". The server then receives the body as a file named
     * image.png, whatever the RequestBody holds. uplaodFile posts to the same path with a prebuilt
     * MultipartBody.Part, and its reply parses into Upload rather than BaseResponse.
     */
    @Multipart
    @POST("/upload/index")
    Observable<BaseResponse> uplaod(@PartMap Map<String, RequestBody> map, @Part("file\"; filename=\"image.png\"") RequestBody params);

    //激活考卷
    @FormUrlEncoded
    @POST("/user/code")
    Observable<BaseResponse> activePapers(@FieldMap Map<String, Object> map);

    //获取我的激活列表
    @FormUrlEncoded
    @POST("/user/active")
    Observable<BaseResponse<BasePage<MActive>>> getMActivies(@FieldMap Map<String, Object> map);

    //获取我的激活卡列表
    @FormUrlEncoded
    @POST("/user/codeList")
    Observable<BaseResponse<BasePage<ActiveCode>>> activeCodeList(@FieldMap Map<String, Object> map);

    //获取成绩
    @FormUrlEncoded
    @POST("/record/mark")
    Observable<BaseResponse<Mark>> mark(@FieldMap Map<String, Object> map);

    //获取课程列表(模拟考场)
    @FormUrlEncoded
    @POST("/api/course")
    Observable<BaseListResponse<Course>> getCourses(@FieldMap Map<String, Object> map);

    //获取练习进度
    @FormUrlEncoded
    @POST("/record/practice")
    Observable<BaseResponse<Schedule>> getSchedules(@FieldMap Map<String, Object> map);

    //微信支付
    @FormUrlEncoded
    @POST("/pays/index")
    Observable<BaseResponse<WxPayResult>> wxPay(@FieldMap Map<String, Object> map);

    //支付宝支付
    @FormUrlEncoded
    @POST("/pays/index")
    Observable<AlipayResult> alipay(@FieldMap Map<String, Object> map);

    /**
     * Returns one Customer wrapped in BaseResponse; the request carries only the fields the caller
     * puts in the map.
     */
    @FormUrlEncoded
    @POST("/index/custom")
    Observable<BaseResponse<Customer>> getCustomers(@FieldMap Map<String, Object> map);
    /**
     * This path, like the api/video_cate and api/video_time paths, has no leading slash, so
     * Retrofit resolves it against the base URL's own path. Paths that start with a slash keep
     * only the base URL's host. The two forms reach the same address only when baseUrl has no path
     * segment.
     */
    @FormUrlEncoded
    @POST("index/tips")
    Observable<BaseResponse<List<TipsBean>>> getTips(@FieldMap Map<String, Object> map);


}
