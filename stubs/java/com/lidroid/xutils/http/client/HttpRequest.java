// Stand-in for xUtils' HttpRequest, which no registry serves: the app uses only its nested HttpMethod enum
// (POST, for the avatar upload).
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }

    private HttpRequest() {
    }
}
