package com.hn.cc.config;

public class HttpResponse {
    public int code = -1;
    public String body;

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", body='" + body + "'}";
    }
}
