/*
 * Singleton around one shared OkHttpClient that sends form, JSON, multipart and download requests
 * asynchronously. Most builders add the stored ACCESS_TOKEN header when it is non-empty. The
 * public helpers build a Request and hand it to request, requestFile or download. Those three
 * methods first check connectivity, then enqueue the call and route the outcome: status 200 goes
 * to successCallBack, and IO failures and other statuses go to failedCallBack. In request and
 * requestFile, a 401 instead opens a re-login dialog through tokenFailed. Every callback and the
 * dialog are posted to a main-looper Handler, so NetCallBack code runs on the UI thread.
 */
package com.welrator.chuangcom.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welrator.chuangcom.dialog.OtherPhoneLoginDialog;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.VisitorMainActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-constructed
     * instance to another thread.
     */
    private static volatile OkHttpHelper mOkHttpHelperInstance;
    /**
     * Static, but assigned only by the private constructor, so all calls share one connection pool
     * and the same timeouts.
     */
    private static OkHttpClient mClientInstance;
    private Handler mHandler;
    private Gson mGson;
    /**
     * Holds the most recently created dialog; onSubmit dismisses whatever this field holds at that
     * moment, so a later tokenFailed call replaces the one an earlier dialog would dismiss.
     */
    private OtherPhoneLoginDialog otherPhoneLoginDialog;

    /**
     * Sets connect, read and write timeouts of 30 seconds each, and binds the Handler to the main
     * looper so posted callbacks run on the UI thread.
     */
    private OkHttpHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The setting chuangcom.server (e.g. http://127.0.0.1:8099) sends every request to that
        // scheme, host and port, keeping path and query.
        final HttpUrl server = HttpUrl.parse(System.getProperty("chuangcom.server", ""));
        // HttpUrl.parse returns null for the empty default or an unparsable value, so without a
        // valid chuangcom.server setting no interceptor is added.
        if (server != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        mClientInstance = builder.build();
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building a client.
     */
    public static OkHttpHelper getInstance() {
        if (mOkHttpHelperInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new OkHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }

    /**
     * Works like request, except that a 200 body is passed straight to successCallBack without the
     * "content" check.
     */
    public void requestFile(final Context context, Request request, final NetCallBack callBack) {
        if (!isNetworkAvailable(context)) {
            // No request is sent; state 400 is reported even though no server answered.
            callbackFailure(callBack, "网络不可用", 400);
            return;
        }
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("NET", "onFailure==" + e.getMessage());
                callbackFailure(callBack, "服务异常，请稍后重试！", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full as a string before the status is checked, which also
                // consumes the response body.
                String info = response.body().string();
                Log.e("NET", "url = " + response.request().url() + " \nonResponse = " + info);
                if (response.code() == 200) {
                    callbackSuccess(info, callBack);
                } else if (response.code() == 401) {
                    // msg stays null when the body is not JSON or has no "message" key, and the
                    // dialog is then built with null.
                    String msg = null;
                    try {
                        JSONObject object = new JSONObject(info);
                        msg = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On 401 the caller's callBack is not called at all; only the dialog appears.
                    tokenFailed(context, msg);
                } else {
                    // Any other status puts the code in both the message and the state, e.g. 500
                    // gives ("服务异常500", 500).
                    callbackFailure(callBack, "服务异常" + response.code(), response.code());
                }
            }
        });
    }

    /**
     * Sends any built request and routes its outcome to callBack on the main thread, or to
     * tokenFailed on 401.
     */
    public void request(final Context context, Request request, final NetCallBack callBack) {
        if (!isNetworkAvailable(context)) {
            callbackFailure(callBack, "网络不可用", 400);
            return;
        }
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("NET", "onFailure==" + e.getMessage());
                callbackFailure(callBack, "服务异常，请稍后重试！", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String info = response.body().string();
                Log.e("NET", "url = " + response.request().url() + " \nonResponse = " + info);
                if (response.code() == 200) {
                    // A JSON body whose "content" is "fail" counts as a failure with state -1;
                    // e.g. {"content":"fail"} fails, while {"content":"ok"}, a body without
                    // "content", or a non-JSON body such as plain text goes to successCallBack.
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        if (jsonObject.has("content") && jsonObject.getString("content").equals("fail")) {
                            callbackFailure(callBack, "服务异常,请稍后再试！", -1);
                        } else {
                            callbackSuccess(info, callBack);
                        }
                    } catch (JSONException e) {
                        callbackSuccess(info, callBack);
                    }
                } else if (response.code() == 401) {
                    String msg = null;
                    try {
                        JSONObject object = new JSONObject(info);
                        msg = object.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tokenFailed(context, msg);
                } else {
                    callbackFailure(callBack, "服务异常" + response.code(), response.code());
                }
            }
        });

    }

    /**
     * Posts dialog creation to the main thread, since this is called from OkHttp's background
     * callback thread. On submit, the stored user type "VISIT" opens VisitorMainActivity and any
     * other value opens MainActivity.
     */
    public void tokenFailed(final Context context, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                otherPhoneLoginDialog = new OtherPhoneLoginDialog(context, msg, new OtherPhoneLoginDialog.onSubmitListener() {
                    @Override
                    public void onSubmit(String string) {
                        // The main screen of the stored user type is told to show login via
                        // tag="login" and isTokenFailed=true.
                        Intent intent = new Intent(context, "VISIT".equals(SharedUtils.getUserType(context)) ? VisitorMainActivity.class : MainActivity.class);
                        intent.putExtra("tag", "login");
                        intent.putExtra("isTokenFailed", true);
                        context.startActivity(intent);
                        otherPhoneLoginDialog.dismiss();
                    }
                });
                // Exceptions from show are printed and swallowed, so a failed display does not
                // crash the main thread.
                try {
                    otherPhoneLoginDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only when a ConnectivityManager exists and it reports an active network that is
     * available; false otherwise.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hops to the main thread before calling successCallBack; callBack must be non-null, or the
     * posted Runnable throws on the UI thread.
     */
    private void callbackSuccess(final String str, final NetCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.successCallBack(str);
            }
        });
    }

    private void callbackFailure(final NetCallBack callBack, final String str, final int state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.failedCallBack(str, state);
            }
        });
    }

    /**
     * Chooses the HTTP verb in buildRequest and buildRequestNoToken.
     */
    enum HttpMethodType {
        GET,
        POST,
        PUT,
    }

    /**
     * Sends params as a form body; keys with null values are dropped by buildRequestBody.
     */
    public void post(Context context, String actionUrl, Map<String, String> params, NetCallBack callBack) {
        Request request = buildRequest(context, actionUrl, params, HttpMethodType.POST);
        request(context, request, callBack);
    }

    /**
     * Sends every file as a multipart part through requestFile, so the "content" check of request
     * is skipped.
     */
    public void uploadFiles(Context context, String actionUrl, File[] files, NetCallBack callBack) {
        Request request = buildFileRequest(context, actionUrl, files);
        requestFile(context, request, callBack);
    }

    public void put(Context context, String actionUrl, Map<String, String> params, NetCallBack callBack) {
        Request request = buildRequest(context, actionUrl, params, HttpMethodType.PUT);
        request(context, request, callBack);
    }

    public void get(Context context, String actionUrl, NetCallBack callBack) {
        Request request = buildRequest(context, actionUrl, null, HttpMethodType.GET);
        request(context, request, callBack);
    }

    /**
     * Unlike the other helpers, it adds no ACCESS_TOKEN header, so the download URL must work
     * without it.
     */
    public void downloadFile(final Context context, final String actionUrl, final String fileDir, final String fileName, final NetCallBack callback) {
        Log.d("NET", "url==" + actionUrl);
        Request.Builder builder = new Request.Builder();
        builder.url(actionUrl);
        Request request = builder.build();
        download(context, request, fileDir, fileName, callback);
    }

    /**
     * Streams a 200 body to fileDir/fileName and reports the absolute path of the written file to
     * successCallBack.
     */
    public void download(final Context context, final Request request, final String fileDir, final String fileName, final NetCallBack callback) {
        if (!isNetworkAvailable(context)) {
            callbackFailure(callback, "网络不可用", 400);
            return;
        }
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("NET", "onFailure==" + e.getMessage());
                callbackFailure(callback, "服务异常，请稍后重试！", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("NET", "onResponse==" + response.code());
                if (response.code() == 200) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    // Missing parent directories are created; the result of mkdirs is not checked,
                    // so a failure shows up when the FileOutputStream opens and goes to
                    // failedCallBack.
                    File file = new File(fileDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(file, fileName);
                    try {
                        is = response.body().byteStream();
                        // An existing file with the same name is truncated and overwritten.
                        fos = new FileOutputStream(file2);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        callbackSuccess(file2.getAbsolutePath(), callback);
                    } catch (Exception e) {
                        // Here the state is the response code, which is 200 on this path, and the
                        // message is the exception text.
                        callbackFailure(callback, e.toString(), response.code());
                    } finally {
                        // Both streams are closed whether or not the copy succeeded; errors from
                        // close are ignored.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }

                    }
                } else {
                    // The body is closed unread to release the connection before the failure is
                    // reported.
                    response.body().close();
                    callbackFailure(callback, "服务异常" + response.code(), response.code());
                }

            }
        });
    }

    /**
     * Appends params as a URL query and sends a GET through request. Values are URL-encoded as
     * UTF-8; keys are not. A key with a null value is skipped, but it still advances pos, so its
     * separator stays. For example, with a="x y", b=null and c="1" in that iteration order, the
     * query is a=x+y&&c=1.
     */
    public void getHasParams(Context context, String actionUrl, Map<String, String> params, NetCallBack callBack) {
        //生成参数
        StringBuilder tempParams = new StringBuilder();
        try {
            int pos = 0;
            for (String key : params.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                if (params.get(key) != null) {
                    tempParams.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                }
                pos++;
            }
            // The result has the form actionUrl?query, so actionUrl must not already contain a
            // query string.
            String url = String.format("%s?%s", actionUrl, tempParams.toString());
            Request request = buildRequest(context, url, null, HttpMethodType.GET);
            request(context, request, callBack);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * The same as get, but without the ACCESS_TOKEN header.
     */
    public void getNoToken(Context context, String actionUrl, NetCallBack callBack) {
        Request request = buildRequestNoToken(context, actionUrl, null, HttpMethodType.GET);
        request(context, request, callBack);
    }

    /**
     * Serializes params with Gson and posts it as a JSON body; header() replaces any earlier
     * ACCESS_TOKEN value rather than adding a second one.
     */
    public void jsonPost(Context context, String url, Object params, NetCallBack callBack) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        String token = SharedUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.header("ACCESS_TOKEN", token);
        }
        String params_Str = mGson.toJson(params);
        Log.d("NET", "url = " + url + " \nparams = " + params_Str);
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(json, params_Str);
        builder.post(body);
        Request request = builder.build();
        request(context, request, callBack);
    }

    /**
     * Builds a token-bearing POST whose body is the multipart form from buildFileRequestBody.
     */
    private Request buildFileRequest(Context context, String actionUrl, File[] files) {
        Request.Builder builder = new Request.Builder();
        builder.url(actionUrl);
        String token = SharedUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("ACCESS_TOKEN", token);
        }
        RequestBody body = buildFileRequestBody(files);
        builder.post(body);
        return builder.build();
    }

    /**
     * Adds the token when non-empty. GET ignores params, and POST and PUT get a form body from
     * buildRequestBody only when params is non-null.
     */
    private Request buildRequest(Context context, String actionUrl, Map<String, String> params, HttpMethodType methodType) {
        Log.d("NET", "url = " + actionUrl + " \nparams = " + new Gson().toJson(params));
        Request.Builder builder = new Request.Builder();
        builder.url(actionUrl);
        String token = SharedUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("ACCESS_TOKEN", token);
        }
        if (methodType == HttpMethodType.GET) {
            builder.get();
        } else if (methodType == HttpMethodType.POST && params != null) {
            builder.post(buildRequestBody(params));
        } else if (methodType == HttpMethodType.PUT && params != null) {
            builder.put(buildRequestBody(params));
        }
        return builder.build();
    }

    /**
     * The same as buildRequest minus the token header, and only GET and POST are mapped here.
     */
    private Request buildRequestNoToken(Context context, String actionUrl, Map<String, String> params, HttpMethodType methodType) {
        Log.e("NET", "url = " + actionUrl + " \nparams = " + new Gson().toJson(params));
        Request.Builder builder = new Request.Builder();
        builder.url(actionUrl);
        if (methodType == HttpMethodType.GET) {
            builder.get();
        } else if (methodType == HttpMethodType.POST && params != null) {
            builder.post(buildRequestBody(params));
        }

        return builder.build();
    }

    /**
     * As in getHasParams, a key with a null value is left out.
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        // Returns null for a null map.
        if (params == null)
            return null;
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                builder.add(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * Every file is added under the same form field name "file", with its own file name and a MIME
     * type guessed from that name.
     */
    private RequestBody buildFileRequestBody(File[] files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (files != null && files.length > 0) {

            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse(guessMimeType(fileName)),
                        file);
                builder.addFormDataPart("file", fileName, fileBody);
            }
        }
        return builder.build();
    }

    /**
     * Looks the name up in the JDK file-name map by extension, e.g. "a.png" gives image/png; a
     * name with no known mapping falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


}
