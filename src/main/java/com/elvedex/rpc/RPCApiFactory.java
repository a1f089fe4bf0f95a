/*
 * Builds and caches Retrofit service instances for API interfaces. Each interface gets its base
 * URL and converter factories from an ApiConfig registered through addConfig, and the URL is
 * picked by the current environment name. All services share one lazily built OkHttpClient with
 * optional interceptors loaded by class name, header, logging and timing interceptors, a disk
 * cache and fixed timeouts. Switching the environment empties the service cache, so the next
 * create call rebuilds services against the new URL while the client is kept. Configs must be
 * registered before services for those interfaces are created.
 */
package com.elvedex.rpc;

import android.text.TextUtils;

import com.elvedex.common.FileHelper;
import com.elvedex.common.base.BaseApplication;
import com.elvedex.common.utils.AppHelper;
import com.elvedex.rpc.interceptor.AnalyseInterceptor;
import com.elvedex.rpc.interceptor.HeaderInterceptor;
import com.elvedex.rpc.interceptor.HttpLoggingInterceptor;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RPCApiFactory {
	private static final Logger logger = LoggerFactory.getLogger("RPCApiFactory");

	/**
	 * Built once by getOkHttpClient and reused by every service, also after environment switches.
	 */
	private static OkHttpClient client;
	/**缓存接口实例**/
	private static Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<Class<?>, Object>();
	/**保存 接口-具体配置之间的关系**/
	private static Map<Class<?>, ApiConfig> apiConfigMap = new ConcurrentHashMap<Class<?>, ApiConfig>();

	/**当前接口环境**/
	private static String environment="online";

	/**
	 * One shared instance: it is added to the client and also read by getServerTime, so the
	 * reported time comes from responses passing through that client.
	 */
	private static HeaderInterceptor headerInterceptor=new HeaderInterceptor();

	/**调试模式下按文件内容切换接口环境***/
	public static void useDebugApi(boolean isDebug) {
		// Only in debug mode is the environment name read from the file; otherwise the current
		// value stays.
		if (isDebug){
			setRpcEnviroment(getRpcEnviroment());
		}
	}

	/**设置RPC环境**/
	public static void setRpcEnviroment(String enviroment) {
		// Cached services hold the old base URL, so they are dropped and rebuilt lazily by create.
		if (serviceCache!=null&&!serviceCache.isEmpty()){
			serviceCache.clear();//切换了环境，清理接口缓存
		}
		// An empty name selects "test" and a recognised name is kept; any other value, such as
		// "staging", falls back to "online".
		if (TextUtils.isEmpty(enviroment)) {
			environment = "test";
		} else {
			switch (enviroment) {
				case "test":
				case "pre_online":
				case "online":
				case "dev":
				case "custom":
					environment = enviroment;
					break;
				default:
					environment = "online";
					break;
			}
		}
	}

	public static String getRpcEnviroment(){
		String content= FileHelper.readContentFromFile(AppHelper.RPC_TEST_FILE,"utf-8");
		// A missing or empty file yields "test", the same as setRpcEnviroment does for an empty
		// name.
		if (TextUtils.isEmpty(content)){
			content="test";
		}
		return content;
	}

	/**创建具体请求服务的实例**/
	public static <T> T create(Class<T> clazz) {
		// A cache hit returns the existing proxy. A miss builds a Retrofit with the current
		// environment's base URL and the shared client, then stores it, so the environment in
		// force on first use sticks until the next switch.
		T service= (T) serviceCache.get(clazz);
		if (service==null){
			// getBaseUrl and getConverterFactory use the registered ApiConfig directly, so the
			// class must have been passed to addConfig first.
			Retrofit.Builder builder=new Retrofit.Builder().baseUrl(getBaseUrl(clazz)).client(getOkHttpClient());
			List<Converter.Factory> factories=getConverterFactory(clazz);
			// A null or empty factory list adds no converters.
			if (null != factories && !factories.isEmpty()){
				for(Converter.Factory factory:factories){
					builder.addConverterFactory(factory);
				}
			}
			Retrofit retrofit=builder.build();
			service=retrofit.create(clazz);
			serviceCache.put(clazz,service);
		}
		return service;
	}

	/**加配置文件**/
	public static void addConfig(ApiConfig config){
		if (config==null){
			logger.warn("addConfig, but apiConfig is null");
			return;
		}
		// Each listed class maps to this config, and a later config listing the same class
		// replaces the earlier mapping; a config with no classes changes nothing.
		List<Class<?>> clazzList=config.getClazzList();
		if (null != clazzList && !clazzList.isEmpty()){
			for(Class<?> clazz:clazzList){
				apiConfigMap.put(clazz,config);
				logger.info("addConfig, clazz:{}, apiConfig:{}",clazz,config);
			}
		}
	}

	public static<T> String getBaseUrl(Class<T> clazz){
		ApiConfig apiConfig= apiConfigMap.get(clazz);
		return apiConfig.getBaseUrl(environment);
	}

	public static<T> List<Converter.Factory> getConverterFactory(Class<T> clazz){
		ApiConfig apiConfig= apiConfigMap.get(clazz);
		return apiConfig.getConverterFactorys();
	}

	/**
	 * Synchronized so that concurrent first callers build only one client.
	 */
	public static synchronized OkHttpClient getOkHttpClient(){
		if (client == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();

			//add阿里网络拦截
			Interceptor aliyunInterceptor = getAliyunInterceptor();
			if (aliyunInterceptor != null) {
				logger.warn("find com.alibaba.cloudapi.sdk.interceptor.AliyunInterceptor, add it");
				builder.addNetworkInterceptor(aliyunInterceptor);
			}

			//add Stetho拦截器
			Interceptor stetho = getStethoInterceptor();
			if (stetho != null) {
				logger.warn("find com.facebook.stetho.okhttp3.StethoInterceptor, add it");
				builder.addNetworkInterceptor(stetho);
			}

			//添加mock拦截器
			Interceptor mock = getMockInterceptor();
			// Application interceptors run in the order added, so the mock one sees each call
			// before the header, body-logging and timing interceptors. Network interceptors,
			// including the header-level logger, run only for requests that reach the network.
			if (null != mock) {
				logger.warn("find com.norbelix.module.mockApi.Mockinterceptor, add it");
				builder.addInterceptor(mock);
			}

			//添加头文件处理拦截器
			builder.addInterceptor(headerInterceptor);

			//添加日志处理拦截器---头信息显示
			builder.addNetworkInterceptor(new HttpLoggingInterceptor("RPC(HEADERS)", HttpLoggingInterceptor.Level.HEADERS));

			//添加日志处理拦截器---内容显示
			builder.addInterceptor(new HttpLoggingInterceptor("RPC(BODY)", HttpLoggingInterceptor.Level.BODY));

			//添加 分析拦截器 --耗时计算
			builder.addInterceptor(new AnalyseInterceptor());

			//设置response缓存
			File httpCacheDirectory=new File(BaseApplication.getInstance().getFilesDir(), "httpcache");

			logger.info("httpCacheDirectory={}", httpCacheDirectory.getAbsolutePath());

			// 30 * 1024 * 1024 = 31,457,280 bytes of response cache under the app's files
			// directory.
			Cache cache = new Cache(httpCacheDirectory, 30 * 1024 * 1024);
			builder.cache(cache);

			//设置连接超时
			builder.connectTimeout(15, TimeUnit.SECONDS);
			//设置处理超时
			builder.readTimeout(30, TimeUnit.SECONDS);
			//设置写入超时
			builder.writeTimeout(15, TimeUnit.SECONDS);

			builder.dns(Dns.SYSTEM);

			client = builder.build();
		}
		return client;
	}

	/**
	 * Returns null when the class is absent or cannot be instantiated, so the client is built
	 * without it; the two getters below follow the same pattern.
	 */
	public static Interceptor getAliyunInterceptor(){
		Interceptor aliyunInterceptor = null;
		try {
			String classUrl = "com.alibaba.cloudapi.sdk.interceptor.AliyunInterceptor";
			Class<Interceptor> classType = (Class<Interceptor>) Class.forName(classUrl);
			aliyunInterceptor = classType.newInstance();
		} catch (Exception e) {
			logger.info("cant find com.alibaba.cloudapi.sdk.interceptor.AliyunInterceptor.");
		}
		return aliyunInterceptor;
	}

	/**返回 Stetho拦截器**/
	public static Interceptor getStethoInterceptor(){
		Interceptor interceptor=null;
		try{
			String classUrl = "com.facebook.stetho.okhttp3.StethoInterceptor";
			Class<Interceptor> classType = (Class<Interceptor>) Class.forName(classUrl);
			interceptor = classType.newInstance();
		}catch (Exception e){
			logger.info("com.facebook.stetho.okhttp3.StethoInterceptor not find, can not debug use Stetho.");
		}
		return interceptor;
	}

	/**返回 mock拦截器**/
	public static Interceptor getMockInterceptor(){
		Interceptor interceptor=null;
		try{
			String classUrl = "com.norbelix.module.mockApi.Mockinterceptor";
			Class<Interceptor> classType = (Class<Interceptor>) Class.forName(classUrl);
			interceptor = classType.newInstance();
		}catch (Exception e){
			logger.info("com.norbelix.module.mockApi.Mockinterceptor not find, can not debug use mock.");
		}
		return interceptor;
	}

	/**
	 * 获取服务器端返回的时间
	 */
	public static synchronized Date getServerTime(){
		// Reads from the same interceptor instance that the shared client uses.
		return headerInterceptor.getServerTime();
	}
}
