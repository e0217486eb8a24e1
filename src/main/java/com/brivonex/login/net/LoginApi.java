package com.brivonex.login.net;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import com.brivonex.basenet.data.Response;
import com.brivonex.login.data.IdentityItemData;
import com.brivonex.login.data.SubjectItemData;
import com.brivonex.login.data.UrlData;
import com.brivonex.login_export.data.LoginData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J!\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00020\t0\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ1\u0010\u000b\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\r0\fj\b\u0012\u0004\u0012\u00020\r`\u000e0\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J'\u0010\u000f\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00100\fj\b\u0012\u0004\u0012\u00020\u0010`\u000e0\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ!\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J!\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00060\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J!\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00010\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J!\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J!\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00010\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0016", d2 = {"Lcom/brivonex/login/net/LoginApi;", "", "accreditNcme", "Lcom/brivonex/basenet/data/Response;", "Lcom/brivonex/login_export/data/LoginData;", "body", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getAiFanFanUrl", "Lcom/brivonex/login/data/UrlData;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getSubjectList", "Ljava/util/ArrayList;", "Lcom/brivonex/login/data/SubjectItemData;", "Lkotlin/collections/ArrayList;", "getUserIdentityList", "Lcom/brivonex/login/data/IdentityItemData;", "quickLogin", "sendSmsCode", "setSubjectList", "smsLogin", "updateUserIdentity", "login_release"}, k = 1)
public interface LoginApi {
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/agreeNcmeAuthorize")
  Object accreditNcme(@Body String body, @NotNull Continuation<? super Response<LoginData>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/third/getAiFanFanUrl")
  Object getAiFanFanUrl(@NotNull Continuation<? super Response<UrlData>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/subject/getSubjectLabelList")
  Object getSubjectList(@Body String body, @NotNull Continuation<? super Response<ArrayList<SubjectItemData>>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/getUserIdentityList")
  Object getUserIdentityList(@NotNull Continuation<? super Response<ArrayList<IdentityItemData>>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/oneClickLogin")
  Object quickLogin(@Body String body, @NotNull Continuation<? super Response<LoginData>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/sendVerification")
  Object sendSmsCode(@Body String body, @NotNull Continuation<? super Response<String>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/operateUserTagSubscription")
  Object setSubjectList(@Body String body, @NotNull Continuation<? super Response<Object>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/login/verification")
  Object smsLogin(@Body String body, @NotNull Continuation<? super Response<LoginData>> continuation);
  
  @Headers({"Content-Type:application/json;charset=utf-8"})
  @POST("v1/api/medic/app/user/updateUserIdentity")
  Object updateUserIdentity(@Body String body, @NotNull Continuation<? super Response<Object>> continuation);
}
