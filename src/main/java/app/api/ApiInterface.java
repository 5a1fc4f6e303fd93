package app.api;

import com.fenrevan.xiaozhu.android.bean.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口定义，路径与 ApiService 中签名所用的路径一致
 */
public interface ApiInterface {

    /**
     * Each map entry becomes one form field, so a map holding a=1 and b=2 is sent as the body
     * a=1&b=2. A null map, null key or null value makes Retrofit throw IllegalArgumentException
     * when the call is built.
     */
    @FormUrlEncoded
    @POST("oper/add")
    Observable<BaseBean> addOper(@FieldMap Map<String, String> map);

    /**
     * The item is the parsed body, so a reply whose BaseBean code is not 200 still arrives through
     * onNext and must be checked with isSuccess. An HTTP error status, a network failure or an
     * unparsable body goes to onError instead.
     */
    @FormUrlEncoded
    @POST("user/login/phone")
    Observable<BaseBean> loginPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/wx/bind/code")
    Observable<BaseBean> wxBindCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("comm/config/get")
    Observable<BaseBean> configGet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("comm/code/send")
    Observable<BaseBean> codeSend(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/set")
    Observable<BaseBean> dataSet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("package/info")
    Observable<BaseBean> packageInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/login/wx")
    Observable<BaseBean> wxLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/picture/init")
    Observable<BaseBean> pictureInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/video")
    Observable<BaseBean> videoGet(@FieldMap Map<String, String> map);

    /**
     * Only the annotation string reaches the server, so trailing digits such as those in
     * recycle38, list7, lv39, make38 and make39 are part of the route and must be kept exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("pig/data/recycle38")
    Observable<BaseBean> dataRecycle38(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("share/info")
    Observable<BaseBean> shareInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/sign/list7")
    Observable<BaseBean> signList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/work/start")
    Observable<BaseBean> workStart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/info")
    Observable<BaseBean> userInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/umengtoken/set")
    Observable<BaseBean> umengTokenSet(@FieldMap Map<String, String> map);

    /**
     * The route sent is account/cash/choise exactly as written, and renaming the method does not
     * change the request.
     */
    @FormUrlEncoded
    @POST("account/cash/choise")
    Observable<BaseBean> cashChoice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/work/list")
    Observable<BaseBean> workList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/task/box")
    Observable<BaseBean> taskBox(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/task/combine")
    Observable<BaseBean> taskCombine(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/task/recycle")
    Observable<BaseBean> taskRecycle(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/picture/start")
    Observable<BaseBean> pictureStart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/rain/start")
    Observable<BaseBean> rainStart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("comm/suggest/list/mine")
    Observable<BaseBean> suggestListMine(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("version/get")
    Observable<BaseBean> versionGet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/cash/list")
    Observable<BaseBean> cashList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/cash/add")
    Observable<BaseBean> cashAdd(@FieldMap Map<String, String> map);

    /**
     * Retrofit sends the path as written, capitals included, so giftPoint, newUpgrade and outerAdv
     * keep their case in the request.
     */
    @FormUrlEncoded
    @POST("pig/data/giftPoint/receive")
    Observable<BaseBean> giftPointReceive(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/sign/do")
    Observable<BaseBean> signDo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/speed/start")
    Observable<BaseBean> speedStart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/recom/set")
    Observable<BaseBean> recomSet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/bag/start")
    Observable<BaseBean> bagStart(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/wx/bind")
    Observable<BaseBean> wxBind(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/happy/init")
    Observable<BaseBean> happyInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/rain/init")
    Observable<BaseBean> rainInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/lv39")
    Observable<BaseBean> lv39(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/notice")
    Observable<BaseBean> notice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/get")
    Observable<BaseBean> accountGet(@FieldMap Map<String, String> map);

    /**
     * Method name and route differ here: deviceAdd posts to oper/device, while addOper posts to
     * oper/add.
     */
    @FormUrlEncoded
    @POST("oper/device")
    Observable<BaseBean> deviceAdd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/newUpgrade/init")
    Observable<BaseBean> upgradeInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/payPwd/set")
    Observable<BaseBean> payPwdSet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/make39")
    Observable<BaseBean> make39(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/task/list")
    Observable<BaseBean> taskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/make38")
    Observable<BaseBean> make38(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/list")
    Observable<BaseBean> accountList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/data/info")
    Observable<BaseBean> dataInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/offline/init")
    Observable<BaseBean> offlineInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("comm/suggest/add")
    Observable<BaseBean> suggestAdd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/bag/init")
    Observable<BaseBean> bagInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/buy")
    Observable<BaseBean> moneyBuy(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("outerAdv/oper/add")
    Observable<BaseBean> outerAdvAdd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/alipay/bind")
    Observable<BaseBean> alipayBind(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/receive")
    Observable<BaseBean> moneyReceive(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pig/money/speed/init")
    Observable<BaseBean> speedInit(@FieldMap Map<String, String> map);
}
