package com.gartavio.www.uav.net.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.ServerOnThisMachine;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.LoginBean;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CallServerTest extends ServerOnThisMachine {

    /**
     * Serves as both the listener and the waitFor condition: call() turns true once either
     * callback has stored its result, so a failure ends the wait as quickly as a success.
     */
    static class Answer implements HttpListener<BaseResultBean>, Callable<Boolean> {
        Response<BaseResultBean> response;
        Exception exception;

        @Override
        public void onSucceed(int what, Response<BaseResultBean> response) {
            this.response = response;
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            this.exception = exception;
        }

        @Override
        public Boolean call() {
            return response != null || exception != null;
        }
    }

    private Answer call(BaseJsonRequest request) throws Exception {
        Answer answer = new Answer();
        // The 1 is the what value handed back to the callbacks, which ignore it.
        CallServer.getRequestInstance().add(App.getInstance(), 1, request, answer, false, false);
        assertTrue(ThisMachine.waitFor(answer));
        return answer;
    }

    @Test
    public void loginGivesATokenThatOpensTheProfileAndAnUnknownTokenGetsCode3() throws Exception {
        BaseJsonRequest login = new BaseJsonRequest(ApiUrls.loginUrl);
        login.add("phone", "13800138000");
        // get() yields the parsed BaseResultBean; its data is a JSON string, parsed again into
        // LoginBean to reach the token.
        BaseResultBean result = call(login).response.get();
        assertEquals(0, result.getCode());
        String token = JSON.parseObject(result.getData(), LoginBean.class).getAccess_token();
        assertFalse(token.isEmpty());

        BaseJsonRequest info = new BaseJsonRequest(ApiUrls.getUserInfoUrl);
        info.add("phone", "13800138000");
        info.add("access_token", token);
        assertEquals(0, call(info).response.get().getCode());

        BaseJsonRequest stale = new BaseJsonRequest(ApiUrls.getUserInfoUrl);
        stale.add("phone", "13800138000");
        stale.add("access_token", "unknown");
        // The same request with a token the server never issued gets code 3 instead of 0.
        assertEquals(3, call(stale).response.get().getCode());
    }

    @Test
    public void aRequestNobodyAnswersFails() throws Exception {
        Answer answer = call(new BaseJsonRequest("http://127.0.0.1:1/app/version"));
        assertNotNull(answer.exception);
    }
}
