/*
 * Fetches a ResponseModel from the sharing_msg.php endpoint and passes the parsed body to an
 * activity's saveMsg. Field initializers run in order, so gson and client exist before retrofit is
 * built from them, and service is created last. savemsg and requestMsg enqueue the same request
 * and handle its reply the same way. They differ only in whether a MainActivity or a PlayActivity
 * receives the result.
 */
package luck.com.luckbyspin;

import android.app.ProgressDialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class CallApi {
    public ProgressDialog progressDialog;
    /**
     * Naming only TRANSIENT replaces Gson's default exclusion of transient and static fields, so
     * static fields are no longer skipped; setLenient lets the parser accept non-strict JSON.
     */
    Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .disableHtmlEscaping().setLenient()
            .create();
    /**
     * Connecting and each read may each wait up to 120 seconds before the call fails.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();
    public static final String SUCCESS_TAG = "SUCCESS";
    public static final String ERROR_TAG = "ERROR";
    // The API base is the system property api.base, "http://api.example/" when it is not set.
    public static final String BASE_URL = System.getProperty("api.base", "http://api.example/");


    /**
     * Retrofit requires the base URL to end in "/", so an api.base value without a trailing slash
     * makes this initializer, and with it the constructor, throw.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
    ApiService service = retrofit.create(ApiService.class);

    public CallApi() {}

    private interface ApiService {
        @GET("sharing_msg.php")
        Call<ResponseModel> msgData();
    }

    public void savemsg(MainActivity m) {
        Call<ResponseModel> call = service.msgData();
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // Retrofit leaves body() null for non-2xx responses, which land in the else
                // branch; an exception from saveMsg is printed, but the body is still logged
                // afterwards.
                if(response.body()!=null) {
                    try {
                        m.saveMsg(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e(SUCCESS_TAG, response.body().toString());
                }else {
                    System.out.println("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
            }
        });
    }

    public void requestMsg(PlayActivity m) {
        Call<ResponseModel> call = service.msgData();
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                if(response.body()!=null) {
                    try {
                        m.saveMsg(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e(SUCCESS_TAG, response.body().toString());
                }else {
                    System.out.println("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
            }
        });
    }
}
