/*
 * Retrofit declaration of the authentication endpoints. Paths are resolved against the client's
 * base URL, and results arrive as RxJava streams. Most calls unwrap the JSON envelope directly and
 * report HTTP failures as stream errors.
 */
package com.telriria.data.remote;

import com.telriria.core.ResponseBase;
import com.telriria.data.model.auth.ChangePasswordParam;
import com.telriria.data.model.auth.LoginDTO;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.data.model.auth.UpdateUserInfoParam;
import com.telriria.data.model.auth.UserModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiAuthService {

    @POST("auth/signup")
    Observable<ResponseBase<SignUpDTO.Response>> signUp(@Body SignUpDTO.EmailRequest request);

    /**
     * Wrapping the result in Response exposes the HTTP status and headers. A non-2xx reply then
     * arrives as an item rather than an error, so callers must check isSuccessful.
     */
    @POST("auth/signup/facebook")
    Observable<Response<ResponseBase<SignUpDTO.Response>>> signUpByFacebook(@Body SignUpDTO.FacebookRequest request);

    @POST("auth/signup/google")
    Observable<Response<ResponseBase<SignUpDTO.Response>>> signUpByGoogle(@Body SignUpDTO.GoogleRequest request);

    @POST("auth/login")
    Observable<ResponseBase<LoginDTO.Response>> login(@Body LoginDTO.EmailRequest request);

    @POST("auth/login/facebook")
    Observable<ResponseBase<LoginDTO.Response>> loginByFacebook(@Body LoginDTO.FacebookRequest request);

    @POST("auth/login/google")
    Observable<ResponseBase<LoginDTO.Response>> loginByGoogle(@Body LoginDTO.GoogleRequest request);

    @GET("auth/me")
    Observable<ResponseBase<UserModel>> getMe();

    /**
     * Object as the data type means the payload of the reply is not modelled.
     */
    @PUT("auth/me")
    Observable<ResponseBase<Object>> updateUserInfo(@Body UpdateUserInfoParam param);

    /**
     * The email goes as a query parameter, not a body, and Completable discards any response body,
     * reporting only success or failure.
     */
    @POST("auth/forgot-password")
    Completable forgotPassword(@Query("email") String email);

    @POST("auth/forgot-password/verify")
    Observable<ResponseBase<Object>> verifyForgotPassword(@Body LoginDTO.VerifyForgotPasswordRequest request);

    @PUT("auth/password")
    Observable<ResponseBase<Object>> changePassword(@Body ChangePasswordParam param);
}
