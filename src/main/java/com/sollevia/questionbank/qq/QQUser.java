package com.sollevia.questionbank.qq;

/**
 * QQ user info (fastjson bean of get_user_info): the large avatar URL.
 */
public class QQUser {

    private String figureurl_qq_2;

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
