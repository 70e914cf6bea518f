/*
 * Runs each request in two halves. addRequest first posts onHttpStart to the main thread. A pool
 * thread then form-posts the request's parameters to its URL, wraps the reply text in a
 * NetResponse and, when that reports success, lets the request's parse() build the result.
 * Successes end in onHttpResponse and every failure in onHttpError, and each callback gets the
 * same HttpResponse that onHttpStart saw. A request with no callback is still sent, but nothing is
 * reported.
 */
package http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.ThreadPoolManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends requests over HTTP on a background thread and calls their callback on the main thread.
 */
public final class RequestManager {
    private static final RequestManager instance = new RequestManager();
    /**
     * Every callback is posted through this main-looper handler, so listeners may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void addRequest(final BaseRequest request) {
        final HttpResponse response = new HttpResponse(request);
        final HttpCallback callback = request.getCallback();
        if (callback != null) {
            // This is posted before the work is queued, and the main queue runs posts in order, so
            // onHttpStart always runs before the result callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onHttpStart(response);
                }
            });
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    NetResponse net = new NetResponse(post(request.getUrl(), request.getParams()));
                    ok = net.isSuccess();
                    if (ok) {
                        response.setResult(request.parse(net));
                    } else {
                        // The server answered but reported failure. The raw NetResponse becomes
                        // the result and its message the error, so onHttpError can still read the
                        // answer.
                        response.setResult(net);
                        response.setError(net.getMessage());
                    }
                } catch (Exception e) {
                    // Connection, HTTP-status and parse exceptions all land here. The result stays
                    // unset (null) and the error holds the exception's text.
                    ok = false;
                    response.setError(String.valueOf(e));
                }
                if (callback == null) {
                    return;
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onHttpResponse(response);
                        } else {
                            callback.onHttpError(response);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is URL-encoded as UTF-8, and the pairs are joined with '&'. For
            // example, {a: "x y", b: "1"} gives "a=x+y&b=1".
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds. When one expires, the exception reaches the catch in
        // addRequest.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // Any status but 200 is thrown as an IOException, so the callback sees onHttpError with no
        // result.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads in 4 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8, whatever charset the response declares.
        return buf.toString("UTF-8");
    }
}
