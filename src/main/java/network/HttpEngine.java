package network;

import com.google.gson.Gson;
import com.syvolin.base.http.ServerInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import datasource.UserAccount;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's connection to the cloud server: one Retrofit (RxJava 2 calls, Gson bodies) on the base
 * URL a setting names, the server's region, and the signed-in account. Every request carries the
 * account as the {@code userid} query parameter unless the caller already set one, so the server
 * keeps its state per account.
 */
public class HttpEngine {

  /** Names the server's region; one of {@link ServerInfo.ServerLocation}, default USA. */
  public static final String PROP_SERVER_LOCATION = "cloud.server.location";
  /** Names the app the module runs in; default "yihome". */
  public static final String PROP_APP_NAME = "cloud.app.name";

  public final Retrofit retrofit;
  public final ServerInfo serverConfig;
  public final UserAccount userAccount;
  public final Environment environment;

  private final ApiServiceFactory serviceFactory;

  public HttpEngine(String baseUrl, UserAccount userAccount) {
    this.userAccount = userAccount;
    this.serverConfig = new ServerInfo(baseUrl, ServerInfo.ServerLocation.valueOf(
        System.getProperty(PROP_SERVER_LOCATION, ServerInfo.ServerLocation.USA.name())));
    this.environment = new Environment(new Environment.AppConfig(System.getProperty(PROP_APP_NAME, "yihome")));
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(new AccountInterceptor(userAccount))
        .build();
    this.retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(new Gson()))
        .build();
    this.serviceFactory = new ApiServiceFactory(retrofit);
    ApiServiceFactory.install(serviceFactory);
  }

  public ApiServiceFactory serviceFactory() {
    return serviceFactory;
  }

  /** The signed-in account the requests are made for. */
  public UserAccount getSession() {
    return userAccount;
  }

  /** Adds {@code userid=<account>} to every request that does not name one. */
  static final class AccountInterceptor implements Interceptor {

    private final UserAccount account;

    AccountInterceptor(UserAccount account) {
      this.account = account;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      HttpUrl url = request.url();
      if (url.queryParameter("userid") == null && account != null && account.geAccount() != null) {
        url = url.newBuilder().addQueryParameter("userid", account.geAccount()).build();
        request = request.newBuilder().url(url).build();
      }
      return chain.proceed(request);
    }
  }

  /** What the app knows about the product it runs in. */
  public static class Environment {

    private final AppConfig config;

    public Environment(AppConfig config) {
      this.config = config;
    }

    public AppConfig getConfig() {
      return config;
    }

    public AppConfig current() {
      return config;
    }

    public static class AppConfig {
      public final String appName;

      public AppConfig(String appName) {
        this.appName = appName;
      }
    }
  }
}
