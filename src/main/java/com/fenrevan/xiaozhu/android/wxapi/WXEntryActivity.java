/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * built with the configured app id, and the API calls onReq or onResp. A successful SendAuth reply
 * is rebroadcast with its code, with the broadcast action chosen by the reply's state. Both
 * callbacks end by finishing the activity, so it never stays on screen.
 */
package com.fenrevan.xiaozhu.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiConstants;

/**
 * WeChat's reply to a SendAuth request. The auth code goes out as the "DataWX" extra of the
 * "bindWX" broadcast (LoginActivity, state "xiaozhu") or of "bindWX2" (WithDrawActivity, state
 * "xiaozhu_bind").
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty app id when the package config has not been loaded.
        String wx_appid = "";
        if (BaseApplication.getPackageConfig() != null) {
            wx_appid = BaseApplication.getPackageConfig().getWx_appid();
        }
        api = WXAPIFactory.createWXAPI(this, wx_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed authorisations, and replies of other types, send no broadcast and
        // only close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            Intent intent = new Intent("xiaozhu_bind".equals(authResp.state) ? ApiConstants.KEY_BIND_WX2 : ApiConstants.KEY_BIND_WX);
            intent.putExtra(ApiConstants.KEY_DATA_WX, authResp.code);
            sendBroadcast(intent);
        }
        finish();
    }
}
