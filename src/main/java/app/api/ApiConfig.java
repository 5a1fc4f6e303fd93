package app.api;

public class ApiConfig {

    /**
     * 服务器地址，取自系统属性 api.host，未设置时为本机
     */
    public static String HOST_ONE = System.getProperty("api.host", "http://127.0.0.1:8080/");

    /**
     * debug/release 切换用的两个地址，取自系统属性 api.debug.host / api.release.host，未设置时同 HOST_ONE
     */
    public static String DEBUG_HOST = System.getProperty("api.debug.host", HOST_ONE);
    public static String RELEASE_HOST = System.getProperty("api.release.host", HOST_ONE);

    /**
     * 当前使用的服务器地址，debug/release 切换时改写，下一个 ApiClient 起生效
     */
    public static String baseUrl = HOST_ONE;

}
