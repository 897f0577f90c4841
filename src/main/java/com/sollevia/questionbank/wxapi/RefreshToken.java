package com.sollevia.questionbank.wxapi;

/**
 * WeChat /sns/oauth2/refresh_token reply (fastjson bean): the same fields as the access_token reply.
 */
public class RefreshToken extends WXAccessTokenEntity {
}
