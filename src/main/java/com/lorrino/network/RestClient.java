package com.lorrino.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Lorrino server's API and the image loader. The server address is the system property
 * "lorrino.baseUrl" (default http://localhost:8090/); enableHTTPS switches it to https. Images load
 * through Picasso, which also reads file:///android_asset/ URLs.
 */
public class RestClient {

    private static final String TAG = RestClient.class.getSimpleName();
    private static final String BASE_URL_PROPERTY = "lorrino.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://localhost:8090/";

    private final String baseUrl;
    private final LorrinoApiService lorrinoApiService;
    private final OkHttpClient imageClient;
    private final Picasso picasso;

    /**
     * @param connectionTimeout    seconds, for API calls
     * @param imageDownloadTimeout seconds, for images
     * @param isOfflineMode        no API service is made in offline mode
     */
    public RestClient(String apiKey, int connectionTimeout, int imageDownloadTimeout, boolean isOfflineMode,
                      Activity activity, boolean isEnableHttps) {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        baseUrl = isEnableHttps ? url.replaceFirst("^http:", "https:") : url;

        OkHttpClient apiClient = new OkHttpClient.Builder()
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .readTimeout(connectionTimeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Api-Key", apiKey).build()))
                .build();

        if (isOfflineMode) {
            lorrinoApiService = null;
        } else {
            // Callbacks run on the main thread, as the callers update views and dialogs.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Executor mainThread = mainHandler::post;
            lorrinoApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(apiClient)
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(LorrinoApiService.class);
        }

        imageClient = new OkHttpClient.Builder()
                .connectTimeout(imageDownloadTimeout, TimeUnit.SECONDS)
                .readTimeout(imageDownloadTimeout, TimeUnit.SECONDS)
                .build();
        picasso = new Picasso.Builder(activity.getApplicationContext())
                .downloader(new OkHttp3Downloader(imageClient))
                .build();
    }

    /**
     * Null in offline mode.
     */
    public LorrinoApiService getLorrinoApiService() {
        return lorrinoApiService;
    }

    /**
     * Opens a connection to the server ahead of the first image, in the background, on the images'
     * client; the answer is not used.
     */
    public void fetchImageToCreateConnection() {
        imageClient.newCall(new Request.Builder().url(baseUrl).head().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.d(TAG, "No connection to " + baseUrl + ": " + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                response.close();
            }
        });
    }

    public void loadImageFromMainThreadWithCallback(String url, ImageView imageView, int width, int height,
                                                    Picasso.Priority priority, Callback callback, int screenId) {
        picasso.load(url).resize(width, height).priority(priority).tag(screenId).into(imageView, callback);
    }

    /**
     * Blocks until the image is loaded; null when it fails.
     */
    public Bitmap loadImageFromBgThread(String url, int width, int height, Picasso.Priority priority) {
        try {
            return picasso.load(url).resize(width, height).priority(priority).get();
        } catch (IOException e) {
            Log.e(TAG, "Image load failed: " + url, e);
            return null;
        }
    }
}
