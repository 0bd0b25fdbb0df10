package com.eldario.sportsnews.models;

/**
 * A topic (a site category) the user can follow, with whether it is chosen. Lists of these are
 * kept in the preferences as Gson JSON by MainApplication.setList.
 */
public class FavoriteCategoryPojo {
    private int id;
    private boolean selectedstate;
    private String name;

    public FavoriteCategoryPojo(int id, boolean selectedstate, String name) {
        this.id = id;
        this.selectedstate = selectedstate;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelectedstate() {
        return selectedstate;
    }

    public String getName() {
        return name;
    }
}
