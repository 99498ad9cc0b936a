package com.lorrino.network.model.response;

/**
 * Where moment images are fetched: baseURL + "/" + knownImages.cn.url + file name.
 */
public class ServerKnownUserImages {
    public String baseURL;
    public KnownImages knownImages;
}
