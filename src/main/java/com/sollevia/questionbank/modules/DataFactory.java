/*
 * Builds fixed in-memory lists of repeated entries: seven identical articles, seven identical
 * names and nine identical family-tree titles. Each method creates a new ArrayList on every call,
 * so a caller can change its copy without affecting later calls.
 */
package com.sollevia.questionbank.modules;

import com.sollevia.questionbank.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

public class DataFactory {
    /**
     * Each article gets the same title, body text and time string, with the boolean flag set to
     * false.
     */
    public static List<ArticleBean> articles(){
        List<ArticleBean> datas = new ArrayList<>();
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        datas.add(new ArticleBean("2018注册建筑师考试须知","2018注册建筑师考试须知2018注册建筑师考试须知","2018-02-12 12:23:45",false));
        return datas;
    }

    public static List<String> cemeterys(){
        List<String> data = new ArrayList<>();
        data.add("李明");
        data.add("李明");
        data.add("李明");
        data.add("李明");
        data.add("李明");
        data.add("李明");
        data.add("李明");
        return data;
    }

    /**
     * Nine copies of one title, where the other two lists hold seven entries.
     */
    public static List<String> familyTrees(){
        List<String> data = new ArrayList<>();
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        data.add("陈氏家谱");
        return data;
    }
}
