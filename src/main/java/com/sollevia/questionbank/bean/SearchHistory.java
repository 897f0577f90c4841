package com.sollevia.questionbank.bean;

/**
 * One search term of the local search history; id is given by the database on insert.
 */
public class SearchHistory {

    private Long id;
    private String searchName;

    public SearchHistory(Long id, String searchName) {
        this.id = id;
        this.searchName = searchName;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
