package com.eldario.sportsnews.models.category;

import com.google.gson.annotations.SerializedName;

/**
 * The category's cmb2 object, which carries the app's own fields.
 */
public class Cmb2 {
    @SerializedName("wordroid_fields")
    private WordroidFields wordroidFields;

    public WordroidFields getWordroidFields() {
        return wordroidFields;
    }
}
