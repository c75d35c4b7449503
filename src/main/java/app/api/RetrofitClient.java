/*
 * Lazily builds one process-wide Retrofit instance with Gson conversion, 60-second connect and
 * read timeouts, and callbacks posted to the Android main thread. The constructor only fills the
 * static field, and getClient builds the instance on first use and returns the same one
 * afterwards. With pinning on, TLS uses the socket factory and trust manager that
 * CertificatePinner supplies for the API host.
 */
package app.api;

import com.belreto.en.RallaVikToDo.network.Endpoints;
import lib.security.ssl.pinning.CertificatePinner;
import common.internal.logging.Logger2;

import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Private and never reassigned in this class, so the pinned branch is always taken.
     */
    private static boolean pinCertificates = true;
    private static Retrofit retrofit;

    public RetrofitClient() {
        createRetrofit();
    }

    public static Retrofit getClient() {
        if (retrofit == null) {
            new RetrofitClient();
        }

        return retrofit;
    }

    private void createRetrofit() {
        try {

            OkHttpClient okHttpClient;
            if (pinCertificates) {
                // TLS is set up from a socket factory and trust manager bound to the API host
                URL url = new URL(Endpoints.rewrite("https://service.example/"));
                String hostname = url.getHost();
                okHttpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).sslSocketFactory(CertificatePinner.getInstance().getSslSocketFactory(hostname), CertificatePinner.getInstance().getTrustManager(hostname)).build();
            } else {
                okHttpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build();
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(Endpoints.rewrite("https://service.example/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();

        } catch (MalformedURLException e) {
            // If the URL fails to parse, retrofit stays null, getClient returns null, and the next
            // getClient call tries again.
            Logger2.log(e.getMessage());
        }
    }
}
