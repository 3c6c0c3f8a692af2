// Stand-in for com.zhy:okhttputils 2.x: builds a multipart form post (files plus text params).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private Object tag;
    private int id;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    public RequestCall build() {
        // Without any files this stub still sends a multipart body, unlike okhttputils, which then
        // posts the params as a url-encoded form.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (int i = 0; i < files.size(); i++) {
            String type = URLConnection.guessContentTypeFromName(fileNames.get(i)[1]);
            body.addFormDataPart(fileNames.get(i)[0], fileNames.get(i)[1],
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), files.get(i)));
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (tag != null) {
            request.tag(tag);
        }
        return new RequestCall(request.build(), id);
    }
}
