/*
 * Same request observer as BaseSubscriber, with two differences: on success it unwraps BaseBean
 * through getData2, and an interrupted I/O error reports an empty message instead of a timeout
 * text. Results reach the subclass only as strings through handleSuccess or showError. onStart
 * shows the dialog if requested, and onComplete or onError dismisses it.
 */
package app.network;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonParseException;
import com.fenrevan.xiaozhu.android.bean.BaseBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;

import app.util.ActivityStack;
import app.util.LoadingDialogManager;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请求数据的基类
 */
public abstract class LegacyBaseSubscriber<T> extends DisposableObserver<T> {
    //请求数据框
    public LoadingDialogManager loadingDialog;
    //上下文
    public Context context;
    //是否需要弹框
    public boolean showLoading = false;
    /**
     * A single static mapper for all instances. Every constructor overwrites it, including the
     * mapper used by other live subscribers.
     */
    public static ObjectMapper gson;

    @Override
    protected void onStart() {
        super.onStart();
        // showLoading and loadingDialog are set only by the two-argument constructor, so instances
        // made without arguments skip the dialog here and in the dismiss steps.
        if (showLoading) {
            if (loadingDialog != null)
                loadingDialog.show(context);
        }

    }

    public abstract void handleSuccess(String response);

    public abstract void showError(String error);


    @Override
    public void onComplete() {
        if (showLoading) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The checks run in order. SocketTimeoutException is an InterruptedIOException, so it is
        // caught by the connection branch before the interrupted branch is reached.
        if (e instanceof HttpException) {     //   HTTP错误
            showError("");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {   //   连接错误
            showError("");
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            showError("");
        } else if ((e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException)) {   //  解析错误
            showError("");
        } else {
            // Unclassified errors show their toString text.
            showError(e.toString());
        }

        if (showLoading) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    public LegacyBaseSubscriber() {
        gson = new ObjectMapper();
        gson.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
    }

    public LegacyBaseSubscriber(Context context, boolean showLoading) {
        this.showLoading = showLoading;
        this.context = context;
        gson = new ObjectMapper();
        gson.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        //创建一个显示框
        loadingDialog = LoadingDialogManager.getInstance();

    }

    @Override
    public void onNext(T t) {
        // A plain response object is written out whole as JSON. Only BaseBean responses go through
        // the success check below.
        if (!BaseBean.class.isInstance(t)) {
            try {
                String result = gson.writeValueAsString(t);
                handleSuccess(result);
                String resultText = "" + result;
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                showError("");
            }
        } else {
            //继承BaseBean，转化成实体
            BaseBean baseBean = (BaseBean) t;
            if (baseBean.isSuccess()) {
                //直接返回数据
                if (baseBean.getData2() == null && "".equals(baseBean.getData2())) {
                    handleSuccess(baseBean.getMsg());
                    return;
                }
                //否则返回数据
                try {
                    // If the payload cannot be serialized, the failure is reported through
                    // showError instead of reaching handleSuccess.
                    String result = gson.writeValueAsString(baseBean.getData2());
                    handleSuccess(result);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    showError("");
                }
            } else {
                // 8002、8003：关闭所有页面并跳转登录页
                if (baseBean.getCode() == 8002 || baseBean.getCode() == 8003) {
                    // Codes 8002 and 8003 end with a return whether or not the login redirect
                    // happens, so no error text is shown for them. The redirect needs a tracked
                    // top activity that is not LoginActivity.
                    if(ActivityStack.getInstance().getTopActivity()!=null && !ActivityStack.getInstance().getTopActivity().getClass().equals(LoginActivity.class)) {
                        ActivityStack.getInstance().finishAll();
                        LoginActivity.start(BaseApplication.getInstance(), 0);
                    }

                    return;
                }
                showError(baseBean.getMsg());
            }
        }
    }
}
