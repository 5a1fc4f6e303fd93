/*
 * Implements the app's callback-style ApiService by wrapping each RxJava request from the
 * singleton app.api.ApiService. Each method follows one path. It builds the Observable from the
 * caller's arguments, subscribes on the IO scheduler, observes on the Android main thread and
 * hands the stream to a BaseSubscriber (LegacyBaseSubscriber in getHeartbeatFly). Each
 * subscriber's showError passes the message to the callback's onError. Its handleSuccess either
 * signals completion or parses the JSON string with Gson into a bean or a list. The class holds no
 * fields, so calls share no state; only getSignAndGoals keeps per-call state, merging two requests
 * and pairing their results.
 */
package app.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.BaseBean;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.BuyPigWithCoinBean;
import com.fenrevan.xiaozhu.android.bean.CanNotBuyBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.ConfigBean;
import com.fenrevan.xiaozhu.android.bean.FeedbackBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.Pig39Bean;
import com.fenrevan.xiaozhu.android.bean.PlaygroundInfoBean;
import com.fenrevan.xiaozhu.android.bean.RedBagBean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.bean.ShareInfoBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.TipBean;
import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.VersionBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.WithdrawBean;
import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;
import com.fenrevan.xiaozhu.android.bean.WorkBean;
import com.fenrevan.xiaozhu.android.bean.WorkDOBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;

import app.network.BaseSubscriber;
import app.network.LegacyBaseSubscriber;
import app.callback.listener.AccelerateInfoCallback;
import app.callback.listener.AccountListCallback;
import app.callback.listener.BagInfoCallback;
import app.callback.listener.BaseCoinInfoCallback;
import app.callback.listener.BuyPigCallback;
import app.callback.listener.CanNotBuyCallback;
import app.callback.listener.CoinCallback;
import app.callback.listener.CoinInfoCallback;
import app.callback.listener.CoinInfoUpdateCallback;
import app.callback.listener.CompleteCallback;
import app.callback.listener.ConfigListCallback;
import app.callback.listener.DismissCallback;
import app.callback.listener.FeedbackListCallback;
import app.callback.listener.FinishCallback;
import app.callback.listener.GameCallback;
import app.callback.listener.GoalListCallback;
import app.callback.listener.HeartbeatFlyCallback;
import app.callback.listener.LoginCallback;
import app.callback.listener.OfflineInfoCallback;
import app.callback.listener.PackageCallback;
import app.callback.listener.Pig38Callback;
import app.callback.listener.Pig39Callback;
import app.callback.listener.PlaygroundInfoCallback;
import app.callback.listener.RedBagCallback;
import app.callback.listener.ServiceRainCallback;
import app.callback.listener.ShareInfoCallback;
import app.callback.listener.SignCallback;
import app.callback.listener.SignGoalCallback;
import app.callback.listener.SimpleCallback;
import app.callback.listener.SuccessCallback;
import app.callback.listener.TipListCallback;
import app.callback.listener.UserInfoCallback;
import app.callback.listener.VersionCallback;
import app.callback.listener.VideoCallback;
import app.callback.listener.WalletCallback;
import app.callback.listener.WithdrawHistoryCallback;
import app.callback.listener.WithdrawListCallback;
import app.callback.listener.WorkDoCallback;
import app.callback.listener.WorkListCallback;
import app.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The simple name ApiService here resolves to the interface in app.callback that this class
 * implements, which is why every request is built through the fully qualified
 * app.api.ApiService.getInstance(); a shortened call would refer to the interface, not to the
 * request factory. Methods return void and give the caller no handle on the subscription, so
 * results arrive only through the callback passed in.
 */
public class ApiRepositoryImpl implements ApiService {
    /**
     * Forwards isNeedKey and the three strings to addOperation in the order given. The callback only
     * learns success or failure because the response body is never read.
     */
    @Override
    public void addOperation(boolean isNeedKey, String doType,
                               String doKey, String doValue,
                               SuccessCallback callback) {
        // No Context is passed, so the no-argument BaseSubscriber is used, as in the other methods
        // that take none. subscribeOn(Schedulers.io()) moves the subscription, and with it the
        // request, onto RxJava's IO pool, while observeOn(AndroidSchedulers.mainThread()) makes
        // the subscriber receive its events on the Android main thread; dropping observeOn would
        // leave the callback running on an IO thread.
        app.api.ApiService.getInstance().addOperation(isNeedKey, doType, doKey, doValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    // showError and handleSuccess are the two hooks each anonymous subscriber in
                    // this class overrides; everything method-specific happens inside them.
                    @Override
                    public void showError(String errorMsg) {
                        // The error text reaches the callback unchanged; how it is produced from a
                        // failed request or a rejected reply is decided inside BaseSubscriber.
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // jsonStr is ignored, so any reply that BaseSubscriber treats as a success
                        // counts here, including one that carries no data.
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Sends key through bindWx and reports only success or failure. context and showLoading are
     * not used by the request; they go only to the BaseSubscriber constructor, the pattern
     * followed by each method that takes them.
     */
    @Override
    public void bindWx(Context context, boolean showLoading, String key,
                                    SuccessCallback callback) {
        app.api.ApiService.getInstance().bindWx(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Forwards key to setRecom unchanged and discards the body; like bindWx it builds the
     * subscriber from the caller's context and showLoading.
     */
    @Override
    public void setRecom(Context context, boolean showLoading, String key,
                                   SuccessCallback callback) {
        app.api.ApiService.getInstance().setRecom(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Forwards key to sendCode. The callback learns only that the call went through, not what the
     * server returned, since handleSuccess never reads jsonStr.
     */
    @Override
    public void sendCode(Context context, boolean showLoading, String key,
                                   SuccessCallback callback) {
        app.api.ApiService.getInstance().sendCode(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Takes no Context, so it runs with the no-argument BaseSubscriber; the request is
     * getPackageInfo and the body is mapped onto a single PackageBean.
     */
    @Override
    public void getPackage(PackageCallback callback) {
        app.api.ApiService.getInstance().getPackageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // Gson maps JSON fields onto PackageBean by matching names and leaves
                        // fields absent from the body at their defaults; malformed JSON makes
                        // fromJson throw JsonSyntaxException here, before onPackage is reached.
                        PackageBean packageBean = new Gson().fromJson(jsonStr, PackageBean.class);
                        callback.onPackage(packageBean);
                    }
                });

    }


    /**
     * Forwards alipayId then alipayName in that order and drops the response body.
     */
    @Override
    public void bindAlipay(Context context, boolean showLoading, String alipayId,
                                      String alipayName, SuccessCallback callback) {
        // context and showLoading go to the subscriber only; neither value reaches the bindAlipay
        // request.
        app.api.ApiService.getInstance().bindAlipay(alipayId, alipayName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Forwards money then payPwd to addCash unchanged; success carries no data.
     */
    @Override
    public void addCash(Context context, boolean showLoading, String money,
                                     String payPwd, SuccessCallback callback) {
        // money travels as a String, so no numeric check or conversion happens at this layer;
        // whatever text the caller passes is what addCash receives.
        app.api.ApiService.getInstance().addCash(money, payPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Fetches getConfig with the no-argument subscriber and expects the body to be a JSON array
     * that becomes a List of ConfigBean.
     */
    @Override
    public void getConfigList(ConfigListCallback callback) {
        app.api.ApiService.getInstance().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // The anonymous TypeToken subclass keeps the element type that erasure
                        // would drop, so Gson builds ConfigBean elements; with plain List.class
                        // the elements would come back as generic maps. A body that is a JSON
                        // object instead of an array makes fromJson throw.
                        List<ConfigBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<ConfigBean>>() {
                                }.getType());
                        callback.onConfigList(list);
                    }
                });
    }


    /**
     * Calls getTaskBox with no arguments and signals success without reading the body.
     */
    @Override
    public void getTaskBox(Context context, boolean showLoading,
                               SuccessCallback callback) {
        app.api.ApiService.getInstance().getTaskBox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Calls recycleTasks with no arguments; like getTaskBox it reports only success or the error
     * message.
     */
    @Override
    public void recycleTasks(Context context, boolean showLoading,
                              SuccessCallback callback) {
        app.api.ApiService.getInstance().recycleTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Forwards all eight identifier strings with no null checks or defaults, so each caller must
     * supply every value itself. There is no Context, so it uses the no-argument subscriber, and
     * the reply body is ignored.
     */
    @Override
    public void addDevice(String agent, String mac, String mac1,
                               String imei, String oaid, String uuid,
                               String androidid, String openudid, SuccessCallback callback) {
        // Argument positions must match app.api.ApiService.addDevice one to one; mac and mac1 are
        // adjacent strings, so swapping them would still compile and go unnoticed.
        app.api.ApiService.getInstance().addDevice(agent, mac, mac1, imei,
                oaid, uuid, androidid, openudid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * The single string, named name here, is passed as-is to setUmengToken; no Context is taken
     * and the body is ignored.
     */
    @Override
    public void setUmengToken(String name, SuccessCallback callback) {
        app.api.ApiService.getInstance().setUmengToken(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Sends phone, password and type to loginByPhone in that order and parses the reply into one
     * LoginBean for onLogin.
     */
    @Override
    public void getLogin(Context context, boolean showLoading, String phone,
                         String password, String type, LoginCallback callback) {
        app.api.ApiService.getInstance().loginByPhone(phone, password, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // The same LoginBean parsing is used by loginByToken, so both login paths
                        // hand onLogin an object of one shape.
                        LoginBean bean = new Gson().fromJson(jsonStr, LoginBean.class);
                        callback.onLogin(bean);
                    }
                });
    }


    /**
     * The token goes to loginByWx, and the reply is parsed exactly as in getLogin. Without a
     * Context the no-argument subscriber is used.
     */
    @Override
    public void loginByToken(String token, LoginCallback callback) {
        app.api.ApiService.getInstance().loginByWx(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        LoginBean bean = new Gson().fromJson(jsonStr, LoginBean.class);
                        // A reply that is a JSON array instead of an object makes fromJson throw
                        // before onLogin runs.
                        callback.onLogin(bean);
                    }
                });
    }


    /**
     * Unlike bindWx, this call's response is read and parsed as a UserInfoBean for
     * the caller.
     */
    @Override
    public void bindWxCode(Context context, boolean showLoading, String key,
                                 UserInfoCallback callback) {
        // The parsed UserInfoBean goes to onUserInfo, the same callback method getUserInfo uses,
        // so one UserInfoCallback implementation can serve both requests.
        app.api.ApiService.getInstance().bindWxCode(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        UserInfoBean bean = new Gson().fromJson(jsonStr, UserInfoBean.class);
                        callback.onUserInfo(bean);
                    }
                });
    }


    /**
     * Fetches getUserInfo with no parameters and hands the caller a single parsed UserInfoBean.
     */
    @Override
    public void getUserInfo(Context context, boolean showLoading,
                            UserInfoCallback callback) {
        app.api.ApiService.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        UserInfoBean bean = new Gson().fromJson(jsonStr, UserInfoBean.class);
                        callback.onUserInfo(bean);
                    }
                });
    }


    /**
     * text is forwarded unchanged to addSuggestion; the reply body is not read.
     */
    @Override
    public void addSuggestion(Context context, boolean showLoading, String text,
                                    SuccessCallback callback) {
        app.api.ApiService.getInstance().addSuggestion(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * param is forwarded as the only argument of getVersion and the body is parsed into one
     * VersionBean for onVersion.
     */
    @Override
    public void getVersion(Context context, boolean showLoading, String param,
                           VersionCallback callback) {
        app.api.ApiService.getInstance().getVersion(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        VersionBean bean = new Gson().fromJson(jsonStr, VersionBean.class);
                        callback.onVersion(bean);
                    }
                });
    }


    /**
     * getShareInfo takes no arguments; the body must be a JSON object that maps onto
     * ShareInfoBean.
     */
    @Override
    public void getShareInfo(Context context, boolean showLoading, ShareInfoCallback callback) {
        app.api.ApiService.getInstance().getShareInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        ShareInfoBean bean = new Gson().fromJson(jsonStr, ShareInfoBean.class);
                        callback.onShareInfo(bean);
                    }
                });
    }


    /**
     * Forwards advPlace, isAvailable, doType and advSource to addOuterAdv in that order.
     * isAvailable is a String, so the caller decides its textual form; nothing here converts a
     * boolean.
     */
    @Override
    public void addOuterAdv(Context context, boolean showLoading, String advPlace,
                                       String isAvailable, String doType, String advSource,
                                       SuccessCallback callback) {
        app.api.ApiService.getInstance().addOuterAdv(advPlace, isAvailable, doType, advSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * The request is getAccount, but the body is parsed as a WalletBean; the AccountBean type is
     * used only by getAccountList.
     */
    @Override
    public void getWallet(Context context, boolean showLoading, WalletCallback callback) {
        app.api.ApiService.getInstance().getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        WalletBean bean = new Gson().fromJson(jsonStr, WalletBean.class);
                        // A fresh Gson instance is created for each reply, as in every method
                        // here; it keeps nothing between calls.
                        callback.onWallet(bean);
                    }
                });
    }


    /**
     * Arguments are not forwarded in signature order. The call sends listtype, pagesize, pageindex,
     * type, so reordering either parameter list must keep this mapping.
     */
    @Override
    public void getAccountList(Context context, boolean showLoading, String listtype,
                               String type, String pagesize, String pageindex,
                               AccountListCallback callback) {
        // With listtype "7", type "1", pagesize "20" and pageindex "2", the request receives ("7",
        // "20", "2", "1").
        app.api.ApiService.getInstance().getAccountList(listtype, pagesize, pageindex, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // The body must be a JSON array; each element becomes an AccountBean
                        // through the TypeToken, which keeps the element type that erasure would
                        // otherwise lose.
                        List<AccountBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<AccountBean>>() {
                                }.getType());
                        callback.onAccountList(list);
                    }
                });
    }


    /**
     * Calls getCashChoice and expects a JSON array, returned to the caller as a List of
     * WithdrawBean.
     */
    @Override
    public void getWithdrawList(Context context, boolean showLoading, WithdrawListCallback callback) {
        app.api.ApiService.getInstance().getCashChoice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        List<WithdrawBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<WithdrawBean>>() {
                                }.getType());
                        callback.onWithdrawList(list);
                    }
                });
    }


    /**
     * page and size go to getCashList in the same order. The body must be a JSON array of
     * WithdrawHistoryBean.
     */
    @Override
    public void getWithdrawHistory(Context context, boolean showLoading, String page,
                                   String size, WithdrawHistoryCallback callback) {
        // Both values are Strings, so paging numbers pass through as text with no range check; an
        // empty history parses only when sent as [], which gives an empty list.
        app.api.ApiService.getInstance().getCashList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        List<WithdrawHistoryBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<WithdrawHistoryBean>>() {
                                }.getType());
                        callback.onWithdrawHistory(list);
                    }
                });
    }


    /**
     * The two parameters are swapped on the way out: pageindex is sent first and pagesize second.
     */
    @Override
    public void getFeedbackList(Context context, boolean showLoading, String pagesize,
                                String pageindex, FeedbackListCallback callback) {
        // With pagesize "10" and pageindex "1", getMySuggestions receives ("1", "10").
        app.api.ApiService.getInstance().getMySuggestions(pageindex, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // Parsed through a TypeToken into FeedbackBean elements; an empty array
                        // yields an empty list rather than null.
                        List<FeedbackBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<FeedbackBean>>() {
                                }.getType());
                        callback.onFeedbackList(list);
                    }
                });
    }


    /**
     * Forwards code then payPwd to setPayPwd and drops the response body.
     */
    @Override
    public void setPayPwd(Context context, boolean showLoading, String code,
                                      String payPwd, SuccessCallback callback) {
        // context and showLoading are handed only to BaseSubscriber; payPwd is neither stored nor
        // logged in this method.
        app.api.ApiService.getInstance().setPayPwd(code, payPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Posts dataStr and myVersion through setData with the no-argument subscriber and ignores the
     * reply. getHeartbeatFly issues this same request and reads the reply, so the two differ only
     * in the subscriber type and in what is done with the body.
     */
    @Override
    public void setData(String dataStr, String myVersion,
                                   SuccessCallback callback) {
        app.api.ApiService.getInstance().setData(dataStr, myVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * Sends the same request as the setData method above. It goes through LegacyBaseSubscriber
     * and parses the body as a list, so responses here must be a JSON array of HearbeatFlyBean.
     */
    @Override
    public void getHeartbeatFly(String dataStr, String myVersion,
                                HeartbeatFlyCallback callback) {
        // LegacyBaseSubscriber replaces BaseSubscriber only in this method, so whatever success
        // and error handling it applies differs from every other request in the class.
        app.api.ApiService.getInstance().setData(dataStr, myVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LegacyBaseSubscriber<BaseBean>() {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // The raw body is passed to LogUtils.log before parsing, so the exact text
                        // is recorded even when the fromJson call below throws on it.
                        LogUtils.log("jsonStr", jsonStr);
                        // The TypeToken keeps the element type, so each array element becomes a
                        // HearbeatFlyBean; an object body instead of an array makes fromJson throw
                        // and onHeartbeatFly is never reached.
                        List<HearbeatFlyBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<HearbeatFlyBean>>() {
                                }.getType());
                        callback.onHeartbeatFly(list);
                    }
                });
    }


    /**
     * Calls getDataInfo and parses the reply into one GameBean for onGame.
     */
    @Override
    public void getGame(Context context, boolean showLoading, GameCallback callback) {
        app.api.ApiService.getInstance().getDataInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        GameBean bean = new Gson().fromJson(jsonStr, GameBean.class);
                        callback.onGame(bean);
                    }
                });
    }


    /**
     * id is sent to initUpgrade and the reply becomes a BaseCoinInfoBean. getCoinInfo and
     * getCoinInfoUpdate parse that same bean type from other requests, each delivering it through
     * a differently named callback method.
     */
    @Override
    public void getBaseCoinInfo(Context context, boolean showLoading, String id,
                                BaseCoinInfoCallback callback) {
        app.api.ApiService.getInstance().initUpgrade(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        BaseCoinInfoBean bean = new Gson().fromJson(jsonStr, BaseCoinInfoBean.class);
                        callback.onBaseCoinInfo(bean);
                    }
                });
    }


    /**
     * moneyId, videoId and rainMoney go to receiveMoney in declared order; the reply is parsed
     * into one CoinBean for onCoin.
     */
    @Override
    public void getCoin(Context context, boolean showLoading, String moneyId,
                        String videoId, String rainMoney, CoinCallback callback) {
        app.api.ApiService.getInstance().receiveMoney(moneyId, videoId, rainMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        CoinBean bean = new Gson().fromJson(jsonStr, CoinBean.class);
                        callback.onCoin(bean);
                    }
                });
    }


    /**
     * Calls initPictureMoney and maps the reply onto PlaygroundInfoBean.
     */
    @Override
    public void getPlaygroundInfo(Context context, boolean showLoading, PlaygroundInfoCallback callback) {
        app.api.ApiService.getInstance().initPictureMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        PlaygroundInfoBean bean = new Gson().fromJson(jsonStr, PlaygroundInfoBean.class);
                        callback.onPlaygroundInfo(bean);
                    }
                });
    }


    /**
     * startPictureMoney is the request; its reply is parsed as BaseCoinInfoBean, the same type
     * getBaseCoinInfo returns, but handed to onCoinInfo.
     */
    @Override
    public void getCoinInfo(Context context, boolean showLoading, CoinInfoCallback callback) {
        app.api.ApiService.getInstance().startPictureMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // The parse matches getBaseCoinInfo step for step; only the request and
                        // the callback method differ.
                        BaseCoinInfoBean bean = new Gson().fromJson(jsonStr, BaseCoinInfoBean.class);
                        callback.onCoinInfo(bean);
                    }
                });
    }


    /**
     * Requests the sign list and the task list together and reports both through one
     * onSignAndGoals call. The two replies share one subscriber and are told apart by their
     * content, not by which request produced them.
     */
    @Override
    public void getSignAndGoals(Context context, boolean showLoading,
                                SignGoalCallback callback) {
        // Single-element arrays act as mutable holders: the anonymous subscriber may only capture
        // effectively final locals, so it replaces the lists inside the arrays instead of
        // reassigning variables. Both start as empty ArrayLists, so a list not yet received is
        // passed as empty, not null. The raw new List[] creates an unchecked generic array.
        final List<SignBean>[] signBeans = new List[]{new ArrayList<>()};
        final List<GoalBean>[] goalBeans = new List[]{new ArrayList<>()};
        // Observable.merge subscribes to both requests and passes each reply downstream as it
        // arrives, so handleSuccess runs once per reply, in either order. If either request fails,
        // merge ends the stream with that error and the other reply is not delivered.
        Observable.merge(
                app.api.ApiService.getInstance().getSignList(),
                app.api.ApiService.getInstance().getTaskList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        // Sign list responses contain "isDouble"; the goal list response delivers both lists
                        if (jsonStr.contains("isDouble")) {
                            // The sign list is stored, not delivered; it is passed on only when a
                            // reply without the isDouble text is handled.
                            signBeans[0] = new Gson().fromJson(
                                    jsonStr, new TypeToken<List<SignBean>>() {
                                    }.getType());
                        } else {
                            // The check is a plain substring test on the whole body, so every
                            // reply lacking the text isDouble is parsed as a JSON array of
                            // GoalBean.
                            goalBeans[0] = new Gson().fromJson(
                                    jsonStr, new TypeToken<List<GoalBean>>() {
                                    }.getType());
                            // This is the only place the callback fires. It passes whatever list
                            // signBeans holds at that moment, which is the initial empty list if
                            // no sign reply has been handled yet.
                            callback.onSignAndGoals(signBeans[0], goalBeans[0]);
                        }
                    }
                });
    }


    /**
     * doSign receives id and the reply is parsed as one SignBean, whereas getSignAndGoals reads
     * SignBean values from a JSON array.
     */
    @Override
    public void getSign(Context context, boolean showLoading, String id,
                        SignCallback callback) {
        app.api.ApiService.getInstance().doSign(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        SignBean bean = new Gson().fromJson(jsonStr, SignBean.class);
                        callback.onSign(bean);
                    }
                });
    }


    /**
     * Calls combineTasks without arguments; success carries no data.
     */
    @Override
    public void combineTasks(Context context, boolean showLoading, SuccessCallback callback) {
        app.api.ApiService.getInstance().combineTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onSuccess();
                    }
                });
    }


    /**
     * id goes to getVideo and the reply is parsed into one VideoBean for onVideo.
     */
    @Override
    public void getVideo(Context context, boolean showLoading, String id,
                         VideoCallback callback) {
        app.api.ApiService.getInstance().getVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        VideoBean bean = new Gson().fromJson(jsonStr, VideoBean.class);
                        callback.onVideo(bean);
                    }
                });
    }


    /**
     * initRainMoney takes no arguments; its reply becomes a ServiceRainBean.
     */
    @Override
    public void getServiceRain(Context context, boolean showLoading, ServiceRainCallback callback) {
        app.api.ApiService.getInstance().initRainMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        ServiceRainBean bean = new Gson().fromJson(jsonStr, ServiceRainBean.class);
                        callback.onServiceRain(bean);
                    }
                });
    }


    /**
     * The reply from startRainMoney is parsed as a BaseCoinInfoBean and delivered through
     * onCoinInfoUpdated, the third method here that yields that bean type.
     */
    @Override
    public void getCoinInfoUpdate(Context context, boolean showLoading, CoinInfoUpdateCallback callback) {
        app.api.ApiService.getInstance().startRainMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        BaseCoinInfoBean bean = new Gson().fromJson(jsonStr, BaseCoinInfoBean.class);
                        callback.onCoinInfoUpdated(bean);
                    }
                });
    }


    /**
     * getWorkList takes no arguments and must reply with a JSON array, parsed into WorkBean
     * elements.
     */
    @Override
    public void getWorkList(Context context, boolean showLoading, WorkListCallback callback) {
        app.api.ApiService.getInstance().getWorkList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        List<WorkBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<WorkBean>>() {
                                }.getType());
                        callback.onWorkList(list);
                    }
                });
    }


    /**
     * param is passed to startWork, and the reply is parsed into one WorkDOBean for onWorkDo.
     */
    @Override
    public void getWorkDo(Context context, boolean showLoading, String param,
                          WorkDoCallback callback) {
        app.api.ApiService.getInstance().startWork(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        WorkDOBean bean = new Gson().fromJson(jsonStr, WorkDOBean.class);
                        callback.onWorkDo(bean);
                    }
                });
    }


    /**
     * initBag takes no arguments; its reply maps onto BagInfoBean.
     */
    @Override
    public void getBagInfo(Context context, boolean showLoading, BagInfoCallback callback) {
        app.api.ApiService.getInstance().initBag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        BagInfoBean bean = new Gson().fromJson(jsonStr, BagInfoBean.class);
                        callback.onBagInfo(bean);
                    }
                });
    }


    /**
     * id is forwarded to startBagMoney. Success is reported through onFinish because the callback
     * type is FinishCallback; the body is not read.
     */
    @Override
    public void startBagMoney(Context context, boolean showLoading, String id,
                             FinishCallback callback) {
        app.api.ApiService.getInstance().startBagMoney(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onFinish();
                    }
                });
    }


    /**
     * initSpeedMoney takes no arguments; the reply becomes one AccelerateInfoBean.
     */
    @Override
    public void getAccelerateInfo(Context context, boolean showLoading,
                                  AccelerateInfoCallback callback) {
        app.api.ApiService.getInstance().initSpeedMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        AccelerateInfoBean bean = new Gson().fromJson(jsonStr, AccelerateInfoBean.class);
                        callback.onAccelerateInfo(bean);
                    }
                });
    }


    /**
     * id goes to startSpeedMoney, and success is signalled through CompleteCallback.onComplete
     * without reading the body.
     */
    @Override
    public void startSpeedMoney(Context context, boolean showLoading, String id,
                               CompleteCallback callback) {
        app.api.ApiService.getInstance().startSpeedMoney(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onComplete();
                    }
                });
    }


    /**
     * Calls initHappyMoney and parses the reply as a CanNotBuyBean for onCanNotBuy.
     */
    @Override
    public void getCanNotBuy(Context context, boolean showLoading,
                             CanNotBuyCallback callback) {
        app.api.ApiService.getInstance().initHappyMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        CanNotBuyBean bean = new Gson().fromJson(jsonStr, CanNotBuyBean.class);
                        callback.onCanNotBuy(bean);
                    }
                });
    }


    /**
     * Forwards money then level to buyMoney and parses the body as one BuyPigWithCoinBean.
     */
    @Override
    public void getBuyPig(Context context, boolean showLoading, String money,
                          String level, BuyPigCallback callback) {
        // money and level are both Strings passed through untouched, so any numeric meaning is
        // handled by the caller or the server, not at this layer.
        app.api.ApiService.getInstance().buyMoney(money, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        BuyPigWithCoinBean bean = new Gson().fromJson(jsonStr, BuyPigWithCoinBean.class);
                        callback.onBuyPig(bean);
                    }
                });
    }


    /**
     * initOffline takes no arguments; the reply maps onto one OfflineInfoBean.
     */
    @Override
    public void getOfflineInfo(Context context, boolean showLoading,
                               OfflineInfoCallback callback) {
        app.api.ApiService.getInstance().initOffline()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        OfflineInfoBean bean = new Gson().fromJson(jsonStr, OfflineInfoBean.class);
                        callback.onOfflineInfo(bean);
                    }
                });
    }


    /**
     * getTaskList is the same request merged into getSignAndGoals; here it runs alone, so its
     * array of GoalBean reaches the caller without waiting for a sign list.
     */
    @Override
    public void getGoalList(Context context, boolean showLoading, GoalListCallback callback) {
        app.api.ApiService.getInstance().getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        List<GoalBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<GoalBean>>() {
                                }.getType());
                        // An empty JSON array gives an empty list, so onGoalList then receives no
                        // items rather than null.
                        callback.onGoalList(list);
                    }
                });
    }


    /**
     * id and type go to makeData38 in that order; the reply becomes a Pig38Bean.
     */
    @Override
    public void getPig38(Context context, boolean showLoading, String id,
                         String type, Pig38Callback callback) {
        app.api.ApiService.getInstance().makeData38(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        Pig38Bean bean = new Gson().fromJson(jsonStr, Pig38Bean.class);
                        callback.onPig38(bean);
                    }
                });
    }


    /**
     * id is forwarded to recycleData; completion is reported through DismissCallback.onDismiss and
     * the body is ignored.
     */
    @Override
    public void recycleData(Context context, boolean showLoading, String id,
                              DismissCallback callback) {
        app.api.ApiService.getInstance().recycleData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onDismiss();
                    }
                });
    }


    /**
     * id is the only argument to makeData39; the reply becomes a Pig39Bean.
     */
    @Override
    public void getPig39(Context context, boolean showLoading, String id,
                         Pig39Callback callback) {
        app.api.ApiService.getInstance().makeData39(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        Pig39Bean bean = new Gson().fromJson(jsonStr, Pig39Bean.class);
                        callback.onPig39(bean);
                    }
                });
    }


    /**
     * id is forwarded to receiveGiftPoint; success is reported through SimpleCallback.onDone with
     * no data.
     */
    @Override
    public void receiveGiftPoint(Context context, boolean showLoading, String id,
                           SimpleCallback callback) {
        app.api.ApiService.getInstance().receiveGiftPoint(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        callback.onDone();
                    }
                });
    }


    /**
     * The request is getNotice; its reply must be a JSON array, parsed into TipBean elements for
     * onTipList.
     */
    @Override
    public void getTipList(Context context, boolean showLoading, TipListCallback callback) {
        app.api.ApiService.getInstance().getNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        List<TipBean> list = new Gson().fromJson(
                                jsonStr, new TypeToken<List<TipBean>>() {
                                }.getType());
                        callback.onTipList(list);
                    }
                });
    }


    /**
     * The request is getLv39Data, and its reply is parsed into one RedBagBean for onRedBag.
     */
    @Override
    public void getRedBag(Context context, boolean showLoading, RedBagCallback callback) {
        app.api.ApiService.getInstance().getLv39Data()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(context, showLoading) {
                    @Override
                    public void showError(String errorMsg) {
                        callback.onError(errorMsg);
                    }

                    @Override
                    public void handleSuccess(String jsonStr) {
                        RedBagBean bean = new Gson().fromJson(jsonStr, RedBagBean.class);
                        callback.onRedBag(bean);
                    }
                });
    }


}
