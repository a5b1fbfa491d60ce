package com.pelritro.talkinggremlin.youtube;

import com.google.api.client.googleapis.GoogleUrl;

/**
 * YouTube's upload feed. Its base is the setting gremlin.youtube.url.
 */
public class YouTubeUrl extends GoogleUrl {
    public YouTubeUrl(String url) {
        super(url);
    }

    public static YouTubeUrl uploadUrl() {
        return new YouTubeUrl(System.getProperty("gremlin.youtube.url", "http://uploads.gdata.youtube.com")
                + "/feeds/api/users/default/uploads");
    }
}
