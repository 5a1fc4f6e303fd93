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

/**
 * Each call reports back through a listener extending ErrorCallback, so failures arrive through
 * onError(String) rather than a thrown exception.
 */
public interface ApiService {
    /**
     * getCoinInfo, getCoinInfoUpdate and getBaseCoinInfo all deliver a BaseCoinInfoBean, but each
     * through its own listener type, so the two cannot be swapped.
     */
    void getCoinInfo(Context context, boolean showToast, CoinInfoCallback callback);

    void getCanNotBuy(Context context, boolean showToast, CanNotBuyCallback callback);

    /**
     * Seven positional String fields with no names to check against, so argument order must match
     * exactly.
     */
    void addDevice(String agent, String mac, String mac1, String imei, String oaid, String uuid, String androidid, String openudid, SuccessCallback callback);

    void getUserInfo(Context context, boolean showToast, UserInfoCallback callback);

    void getCoinInfoUpdate(Context context, boolean showToast, CoinInfoUpdateCallback callback);

    void getAccelerateInfo(Context context, boolean showToast, AccelerateInfoCallback callback);

    void combineTasks(Context context, boolean showToast, SuccessCallback callback);

    void getWallet(Context context, boolean showToast, WalletCallback callback);

    void getBagInfo(Context context, boolean showToast, BagInfoCallback callback);

    void getWithdrawList(Context context, boolean showToast, WithdrawListCallback callback);

    void getOfflineInfo(Context context, boolean showToast, OfflineInfoCallback callback);

    void getWorkList(Context context, boolean showToast, WorkListCallback callback);

    void getPlaygroundInfo(Context context, boolean showToast, PlaygroundInfoCallback callback);

    void getServiceRain(Context context, boolean showToast, ServiceRainCallback callback);

    void getRedBag(Context context, boolean showToast, RedBagCallback callback);

    void getTipList(Context context, boolean showToast, TipListCallback callback);

    /**
     * A single callback receives both the sign list and the goal list together.
     */
    void getSignAndGoals(Context context, boolean showToast, SignGoalCallback callback);

    void getGoalList(Context context, boolean showToast, GoalListCallback callback);

    void setData(String dataStr, String myVersion, SuccessCallback callback);

    /**
     * The sequence is passed as a String, so callers format any counter themselves.
     */
    void getHeartbeatFly(String token, String sequence, HeartbeatFlyCallback callback);

    void getShareInfo(Context context, boolean showToast, ShareInfoCallback callback);

    void getGame(Context context, boolean showToast, GameCallback callback);

    void getSign(Context context, boolean showToast, String id, SignCallback callback);

    void startSpeedMoney(Context context, boolean showToast, String videoId, CompleteCallback callback);

    void getWorkDo(Context context, boolean showToast, String workId, WorkDoCallback callback);

    /**
     * RequestHelper.request maps its key to doKey and its value to doValue.
     */
    void addOperation(boolean isNeedKey, String doType, String doKey, String doValue, SuccessCallback callback);

    void addSuggestion(Context context, boolean showToast, String cont, SuccessCallback callback);

    void startBagMoney(Context context, boolean showToast, String videoId, FinishCallback callback);

    /**
     * This shares UserInfoCallback with getUserInfo, so one listener can serve both calls.
     */
    void bindWxCode(Context context, boolean showToast, String code, UserInfoCallback callback);

    void getVersion(Context context, boolean showToast, String path, VersionCallback callback);

    void getPig39(Context context, boolean showToast, String number, Pig39Callback callback);

    /**
     * Paging here is start and length, unlike the page and size pair used by getWithdrawHistory
     * and getCoin.
     */
    void getFeedbackList(Context context, boolean showToast, String start, String length, FeedbackListCallback callback);

    void getVideo(Context context, boolean showToast, String type, VideoCallback callback);

    void getBaseCoinInfo(Context context, boolean showToast, String type, BaseCoinInfoCallback callback);

    void getPig38(Context context, boolean showToast, String coinId, String day, Pig38Callback callback);

    void receiveGiftPoint(Context context, boolean showToast, String uuid, SimpleCallback callback);

    void recycleData(Context context, boolean showToast, String id, DismissCallback callback);

    void getTaskBox(Context context, boolean showToast, SuccessCallback callback);

    void getBuyPig(Context context, boolean showToast, String coinId, String num, BuyPigCallback callback);

    /**
     * Page and size are Strings; callers convert numbers before calling.
     */
    void getWithdrawHistory(Context context, boolean showToast, String page, String size, WithdrawHistoryCallback callback);

    void getCoin(Context context, boolean showToast, String type, String page, String size, CoinCallback callback);

    /**
     * Phone, device and lang are positional Strings in that exact order.
     */
    void getLogin(Context context, boolean showToast, String phone, String device, String lang, LoginCallback callback);

    void bindWx(Context context, boolean showToast, String wxopenid, SuccessCallback callback);

    /**
     * userId, page, pageSize and day are all Strings and easy to misorder.
     */
    void getAccountList(Context context, boolean showToast, String userId, String page, String pageSize, String day, AccountListCallback callback);

    void recycleTasks(Context context, boolean showToast, SuccessCallback callback);

    void bindAlipay(Context context, boolean showToast, String alipayId, String alipayName, SuccessCallback callback);

    /**
     * This takes only a token and no Context or toast flag.
     */
    void setUmengToken(String token, SuccessCallback callback);

    /**
     * Token login returns the same LoginBean as getLogin.
     */
    void loginByToken(String token, LoginCallback callback);

    void setRecom(Context context, boolean showToast, String recomUserId, SuccessCallback callback);

    void addCash(Context context, boolean showToast, String money, String payPwd, SuccessCallback callback);

    void sendCode(Context context, boolean showToast, String phone, SuccessCallback callback);

    void setPayPwd(Context context, boolean showToast, String code, String payPwd, SuccessCallback callback);

    /**
     * getConfigList and getPackage take no Context, flag or arguments.
     */
    void getConfigList(ConfigListCallback callback);

    void getPackage(PackageCallback callback);

    /**
     * RequestHelper.requestWithContext passes its token as advPlace, the first keyed slot.
     */
    void addOuterAdv(Context context, boolean showToast, String advPlace, String isAvailable, String doType, String advSource, SuccessCallback callback);
}
