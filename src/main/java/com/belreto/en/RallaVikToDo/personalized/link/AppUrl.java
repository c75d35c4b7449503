package com.belreto.en.RallaVikToDo.personalized.link;

import java.util.Map;

/**
 * An app link split into its scheme, path and query parameters.
 */
public class AppUrl {

    private String scheme;
    private String path;
    private Map<String, String> params;

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
