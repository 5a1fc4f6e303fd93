/*
 * Declares the app's request calls, each returning void and handing its outcome to a callback
 * argument instead of a return value. Every callback type here extends ErrorCallback, so one
 * object receives either the typed success result or the failure, and any follow-up work has to
 * live inside that callback. Most methods take a Context and a showLoading flag before their
 * String arguments; eight take neither (addDevice, setData, getHeartbeatFly, addOperation,
 * setUmengToken, loginByToken, getConfigList, getPackage). RequestHelper binds this interface to
 * ApiRepositoryImpl and calls addOperation, setUmengToken and addOuterAdv with callbacks that
 * ignore both outcomes.
 */
package app.callback;

import android.content.Context;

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

public interface ApiService {
    /**
     * The result arrives as a BaseCoinInfoBean through onCoinInfo; getCoinInfoUpdate and
     * getBaseCoinInfo deliver the same bean type through their own callbacks.
     */
    void getCoinInfo(Context context, boolean showLoading, CoinInfoCallback callback);

    void getCanNotBuy(Context context, boolean showLoading, CanNotBuyCallback callback);

    /**
     * All eight identifiers are positional Strings with no Context, so swapping a pair such as mac
     * and mac1 still compiles.
     */
    void addDevice(String agent, String mac, String mac1, String imei, String oaid, String uuid, String androidid, String openudid, SuccessCallback callback);

    void getUserInfo(Context context, boolean showLoading, UserInfoCallback callback);

    void getCoinInfoUpdate(Context context, boolean showLoading, CoinInfoUpdateCallback callback);

    void getAccelerateInfo(Context context, boolean showLoading, AccelerateInfoCallback callback);

    /**
     * onSuccess takes no arguments, so nothing comes back beyond success or error; changed state
     * has to be fetched by another call.
     */
    void combineTasks(Context context, boolean showLoading, SuccessCallback callback);

    void getWallet(Context context, boolean showLoading, WalletCallback callback);

    void getBagInfo(Context context, boolean showLoading, BagInfoCallback callback);

    void getWithdrawList(Context context, boolean showLoading, WithdrawListCallback callback);

    void getOfflineInfo(Context context, boolean showLoading, OfflineInfoCallback callback);

    void getWorkList(Context context, boolean showLoading, WorkListCallback callback);

    void getPlaygroundInfo(Context context, boolean showLoading, PlaygroundInfoCallback callback);

    void getServiceRain(Context context, boolean showLoading, ServiceRainCallback callback);

    void getRedBag(Context context, boolean showLoading, RedBagCallback callback);

    void getTipList(Context context, boolean showLoading, TipListCallback callback);

    /**
     * One call yields two lists at once through onSignAndGoals, sign data first and goal data
     * second, while getGoalList returns the goal list alone.
     */
    void getSignAndGoals(Context context, boolean showLoading, SignGoalCallback callback);

    void getGoalList(Context context, boolean showLoading, GoalListCallback callback);

    /**
     * Shares its dataStr and myVersion pair with getHeartbeatFly, but reports only success or
     * error.
     */
    void setData(String dataStr, String myVersion, SuccessCallback callback);

    /**
     * myVersion is passed as a String, so callers format the number themselves.
     */
    void getHeartbeatFly(String dataStr, String myVersion, HeartbeatFlyCallback callback);

    void getShareInfo(Context context, boolean showLoading, ShareInfoCallback callback);

    void getGame(Context context, boolean showLoading, GameCallback callback);

    /**
     * videoId is the only extra argument, as in startSpeedMoney and startBagMoney, but only this
     * call returns a SignBean.
     */
    void getSign(Context context, boolean showLoading, String videoId, SignCallback callback);

    void startSpeedMoney(Context context, boolean showLoading, String videoId, CompleteCallback callback);

    void getWorkDo(Context context, boolean showLoading, String workId, WorkDoCallback callback);

    /**
     * RequestHelper.request maps its key to doKey and its value to doValue.
     */
    void addOperation(boolean isNeedKey, String doType, String doKey, String doValue, SuccessCallback callback);

    void addSuggestion(Context context, boolean showLoading, String cont, SuccessCallback callback);

    void startBagMoney(Context context, boolean showLoading, String videoId, FinishCallback callback);

    /**
     * Answers with a full UserInfoBean, so a successful bind yields the same data shape as
     * getUserInfo.
     */
    void bindWxCode(Context context, boolean showLoading, String code, UserInfoCallback callback);

    void getVersion(Context context, boolean showLoading, String debug, VersionCallback callback);

    void getPig39(Context context, boolean showLoading, String l38Ids, Pig39Callback callback);

    /**
     * Paging here is size then index, unlike the page and size pair used by getWithdrawHistory.
     */
    void getFeedbackList(Context context, boolean showLoading, String pagesize, String pageindex, FeedbackListCallback callback);

    void getVideo(Context context, boolean showLoading, String videoType, VideoCallback callback);

    void getBaseCoinInfo(Context context, boolean showLoading, String level, BaseCoinInfoCallback callback);

    /**
     * loc1 and loc2 are positional Strings, so swapping them compiles without complaint.
     */
    void getPig38(Context context, boolean showLoading, String loc1, String loc2, Pig38Callback callback);

    void receiveGiftPoint(Context context, boolean showLoading, String uuid, SimpleCallback callback);

    /**
     * Success carries no payload and arrives through onDismiss.
     */
    void recycleData(Context context, boolean showLoading, String id, DismissCallback callback);

    void getTaskBox(Context context, boolean showLoading, SuccessCallback callback);

    /**
     * money comes before level, and both are Strings, so numbers are converted by the caller, for
     * example level 3 passed as "3".
     */
    void getBuyPig(Context context, boolean showLoading, String money, String level, BuyPigCallback callback);

    /**
     * page comes first and size second, for example page "1" and size "20".
     */
    void getWithdrawHistory(Context context, boolean showLoading, String page, String size, WithdrawHistoryCallback callback);

    /**
     * moneyId, videoId and rainMoney are all Strings, so only their position tells them apart.
     */
    void getCoin(Context context, boolean showLoading, String moneyId, String videoId, String rainMoney, CoinCallback callback);

    /**
     * Phone, code and wxopenid are positional Strings in that exact order.
     */
    void getLogin(Context context, boolean showLoading, String phone, String code, String wxopenid, LoginCallback callback);

    void bindWx(Context context, boolean showLoading, String wxopenid, SuccessCallback callback);

    /**
     * listtype, type, pagesize and pageindex are all Strings and easy to misorder.
     */
    void getAccountList(Context context, boolean showLoading, String listtype, String type, String pagesize, String pageindex, AccountListCallback callback);

    void recycleTasks(Context context, boolean showLoading, SuccessCallback callback);

    void bindAlipay(Context context, boolean showLoading, String alipayId, String alipayName, SuccessCallback callback);

    void setUmengToken(String token, SuccessCallback callback);

    /**
     * Shares LoginCallback with getLogin, so both routes hand back a LoginBean; this one needs no
     * Context.
     */
    void loginByToken(String token, LoginCallback callback);

    void setRecom(Context context, boolean showLoading, String recomUserId, SuccessCallback callback);

    /**
     * money precedes payPwd, both as Strings.
     */
    void addCash(Context context, boolean showLoading, String money, String payPwd, SuccessCallback callback);

    void sendCode(Context context, boolean showLoading, String phone, SuccessCallback callback);

    /**
     * code comes first and payPwd second, both Strings.
     */
    void setPayPwd(Context context, boolean showLoading, String code, String payPwd, SuccessCallback callback);

    /**
     * Takes only the callback, which receives a List of ConfigBean through onConfigList.
     */
    void getConfigList(ConfigListCallback callback);

    void getPackage(PackageCallback callback);

    /**
     * RequestHelper.requestWithContext passes its token as advPlace, the first keyed slot.
     */
    void addOuterAdv(Context context, boolean showLoading, String advPlace, String isAvailable, String doType, String advSource, SuccessCallback callback);
}
