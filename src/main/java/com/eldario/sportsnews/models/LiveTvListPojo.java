package com.eldario.sportsnews.models;

/**
 * A live TV channel from the "liveTvData" collection. channel_live_id is the video the player
 * plays for it.
 */
public class LiveTvListPojo {
    private String id;
    private String channel_name;
    private String channel_description;
    private String channel_id;
    private String channel_image;
    private String channel_live_id;

    public LiveTvListPojo(String id, String channel_name, String channel_description, String channel_id,
                          String channel_image, String channel_live_id) {
        this.id = id;
        this.channel_name = channel_name;
        this.channel_description = channel_description;
        this.channel_id = channel_id;
        this.channel_image = channel_image;
        this.channel_live_id = channel_live_id;
    }

    public String getId() {
        return id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_description() {
        return channel_description;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getChannel_live_id() {
        return channel_live_id;
    }
}
