package com.eldario.sportsnews.models;

/**
 * An e-paper from the "ePaperData" collection: its name, the page that opens it, and its cover.
 */
public class EPaperListPojo {
    private String id;
    private String paper_name;
    private String paper_url;
    private String paper_image;

    public EPaperListPojo(String id, String paper_name, String paper_url, String paper_image) {
        this.id = id;
        this.paper_name = paper_name;
        this.paper_url = paper_url;
        this.paper_image = paper_image;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getPaper_url() {
        return paper_url;
    }

    public String getPaper_image() {
        return paper_image;
    }
}
