package com.gartavio.www.uav.net.nohttp;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.yolanda.nohttp.rest.RestRequest;

/**
 * A server request whose reply is the JSON {code, info, data}.
 */
public class BaseJsonRequest extends RestRequest<BaseResultBean> {

    public BaseJsonRequest(String url) {
        super(url);
    }

    @Override
    public BaseResultBean parseResponse(byte[] body) throws Exception {
        return JSON.parseObject(new String(body, "UTF-8"), BaseResultBean.class);
    }
}
