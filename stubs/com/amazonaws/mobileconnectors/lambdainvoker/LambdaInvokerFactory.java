// Stand-in for the AWS Mobile SDK Lambda invoker (com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
// aws-android-sdk-lambda is not served). build() returns a proxy that, like the real one, turns each call of a
// @LambdaFunction method into a POST of the JSON argument to the Lambda Invoke endpoint of the region and binds
// the JSON reply to the return type. Requests are not SigV4-signed; AWS hosts are not reachable from here, so a
// call ends in UnknownHostException (or AmazonServiceException for a non-2xx reply). When the system property
// "app.backend" is set (the backend stand-in), the same Invoke path is posted there instead of to AWS.
package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LambdaInvokerFactory {
    private final Regions region;
    private final AWSCredentialsProvider provider;
    private final Gson gson = new Gson();

    public LambdaInvokerFactory(Context context, Regions region, AWSCredentialsProvider provider) {
        this.region = region;
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            return invoke(method, args == null || args.length == 0 ? null : args[0]);
        });
    }

    private Object invoke(Method method, Object input) throws IOException {
        LambdaFunction annotation = method.getAnnotation(LambdaFunction.class);
        String name = annotation != null && !annotation.functionName().isEmpty() ? annotation.functionName() : method.getName();
        String backend = System.getProperty("app.backend");
        String host = backend != null ? backend.replaceAll("/+$", "") : "https://lambda." + region.getName() + ".amazonaws.com";
        URL url = new URL(host + "/2015-03-31/functions/" + name + "/invocations");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(gson.toJson(input).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        if (status >= 300) {
            AmazonServiceException e = new AmazonServiceException(body);
            e.setStatusCode(status);
            throw e;
        }
        String functionError = connection.getHeaderField("X-Amz-Function-Error");
        if (functionError != null) throw new LambdaFunctionException(functionError, body);
        if (method.getReturnType() == void.class) return null;
        return gson.fromJson(body, method.getGenericReturnType());
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }
}
