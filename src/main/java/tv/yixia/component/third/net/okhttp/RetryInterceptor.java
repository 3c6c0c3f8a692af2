/*
 * Wraps each OkHttp call in a retry loop that can move the request among the IP points DnsManager
 * lists for the URL's domain. Each pass of intercept picks a point: a forced one in nextIpInfo
 * first, otherwise the highest-scoring point not yet tried. It rewrites the URL to that point's
 * host, proceeds, and either returns a successful response or sorts the exception. Connection-type
 * failures switch point without using up the retry budget. Other retryable failures sleep and
 * retry the same point until the per-request maximum is reached. A finally block computes the
 * attempt count and sends results and errors to NetReporter.
 */
package tv.yixia.component.third.net.okhttp;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net.util.NetUtils;
import app.net.util.TaskExecutor;
import app.net.util.TimeUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import tv.yixia.component.third.net.okhttp.dns.HostUtils;
import tv.yixia.component.third.net.okhttp.dns.IpInfo;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.net.NetworkUtils;

/**
 * 功能：公共网络拦截器，通过接入返回实现，实现请求 retry 功能。
 */

public class RetryInterceptor implements Interceptor {

    /* 最多尝试轮询DNS次数 */
    private final int maxRetryCount;

    /**
     * Used when the response's content type names no charset; a charset the platform does not
     * support makes readBodyString return null instead.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Besides gating NetReporter calls, this flag turns on the JSON check of successful bodies and
     * picks the default retry count in the one-argument constructor.
     */
    private final boolean reportEnabled;

    private final String LOG_TAG = "RetryIntercept";
    /**
     * Marker message: intercept throws an IOException carrying it, and the catch block matches it
     * to rethrow at once instead of retrying.
     */
    private final String JSON_FORMAT_ERROR_MESSAGE = "JsonFormatException";
    /**
     * An IOException with exactly this message is handled like a connection failure, so it
     * triggers a switch to another point.
     */
    private final String CONNECT_503_ERROR_MESSAGE = "Unexpected response code for CONNECT: 503";
    private final int SERVER_ERROR_THRESHOLD = 500;

    /**
     * 拦截器
     *
     * @param enableReportFailedUrl 开启异常埋点
     */
    public RetryInterceptor(boolean enableReportFailedUrl) {
        // Default cap is 3 attempts with reporting on and 1 with it off; a single attempt still
        // allows point switches, because switches do not use up attempts.
        this(enableReportFailedUrl, enableReportFailedUrl ? 3 : 1);
    }

    /**
     * 拦截器
     *
     * @param enableReportFailedUrl 开启异常埋点
     * @param maxRetryCount         最大重试次数
     **/
    public RetryInterceptor(boolean enableReportFailedUrl, int maxRetryCount) {
        // Only the default: a RequestTag whose getMaxRetryCount is positive overrides it for that
        // request, and zero or negative tag values are ignored.
        this.maxRetryCount = maxRetryCount;
        this.reportEnabled = enableReportFailedUrl;
    }

    /**
     * 异常类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RetryErrorType {
        /**
         * These codes reach NetReporter.reportNetError through classifyError, except
         * JSON_FORMAT_ERROR, which is passed directly; SOURCE retention keeps the annotation out
         * of the class file.
         */
        int UNKNOWN_HOST = 1;
        int CONNECT_EXCEPTION = 2;
        int CONNECT_TIMEOUT = 3;
        int SERVER_ERROR = 4;
        int MALFORMED_URL = 5;
        int JSON_FORMAT_ERROR = 6;
        int SOCKET_TIMEOUT = 7;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Start of the whole call, sleeps included; totalUseTimeForNetRequest counts only the time
        // spent inside proceed.
        final long beginTime = System.currentTimeMillis();
        // Counts budget-consuming attempts from 1; a point switch decrements it and the retry step
        // increments it again, so a switch leaves it unchanged.
        int attemptCount = 1; //尝试次数
        // Hard stop at 25 passes, needed because point switches and the JSON debug path can loop
        // without raising attemptCount.
        int loopTimes = 0;
        // Lets a socket timeout on the second-to-last attempt cause one point switch; a second
        // such timeout is rethrown.
        boolean socketTimeOutRetryFlag = false;
        // 权限异常时不记录错误信息
        boolean permissionDenied = false;

        /*请求标识*/
        RequestTag tag = null;
        // Stays empty when the request carries no RequestTag; it is used only for logging and
        // reportRequestResult.
        String requestTag = "";

        /*当前请求允许的最大重试次数*/
        int currentRequestMaxAllowRetryCount = maxRetryCount;

        // Holds the last response from proceed; after a successful break it is returned still
        // open.
        Response response = null;
        Request request = chain.request();

        //总的耗时
        long totalUseTimeForNetRequest = 0;

        URL requestURL = request.url().url();
        // 请求URL
        String requestUrl = requestURL.toString();
        // 请求的域名，通过这个获取记录的ips获取IP列表
        String domain = requestURL.getHost();
        // 请求的Host
        String host = requestURL.getProtocol() + "://" + domain;
        // 当前实际请求的URL
        String newUrl = requestUrl;

        // 记录尝试过的host
        List<IpInfo> tryPoints = new ArrayList<>();
        // 下一次请求指定使用的点
        IpInfo nextIpInfo = null;

        /*错误信息*/
        String errorInfo = null;
        // 后台返回的内容
        String responseMessage = null;
        // 响应状态码
        int responseCode = 0;

        // Any other kind of tag object is ignored, leaving the instance-wide retry cap in force.
        Object rawTag = request.tag();
        if (rawTag instanceof RequestTag) {
            tag = (RequestTag) rawTag;
        }

        if (tag != null) {
            requestTag = tag.getTag();

            if (tag.getMaxRetryCount() > 0) {
                currentRequestMaxAllowRetryCount = tag.getMaxRetryCount();
            }
        }

        if (LogUtils.isDebug()) {
            LogUtils.logStep(LOG_TAG, requestTag, "request begin: request url:" + requestUrl);
        }

        if (LogUtils.isDebug()) {
            LogUtils.logStep(LOG_TAG, requestTag, "current_request_MaxAllowRetryCount: " + currentRequestMaxAllowRetryCount);
        }

        //容错处理代码
        try {
            //重试逻辑核心区域
            while (loopTimes < 25) {
                loopTimes++;

                if (LogUtils.isDebug()) {
                    LogUtils.logStep(LOG_TAG, requestTag, "enter net request while function : " + loopTimes);
                }
                // 是否纳入了容灾ips
                IpInfo ipInfo;
                // A forced point is used once and cleared, so later passes fall back to
                // pickNextHost unless another point is forced.
                if (nextIpInfo != null) {
                    ipInfo = nextIpInfo;
                    nextIpInfo = null;
                } else {
                    ipInfo = pickNextHost(domain, tryPoints);
                }

                /* 更换主机域名*/
                if (ipInfo != null) {
                    // tryPoints holds no duplicates; its size drives hasAlternateHost, the logged
                    // retry count and the final attemptCount, and its last entry is the point
                    // credited on success.
                    if (!tryPoints.contains(ipInfo)) {
                        tryPoints.add(ipInfo);
                    }
                    // replaceFirst treats host as a regular expression. When no point is chosen,
                    // the request keeps the URL from the previous pass.
                    newUrl = newUrl.replaceFirst(host, ipInfo.getHost());
                    host = ipInfo.getHost();
                    request = request.newBuilder()
                            .url(newUrl)
                            .build();
                }

                if (LogUtils.isDebug()) {
                    // Example: on the first pass with one point chosen, 1 + 1 - 2 logs retryCount
                    // 0.
                    LogUtils.logStep(LOG_TAG, requestTag, "request execute, retryCount:" + (tryPoints.size() + attemptCount - 2) + ", url: " + newUrl);
                }

                // 开始访问网络请求时间点
                long beginNetTime = System.currentTimeMillis();

                try {
                    // 请求异常时状态码为0
                    responseCode = 0;
                    response = chain.proceed(request);

                    // 结束访问网络请求时间点
                    long endNetTime = System.currentTimeMillis();
                    long diff = endNetTime - beginNetTime;
                    // Only positive durations are added, so a clock step backwards cannot reduce
                    // the total.
                    if (diff > 0) {
                        totalUseTimeForNetRequest += diff;
                    }

                    if (response != null) {
                        responseCode = response.code();
                    }

                    if (LogUtils.isDebug()) {
                        LogUtils.logStep(LOG_TAG, requestTag, "request responseCode: " + responseCode);
                    }

                    //检测callBack返回
                    if (!isUnsuccessful(response)) {

                        if (reportEnabled) {
                            // readBodyString buffers the body and reads a clone of the buffer, so
                            // the caller can still read the returned response's body.
                            responseMessage = readBodyString(response);
                            boolean parseMessageSuccess = false;
                            // Any exception while parsing or syncing time leaves
                            // parseMessageSuccess false, and the 2xx response is then handled as a
                            // failure.
                            try {
                                JSONObject jsonObject = new JSONObject(responseMessage);
                                parseMessageSuccess = true;
                                // Server time is taken only while not yet synced: the "time" field
                                // first, then "_t", and 0 if neither is present.
                                if (!NetReporter.getInstance().isServerTimeSynced()) {
                                    long serverTime = jsonObject.optLong("time", 0);
                                    if (serverTime == 0) {
                                        serverTime = jsonObject.optLong("_t", 0);
                                    }
                                    TimeUtils.setServerTime(serverTime);
                                }
                            } catch (Exception jsonException) {
                                jsonException.printStackTrace();
                            }
                            if (!parseMessageSuccess) {
                                if (LogUtils.isDebug()) {
                                    LogUtils.logStep(LOG_TAG, requestTag, "request content not json");
                                }
                                // Closed before retrying or throwing, since this response will not
                                // be returned.
                                response.close();

                                boolean pickThisTryPointForDebug = false;
                                IpInfo debugPoint = null;
                                // Searches the domain's list for the first point flagged as a
                                // debug point.
                                List<IpInfo> tryPointList = DnsManager.getInstance().getIpList(domain);
                                if (tryPointList != null) {
                                    for (IpInfo point : tryPointList) {
                                        if (point != null && point.isDebugPoint()) {
                                            debugPoint = point;
                                            pickThisTryPointForDebug = tryPoints.contains(point);
                                            break;
                                        }
                                    }
                                }
                                // The debug point was already tried on an earlier pass, so there
                                // is nowhere left to go and the JSON marker ends the call.
                                if (pickThisTryPointForDebug) {
                                    throw new IOException(JSON_FORMAT_ERROR_MESSAGE);
                                }

                                /*debug模式下，选择当前点继续尝试重试*/
                                if (debugPoint != null) {
                                    final String json = responseMessage;
                                    reportNetError(requestUrl, host, RetryErrorType.JSON_FORMAT_ERROR, json, JSON_FORMAT_ERROR_MESSAGE);
                                    nextIpInfo = debugPoint;
                                }
                                if (nextIpInfo != null) {
                                    // continue skips the catch block, so this detour neither
                                    // sleeps nor changes attemptCount.
                                    continue;
                                } else {
                                    throw new IOException(JSON_FORMAT_ERROR_MESSAGE);
                                }
                            } else {
                                // Credits the last tried point only after the body parsed as JSON.
                                updateHostStatus(tryPoints);
                            }
                        } else {
                            // With reporting off the body is never inspected, so any 2xx response
                            // credits the point.
                            updateHostStatus(tryPoints);
                        }
                        // Leaves the loop with the open response, which the method returns after
                        // the finally block.
                        break;
                    }

                    // Closed before throwing, because a failing response is never returned to the
                    // caller.
                    if (response != null) {
                        response.close();
                    }
                    // 检查异常状态
                    // 400错误需抛出，直接提示错误内容
                    if (responseCode >= 400 && responseCode <= 499) {
                        throw new ServerErrorException(responseCode);
                    }

                    // 500错误需抛出，直接提示错误内容
                    if (responseCode > 499 && responseCode <= 599) {
                        throw new ServerErrorException(responseCode);
                    } else {
                        throw new IOException("unexpected status code: " + responseCode);
                    }

                } catch (Exception e) {
                    long endNetTime = System.currentTimeMillis();
                    long diff = endNetTime - beginNetTime;
                    if (diff > 0) {
                        totalUseTimeForNetRequest += diff;
                    }
                    // With no network reported, retrying cannot help, so the exception is rethrown
                    // unchanged.
                    if (!NetworkUtils.isNetworkAvailable(DnsManager.getInstance().getContext())) {
                        if (LogUtils.isDebug()) {
                            LogUtils.logStep(LOG_TAG, requestTag, "no internet, don't bother retrying request");
                        }
                        throw e;
                    }
                    // Matched against the message, case-insensitively; the outer catch uses the
                    // same test so a cancel is not recorded as errorInfo.
                    if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                        if (LogUtils.isDebug()) {
                            LogUtils.logStep(LOG_TAG, requestTag, "request canceled, do not retry");
                        }
                        throw e;
                    }
                    // 数据格式异常直接抛出
                    if (TextUtils.equals(JSON_FORMAT_ERROR_MESSAGE, e.getMessage())) {
                        throw e;
                    }
                    // Server errors other than 503 end the call; a 503 continues into the
                    // point-switch branch below.
                    if (e instanceof ServerErrorException && responseCode != 503) {
                        if (LogUtils.isDebug()) {
                            LogUtils.logStep(LOG_TAG, requestTag, "server error, do not retry");
                        }
                        throw e;
                    }
                    // Rethrown wrapped, with permissionDenied set so the outer catch records no
                    // errorInfo and reportRequestResult is skipped.
                    if (NetUtils.isSocketPermissionError(e)) {
                        //这个异常要处理掉，不然会一直循环
                        if (reportEnabled) {
                            NetReporter.getInstance().triggerHealthCheck();/*触发健康检查*/
                        }
                        permissionDenied = true;
                        throw new ServerErrorException("Permission denied", e);
                    }
                    // These failures blame the current point, so the request moves to an untried
                    // point instead of retrying the same one.
                    if (e instanceof ConnectTimeoutException
                            || e instanceof UnknownHostException
                            || e instanceof ConnectException
                            || e instanceof MalformedURLException
                            || (e instanceof IOException && TextUtils.equals(CONNECT_503_ERROR_MESSAGE, e.getMessage()))
                            || (e instanceof ServerErrorException && responseCode == 503)
                            || (e instanceof SocketTimeoutException && (attemptCount == currentRequestMaxAllowRetryCount - 1))
                            || NetUtils.isSslError(e)) {

                        // Example: with a cap of 3, a socket timeout on attempt 2 sets the flag
                        // and switches point; a later timeout that also arrives while attemptCount
                        // is 2 is rethrown.
                        if (e instanceof SocketTimeoutException && (attemptCount == currentRequestMaxAllowRetryCount - 1)) {
                            if (socketTimeOutRetryFlag) {
                                throw e;
                            } else {
                                socketTimeOutRetryFlag = true;
                            }
                        }
                        reportNetError(requestUrl, host, classifyError(e), null, e.toString());

                        // The check compares counts: once as many points have been tried as the
                        // domain lists, the failure is rethrown.
                        if (!hasAlternateHost(domain, tryPoints)) {
                            throw e;
                        }
                        // Cancels out the attemptCount++ below, so a switch uses no budget. With
                        // attemptCount 1 the sleep below is 0 × 500 = 0 ms.
                        attemptCount--;/*ping 失败，无法去轮询那个一个dns成功与否，进行重试不消耗重试次数*/
                        if (LogUtils.isDebug()) {
                            LogUtils.logStep(LOG_TAG, requestTag, "change dns");
                        }
                        // 切换到下一个点
                        ipInfo = null;
                    }
                    // Linear backoff of attemptCount × 500 ms. Example with a cap of 3 and no
                    // switches: attempt 1 fails, sleep 500 ms; attempt 2 fails, sleep 1000 ms;
                    // attempt 3 fails and is rethrown.
                    if (attemptCount < currentRequestMaxAllowRetryCount) {/*增加重试次数，以防整个dns列表的没有突破点*/
                        if (LogUtils.isDebug()) {
                            LogUtils.logStep(LOG_TAG, requestTag, "sleep and wait try again, sleep time : " + attemptCount * 500);
                        }
                        try {
                            Thread.sleep(attemptCount * 500);
                        } catch (InterruptedException interruptedException) {
                            // Restores the interrupt flag and wraps the InterruptedException as
                            // cause, which is how the outer catch knows to skip errorInfo.
                            Thread.currentThread().interrupt();
                            InterruptedIOException interruptedIOException = new InterruptedIOException();
                            interruptedIOException.initCause(interruptedException);
                            throw interruptedIOException;
                        }
                        attemptCount++;
                        // A plain retry forces the same point again; after a switch ipInfo is
                        // null, so the next pass asks pickNextHost for a fresh point.
                        nextIpInfo = ipInfo;
                    } else {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            // Interruptions, cancels and permission failures are rethrown without being recorded,
            // so they cause no reportRequestResult call.
            if (e instanceof InterruptedIOException && e.getCause() instanceof InterruptedException) {
                if (LogUtils.isDebug()) {
                    LogUtils.logStep(LOG_TAG, requestTag, "ignore InterruptedException");
                }
            } else if ("Canceled".equalsIgnoreCase(e.getMessage())) {
                if (LogUtils.isDebug()) {
                    LogUtils.logStep(LOG_TAG, requestTag, "ignore CancelException");
                }
            } else if (!permissionDenied) {
                errorInfo = e.toString();
            }
            throw e;
        } finally {

            final long endTime = System.currentTimeMillis();

            long useTotalTime = endTime - beginTime;
            //修正最终阶段的尝试次数
            attemptCount -= 1;
            attemptCount += tryPoints.size() - 1;
            if (LogUtils.isDebug()) {
                LogUtils.logSummary(LOG_TAG, requestTag, "attemptCount = " + attemptCount
                        + "; errorInfo = " + errorInfo
                        + "; url = " + newUrl
                        + "; tryPointSize = " + tryPoints.size()
                        + "; totalUseTimeForNetRequest = " + totalUseTimeForNetRequest
                        + "; useTotalTime = " + useTotalTime);
            }
            if (reportEnabled) {
                // Reports only failures that set errorInfo, so successful calls are never sent
                // here.
                if (!TextUtils.isEmpty(errorInfo)) {
                    reportRequestResult(newUrl, totalUseTimeForNetRequest,
                            requestTag, attemptCount, responseMessage, errorInfo);
                }
            }
            // Reads the code from the last pass only: a failure that ended with an HTTP status
            // does not call onRequestFail, but an interrupted or cancelled transport failure does,
            // with null errorInfo.
            if (responseCode == 0) {
                if (LogUtils.isDebug()) {
                    LogUtils.logStep(LOG_TAG, requestTag, "net request fail,try check network");
                }

                NetReporter.getInstance().onRequestFail(errorInfo, requestUrl, requestTag);
            }
            if (LogUtils.isDebug()) {
                LogUtils.logStep(LOG_TAG, requestTag, "request finish: request url:" + newUrl);
            }
        }
        return response;
    }


    /**
     * Compares counts only: true while fewer points have been tried than the domain lists, false
     * when DnsManager has no list.
     */
    private boolean hasAlternateHost(String host, List<IpInfo> tryPointList) {
        List<IpInfo> tempPoints = DnsManager.getInstance().getIpList(host);
        return tempPoints != null && tryPointList != null && tryPointList.size() < tempPoints.size();
    }


    /**
     * 检查响应是否经过内容编码
     */
    private boolean isContentEncoded(Headers headers) {
        // An absent header or "identity" counts as not encoded; any other value, such as gzip,
        // makes readBodyString skip the body.
        String contentEncoding = headers.get("Content-Encoding");
        return !(contentEncoding == null || contentEncoding.equalsIgnoreCase("identity"));
    }

    /**
     * 获取错误类型
     */
    private int classifyError(Exception e) {
        // SocketTimeoutException is tested first, so it always maps to SOCKET_TIMEOUT.
        if (e instanceof SocketTimeoutException) {
            return RetryErrorType.SOCKET_TIMEOUT;
        } else if (e instanceof ConnectTimeoutException) {
            return RetryErrorType.CONNECT_TIMEOUT;
        } else if (e instanceof UnknownHostException) {
            return RetryErrorType.UNKNOWN_HOST;
        } else if (e instanceof ConnectException) {
            return RetryErrorType.CONNECT_EXCEPTION;
        } else if (e instanceof MalformedURLException) {
            return RetryErrorType.MALFORMED_URL;
        } else if (e instanceof ServerErrorException) {
            return RetryErrorType.SERVER_ERROR;
        }

        // Errors outside these types, such as the CONNECT 503 IOException or ones accepted by
        // NetUtils.isSslError, are reported as -1.
        return -1;
    }

    /**
     * Samples at most 16 code points from the first 64 bytes of a copy, so the source buffer is
     * left unread. A control character other than whitespace marks the body as binary.
     */
    private static boolean isTextBody(Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Returns the most recently added point, or null for a null or empty list.
     */
    public IpInfo getLastHost(List<IpInfo> points) {
        if (points == null || points.isEmpty()) {
            return null;
        } else {
            return points.get(points.size() - 1);
        }
    }

    /**
     * Returns null when the body is missing, content-encoded, in an unsupported charset, binary,
     * or declared as length 0; an unknown length (-1) is still read.
     */
    private String readBodyString(Response originalResponse) throws IOException {
        if (originalResponse == null) {
            return null;
        }
        ResponseBody responseBody = originalResponse.body();

        if (responseBody == null) {
            return null;
        }
        long contentLength = responseBody.contentLength();

        // 读取body消息
        if (HttpHeaders.hasBody(originalResponse)) {
            if (isContentEncoded(originalResponse.headers())) {
                //被编码了，不读取
            } else {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into memory, so large responses are held entirely in the
                // buffer.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        return null;
                    }
                }

                if (!isTextBody(buffer)) {
                    return null;
                }

                if (contentLength != 0) {
                    return buffer.clone().readString(charset).trim();
                }
            }
        }

        return null;
    }

    /**
     * 选择下一个可用的IP
     */
    private IpInfo pickNextHost(String domain, List<IpInfo> excludeHostList) {
        // An empty domain has no point list, so the request keeps its original host.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        IpInfo point = null;
        // Picks the highest getScore among points not yet tried, matched with equals; on a tie the
        // earlier one wins because the test is strict. Returns null when the list is null or
        // empty, or every point has been tried.
        List<IpInfo> tempPoints = DnsManager.getInstance().getIpList(domain);
        if (tempPoints != null && !tempPoints.isEmpty()) {
            IpInfo pickPoint = null;
            /*找到当前成功率最高的点*/
            for (IpInfo localIpInfo : tempPoints) {
                /*检查异常列表中，不排除这个点*/
                boolean foundInExcludeList = false;
                for (IpInfo exludeItem : excludeHostList) {
                    if (localIpInfo.equals(exludeItem)) {
                        foundInExcludeList = true;
                        break;
                    }
                }
                /*不在排除列表中，并且没有已经选过了*/
                if (!foundInExcludeList) {
                    if (pickPoint == null || pickPoint.getScore() < localIpInfo.getScore()) {
                        pickPoint = localIpInfo;
                    }
                }
            }
            if (pickPoint != null) {
                point = pickPoint;
            }

        }
        return point;
    }

    /**
     * isSuccessful covers codes 200 to 299 only, so redirects count as unsuccessful.
     */
    private boolean isUnsuccessful(Response response) {
        return response == null || !response.isSuccessful();
    }

    /**
     * 上报请求记录
     */
    private void reportRequestResult(final String url,
                                     final long totalUseTimeForNetRequest,
                                     final String requestTag,
                                     final int attemptCount,
                                     final String responseBody,
                                     final String errorInfo) {

        // A URL whose host is already an IP is reported directly; otherwise the host is resolved
        // inside a TaskExecutor task before reporting.
        String host = Uri.parse(url).getHost();

        if (HostUtils.isIpAddress(host)) {
            NetReporter.getInstance().reportRequestResult(url, totalUseTimeForNetRequest, requestTag, attemptCount,
                    responseBody, errorInfo, host);
        } else {
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    String host = HostUtils.resolveIp(url);
                    NetReporter.getInstance().reportRequestResult(url, totalUseTimeForNetRequest, requestTag, attemptCount,
                            responseBody, errorInfo, host);
                }
            });
        }
    }

    /**
     * 上报请求失败
     */
    private void reportNetError(final String errorUrl,
                                final String errorHost,
                                final int errorType,
                                final String bodyInfo,
                                final String exceptionMessage) {
        // Checks reportEnabled itself, so callers such as the JSON path may call it
        // unconditionally.
        if (reportEnabled) {
            NetReporter.getInstance().reportNetError(errorHost, errorUrl, errorType, bodyInfo, exceptionMessage);
        }

    }

    /*更新 ip 信息*/
    private void updateHostStatus(List<IpInfo> ips) {
        // With no point tried, as when DnsManager has no list for the domain, nothing is updated.
        IpInfo ipInfo = getLastHost(ips);
        if (ipInfo != null) {
            ipInfo.update();
            if (LogUtils.isDebug()) {
                LogUtils.log(LOG_TAG, "update " + ipInfo);
            }
        }
    }
}
