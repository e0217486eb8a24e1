package com.brivonex.login.net;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.login.data.IdentityItemData;
import com.brivonex.login.data.SubjectItemData;
import com.brivonex.login.data.UrlData;
import com.brivonex.login_export.data.LoginData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;

import java.util.ArrayList;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u0017\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ/\u0010\u000e\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u00110\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ'\u0010\u0012\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00130\u000fj\b\u0012\u0004\u0012\u00020\u0013`\u00110\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u001f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\t0\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00010\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00010\u00062\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0018", d2 = {"Lcom/brivonex/login/net/LoginRepository;", "", "()V", "loginApi", "Lcom/brivonex/login/net/LoginApi;", "accreditNcme", "Lcom/brivonex/basenet/data/Response;", "Lcom/brivonex/login_export/data/LoginData;", "body", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getAiFanFanUrl", "Lcom/brivonex/login/data/UrlData;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getSubjectList", "Ljava/util/ArrayList;", "Lcom/brivonex/login/data/SubjectItemData;", "Lkotlin/collections/ArrayList;", "getUserIdentityList", "Lcom/brivonex/login/data/IdentityItemData;", "sendSmsCode", "setSubjectList", "smsLogin", "updateUserIdentity", "login_release"}, k = 1)
public final class LoginRepository {
  private final LoginApi loginApi;
  
  public LoginRepository() {
    String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
    Interceptor commonInterceptor = new BaseInterceptor();
    RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
    builder.setLogEnabled(false);
    builder.setConnectTimeout(ApiFactory.TIME_OUT);
    builder.setReadTimeout(ApiFactory.TIME_OUT);
    builder.setWriteTimeout(ApiFactory.TIME_OUT);
    builder.setInterceptors(new Interceptor[] { commonInterceptor });
    builder.setContext(AppContext.INSTANCE.getApplication());
    builder.setRetryOnConnectionFailure(true);
    this.loginApi = builder.createApi(LoginApi.class);
  }
  
  public final Object accreditNcme(@NotNull String body, @NotNull Continuation<? super Response<LoginData>> continuation) {
    return this.loginApi.accreditNcme(body, continuation);
  }
  
  public final Object getAiFanFanUrl(@NotNull Continuation<? super Response<UrlData>> continuation) {
    return this.loginApi.getAiFanFanUrl(continuation);
  }
  
  public final Object getSubjectList(@NotNull String body, @NotNull Continuation<? super Response<ArrayList<SubjectItemData>>> continuation) {
    return this.loginApi.getSubjectList(body, continuation);
  }
  
  public final Object getUserIdentityList(@NotNull Continuation<? super Response<ArrayList<IdentityItemData>>> continuation) {
    return this.loginApi.getUserIdentityList(continuation);
  }
  
  public final Object sendSmsCode(@NotNull String body, @NotNull Continuation<? super Response<String>> continuation) {
    return this.loginApi.sendSmsCode(body, continuation);
  }
  
  public final Object setSubjectList(@NotNull String body, @NotNull Continuation<? super Response<Object>> continuation) {
    return this.loginApi.setSubjectList(body, continuation);
  }
  
  public final Object smsLogin(@NotNull String body, @NotNull Continuation<? super Response<LoginData>> continuation) {
    return this.loginApi.smsLogin(body, continuation);
  }
  
  public final Object updateUserIdentity(@NotNull String body, @NotNull Continuation<? super Response<Object>> continuation) {
    return this.loginApi.updateUserIdentity(body, continuation);
  }
}
