package com.sollevia.questionbank.bean;

/**
 * Holds the comment type of a news article.
 */
public class NewsDetails {

    /**
     * One comment on an article. header_img is a relative path; create_time is a PHP timestamp in
     * seconds.
     */
    public static class NewsComment {

        private String header_img;
        private String nike_name;
        private String content;
        private String create_time;

        public String getHeader_img() {
            return header_img;
        }

        public String getNike_name() {
            return nike_name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
