/*
 * Receives WeChat open SDK results and either runs a login chain or shows a toast describing a
 * share result. onCreate passes the launching intent to the shared BaseApplication.iwxapi, which
 * calls back onReq or onResp on this activity. For a type-1 response, the authorization code is
 * exchanged for an access token, and the token and openid are then used by getUserInfo to fetch
 * the profile. Each step is a RequestManager call whose JSON reply is first read as WXErrCode, and
 * the chain only goes on when errcode is 0. A fetched profile is sent as a package-restricted
 * broadcast with the action action.weixin.login.
 */
package com.sollevia.questionbank.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.okhttp.ReqCallBack;
import com.sollevia.questionbank.okhttp.RequestManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        // Hands the SDK result carried by the launching intent to this handler, which is how
        // onResp gets called at all.
        BaseApplication.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("TAG","baseResp:"+baseResp.errCode);
        // Type 1 is handled as a login reply carrying an authorization code; every other type goes
        // to the share-result branch and its toast.
        if(baseResp.getType()==1){
            // Round-trips the SDK response object through JSON so that its fields map onto
            // WXBaseRespEntity, which exposes the authorization code.
            WXBaseRespEntity exEntity= JSON.parseObject(JSON.toJSONString(baseResp),WXBaseRespEntity.class);
            Log.i("TAG","exEntityCode:"+exEntity.getCode());
            Map<String,Object> params=new HashMap<>();
            // The code goes into the query string of the token-exchange URL, so the params map
            // passed below stays empty.
            String url="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+exEntity.getCode()+"&grant_type=authorization_code";
            RequestManager.getInstance(this).requestAsynUrl(url, 0, params, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    // the response carries access and refresh tokens, so only its size is logged
                    Log.i("TAG","wxResult:"+result.toString().length());
                    // The reply is read first as WXErrCode only to check errcode, and the same
                    // text is then mapped onto the entity that matches the outcome.
                    WXErrCode codeEntity=JSON.parseObject(result.toString(), new TypeReference<WXErrCode>() {
                    });
                    if(codeEntity.getErrcode()==0){
                        WXAccessTokenEntity exEntity=JSON.parseObject(result.toString(), WXAccessTokenEntity.class);
                        if(exEntity!=null){
                            getUserInfo(exEntity.getAccess_token(),exEntity.getOpenid());
                        }else{
                            Log.i("TAG","获取失败");
                        }
                    }else if(codeEntity.getErrcode()==40029){
                        refreshToken();
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    Log.i("TAG","wxLogin:"+errorMsg);
                }
            });
        }else{
            Log.i("TAG","shareErr:"+baseResp.errCode);
            String result = "";
            // Turns the SDK error code into the toast text. Codes not listed fall to a generic
            // message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "发送成功";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = "发送错误";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "用户取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "发送拒绝";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "不支持错误";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "发送失败";
                    break;
                default:
                    result = "发送返回";
                    break;
            }
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }

        // Closes the activity in both branches. In the login branch this runs right after the
        // request is issued, not after its reply.
        finish();
    }

    //刷新
    private void refreshToken() {
        Map<String,Object> params=new HashMap<>();
        String url_refresh="https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";
        RequestManager.getInstance(this).requestAsynUrl(url_refresh, 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // the response carries access and refresh tokens, so only its size is logged
                Log.i("TAG","refreshToken："+result.toString().length());
                WXErrCode codeEntity=JSON.parseObject(result.toString(), new TypeReference<WXErrCode>() {
                });
                // On errcode 0, the refreshed access token and openid go on to getUserInfo. A null
                // parse result stops the chain without a log.
                if(codeEntity.getErrcode()==0){
                    RefreshToken refreshToken=JSON.parseObject(result.toString(),RefreshToken.class);
                    if(refreshToken!=null){
                        getUserInfo(refreshToken.getAccess_token(),refreshToken.getOpenid());
                    }
                }else {
                    Log.i("TAG","获取失败");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.i("TAG","refreshErr:"+errorMsg);
            }
        });

    }

    //获取用户信息
    private void getUserInfo(String accessToken, String openid) {
        Map<String,Object> params=new HashMap<>();
        // Needs the access token and openid from the previous step, both appended directly to the
        // query string.
        String url="https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openid;
        RequestManager.getInstance(this).requestAsynUrl(url, 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Log.i("TAG","loginSuccess:"+result.toString());
                WXErrCode codeEntity=JSON.parseObject(result.toString(), new TypeReference<WXErrCode>() {
                });
                // Only errcode 0 together with a non-null parsed profile leads to the broadcast.
                // Other replies are dropped after the log above.
                if(codeEntity.getErrcode()==0){
                    WXUserInfo userInfo=JSON.parseObject(result.toString(),WXUserInfo.class);
                    if(userInfo!=null){
                        Intent intent=new Intent();
                        intent.setAction("action.weixin.login");
                        // Limits delivery to receivers inside this app's own package, so the
                        // profile is not broadcast to other apps.
                        intent.setPackage(getPackageName());
                        // Being put as an intent extra requires WXUserInfo to be Serializable or
                        // Parcelable.
                        intent.putExtra("WXUserInfo", userInfo);
                        sendBroadcast(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.i("TAG","loginFailed:"+errorMsg);
            }
        });
    }

}
