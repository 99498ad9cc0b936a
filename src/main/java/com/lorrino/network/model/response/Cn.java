package com.lorrino.network.model.response;

public class Cn {
    public String url;
}
